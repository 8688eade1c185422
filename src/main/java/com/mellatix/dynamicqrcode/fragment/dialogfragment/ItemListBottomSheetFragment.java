package com.mellatix.dynamicqrcode.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellatix.dynamicqrcode.adapter.Item2Adapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogItemListBinding;
import com.mellatix.dynamicqrcode.interfaces.GetItemSelectCallBack;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet listing all stored items. Tapping one passes it to callBack and closes the sheet.
 */
public class ItemListBottomSheetFragment extends BottomSheetDialogFragment implements GetItemSelectCallBack {

    //region Global Variables
    private DialogItemListBinding binding;
    private ArrayList<ItemModel> itemList=new ArrayList<>();
    private Item2Adapter itemAdapter;
    private DatabaseSource databaseSource;
    private GetItemSelectCallBack callBack;
    //endregion

    public ItemListBottomSheetFragment(GetItemSelectCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Used when the fragment manager restores the sheet, for example after a rotation. The weighing
     * it was opened for went with the old dashboard, so onCreate closes it.
     */
    public ItemListBottomSheetFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callBack == null) {
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogItemListBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        getItems();
    }

    /**
     * Reloads from the database on every call, and the field is replaced by the list that getItems
     * returns. Each database connection is closed once it is done with. With no items, no adapter
     * is attached and the list stays blank.
     */
    private void getItems(){
        itemList.clear();
        databaseSource.close();
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        itemList = databaseSource.getItems();
        databaseSource.close();
        if (!itemList.isEmpty()) {
            itemAdapter = new Item2Adapter(getActivity(), itemList,this);
            binding.rvItem.setLayoutManager(new LinearLayoutManager(binding.rvItem.getContext()));
            binding.rvItem.setAdapter(itemAdapter);
        }
    }

    @Override
    public void getSelectedItem(ItemModel itemModel) {
        // The sheet is dismissed first, and only then is the selection forwarded.
        dismiss();
        callBack.getSelectedItem(itemModel);
    }
}
