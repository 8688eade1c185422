/*
 * Shows each LocationModel of the caller's list by its getLocname in the same item_category row
 * that categories use, and turns taps on the edit and delete icons into update and delete calls on
 * the location callback. The list is kept as given, not copied, so the caller edits it and then
 * calls a notify method for the rows to follow.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.databinding.ItemCategoryBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCRUDLocationCallBack;
import com.mellatix.dynamicqrcode.model.LocationModel;

import java.util.ArrayList;

/**
 * Location list for editing, on the row layout shared with categories. The edit and delete icons
 * hand the row's LocationModel to callBack.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
    private ArrayList<LocationModel> arrayList;
    private Context context;
    private GetCRUDLocationCallBack callBack;

    public LocationAdapter(Context context, ArrayList<LocationModel> arrayList, GetCRUDLocationCallBack callBack) {
        this.arrayList = arrayList;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is not attached here because RecyclerView adds it to the list itself.
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.tvName.setText(arrayList.get(position).getLocname());
        // Both listeners are set anew on every bind, so a recycled row never reports the location
        // it showed before; each reads the list at the bound position when tapped.
        holder.binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.update(arrayList.get(position));
            }
        });
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.delete(arrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemCategoryBinding binding;

        public MyViewHolder(@NonNull ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
