/*
 * Shows ItemModel entries in ItemItemBinding rows with name, category, price plus a weight label,
 * and an image decoded from the model's own bytes. Each row has an edit icon and a delete icon.
 * They pass that row's model to GetCRUDItemCallBack.update or delete. The adapter never changes
 * its list or redraws itself after these calls, so any change and refresh are up to the callback's
 * owner.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.databinding.ItemItemBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCRUDItemCallBack;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.mellatix.dynamicqrcode.utils.Apputils;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {
    private ArrayList<ItemModel> arrayList;
    private Context context;
    private ItemItemBinding binding;
    private GetCRUDItemCallBack callBack;

    public ItemAdapter(Context context, ArrayList<ItemModel> arrayList, GetCRUDItemCallBack callBack) {
        this.arrayList = arrayList;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = ItemItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.tvItemName.setText(arrayList.get(position).getItemname());
        holder.binding.tvCategoryName.setText(arrayList.get(position).getCatname());
        // The price text is built as itemprice, a space, then the R.string.weight text, so the
        // label always follows the number.
        holder.binding.tvWeight.setText(arrayList.get(position).getItemprice() + " " + context.getString(R.string.weight));
        // No database lookup is needed here, because the image bytes travel inside the ItemModel.
        holder.binding.ivItem.setImageBitmap(Apputils.convertByteToImage(arrayList.get(position).getItemimage()));
        holder.binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the model at the position captured during binding, read from arrayList at
                // click time.
                callBack.update(arrayList.get(position));
            }
        });
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the request. Nothing is removed from arrayList here, so the row
                // stays until the owner updates the list and notifies the adapter.
                callBack.delete(arrayList.get(position));
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so ids shift whenever the list order changes.
        return i;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemItemBinding binding;

        public MyViewHolder(@NonNull ItemItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
