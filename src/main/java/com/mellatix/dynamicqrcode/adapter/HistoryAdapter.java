/*
 * Binds each WeightHistoryModel to an ItemHistoryBinding row. The row shows item name, category,
 * weight, count, location name, date, and an image looked up in the database by item id. The
 * constructor opens a DatabaseSource that is kept for those image lookups.
 * Apputils.convertByteToImage turns the stored bytes into a bitmap. This adapter registers no
 * click listeners. The list is held by reference and read on every bind and count.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.ItemHistoryBinding;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.mellatix.dynamicqrcode.utils.Apputils;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    private ArrayList<WeightHistoryModel> arrayList;
    private Context context;
    private ItemHistoryBinding binding;
    private DatabaseSource databaseSource;

    public HistoryAdapter(Context context, ArrayList<WeightHistoryModel> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        databaseSource = new DatabaseSource(context);
        // Opened once, before any row is bound, because onBindViewHolder queries it for each row's
        // image.
        databaseSource.open();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = ItemHistoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.tvItemName.setText(arrayList.get(position).getItem_name());
        holder.binding.tvCategoryName.setText(arrayList.get(position).getCat_name());
        // String concatenation adds the prefixes, so an item_count of 3 shows as "C: 3" and a
        // weight of 2.5 shows as "W: 2.5".
        holder.binding.tvWeight.setText("W: " + arrayList.get(position).getWeight_count());
        holder.binding.tvCount.setText("C: " + arrayList.get(position).getItem_count());
        holder.binding.tvLocation.setText(arrayList.get(position).getLocation_name());
        holder.binding.tvDate.setText(arrayList.get(position).getDatetime());
        // A lookup or decode failure is logged and the image is cleared, so a recycled view does
        // not keep another item's image.
        try {
            // The item id is turned into a string for getItemImage, so id 7 is looked up as "7".
            holder.binding.ivItem.setImageBitmap(Apputils.convertByteToImage(databaseSource.getItemImage(String.valueOf(arrayList.get(position).getItem_id()))));
        } catch (Exception ex) {
            Log.e("TAG", "Exception  " + ex);
            holder.binding.ivItem.setImageBitmap(null);
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when rows before it are removed.
        return i;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemHistoryBinding binding;

        public MyViewHolder(@NonNull ItemHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
