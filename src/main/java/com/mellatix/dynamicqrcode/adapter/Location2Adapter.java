/*
 * Binds LocationModel entries to ItemLocation2Binding rows that show only the location name.
 * Tapping a row's line view hands that model to GetLocationSelectCallBack.getSelectedLocation. The
 * list is held by reference and read on every bind and count, so the caller's changes appear only
 * after it notifies the adapter.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.databinding.ItemLocation2Binding;
import com.mellatix.dynamicqrcode.interfaces.GetLocationSelectCallBack;
import com.mellatix.dynamicqrcode.model.LocationModel;

import java.util.ArrayList;

public class Location2Adapter extends RecyclerView.Adapter<Location2Adapter.MyViewHolder> {
    private ArrayList<LocationModel> arrayList;
    private Context context;
    private ItemLocation2Binding binding;
    private GetLocationSelectCallBack callBack;

    public Location2Adapter(Context context, ArrayList<LocationModel> arrayList, GetLocationSelectCallBack callBack) {
        this.arrayList = arrayList;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each call replaces the binding field, and the holder keeps its own reference for later
        // binds.
        binding = ItemLocation2Binding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The location name is shown in the view whose id is tvCategoryName.
        holder.binding.tvCategoryName.setText(arrayList.get(position).getLocname());
        holder.binding.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read from arrayList at the position captured when the row was
                // bound.
                callBack.getSelectedLocation(arrayList.get(position));
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so it tracks the row's place rather than any
        // location id.
        return i;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemLocation2Binding binding;

        public MyViewHolder(@NonNull ItemLocation2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
