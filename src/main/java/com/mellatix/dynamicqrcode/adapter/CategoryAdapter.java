/*
 * Shows each CategoryModel of the caller's list in an item_category row by its getCatname, and
 * turns taps on a row's edit and delete icons into update and delete calls on the callback. The
 * constructor keeps the list it is given, not a copy, so the caller changes that list and then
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
import com.mellatix.dynamicqrcode.interfaces.GetCRUDCategoryCallBack;
import com.mellatix.dynamicqrcode.model.CategoryModel;

import java.util.ArrayList;

/**
 * Category list for editing. The edit and delete icons hand the row's CategoryModel to callBack.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private ArrayList<CategoryModel> arrayList;
    private Context context;
    private GetCRUDCategoryCallBack callBack;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> arrayList, GetCRUDCategoryCallBack callBack) {
        this.arrayList = arrayList;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row to the list itself.
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.tvName.setText(arrayList.get(position).getCatname());
        // Listeners are replaced on every bind, so a recycled row never calls back for the item it
        // showed before; each reads the list at the bound position when tapped.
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
