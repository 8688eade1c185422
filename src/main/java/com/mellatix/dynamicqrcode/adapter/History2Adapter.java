/*
 * Binds WeightHistoryModel rows to ItemHistory2Binding views that show the item name and an image,
 * and reports taps to a GetHistoryCallBack. The constructor opens its own DatabaseSource.
 * onBindViewHolder uses it to fetch each row's image bytes by item id, and
 * Apputils.convertByteToImage turns those bytes into the bitmap. Tapping a row's line view passes
 * that row's item id and location id to getSelectHistory. The list is kept by reference, so
 * changes the caller makes appear only after a notify call.
 */
package com.mellatix.dynamicqrcode.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.ItemHistory2Binding;
import com.mellatix.dynamicqrcode.interfaces.GetHistoryCallBack;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;
import com.mellatix.dynamicqrcode.utils.Apputils;

import java.util.ArrayList;

public class History2Adapter extends RecyclerView.Adapter<History2Adapter.MyViewHolder> {
    private ArrayList<WeightHistoryModel> arrayList;
    private Context context;
    /**
     * Holds only the most recently inflated binding. Each holder keeps its own, and binding always
     * reads the holder's copy.
     */
    private ItemHistory2Binding binding;
    private GetHistoryCallBack callBack;
    private DatabaseSource databaseSource;

    public History2Adapter(Context context, ArrayList<WeightHistoryModel> arrayList, GetHistoryCallBack callBack) {
        this.arrayList = arrayList;
        this.context = context;
        this.callBack = callBack;
        // Opened once here and reused for every image lookup while rows are bound.
        databaseSource = new DatabaseSource(context);
        databaseSource.open();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = ItemHistory2Binding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.tvItemName.setText(arrayList.get(position).getItem_name());

        // The image is fetched by item id converted to a string. A lookup or decode failure is
        // logged and the image is cleared, so a recycled view does not keep another item's image.
        try {
            holder.binding.ivItem.setImageBitmap(Apputils.convertByteToImage(databaseSource.getItemImage(String.valueOf(arrayList.get(position).getItem_id()))));
        } catch (Exception ex) {
            Log.e("TAG", "Exception  " + ex);
            holder.binding.ivItem.setImageBitmap(null);
        }

        holder.binding.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, and arrayList is read at
                // that index when the tap happens.
                callBack.getSelectHistory(arrayList.get(position).getItem_id(), arrayList.get(position).getLocation_id());
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself, so an id follows the row's place in the list, not the
        // stored item id.
        return i;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemHistory2Binding binding;

        public MyViewHolder(@NonNull ItemHistory2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
