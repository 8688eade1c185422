/*
 * Shows the stored items in a list screen whose options menu offers an add action. onCreateView
 * inflates the binding, then initComponent sets up the action bar, opens a DatabaseSource and does
 * the first load. After that, every change ends in getItems, which re-reads the whole table and
 * builds a new ItemAdapter. The adapter receives this fragment as its GetCRUDItemCallBack, so row
 * edit and delete requests come back through update and delete. The binding and the open
 * DatabaseSource are fields shared by all of these, so initComponent must run before any callback.
 */
package com.mellatix.dynamicqrcode.fragment.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.adapter.ItemAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.FragmentHistoryBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddItemBottomSheetFragment;
import com.mellatix.dynamicqrcode.interfaces.GetCRUDItemCallBack;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.ItemModel;

import java.util.ArrayList;

/**
 * Lists the items with their category and unit weight. Add and edit go through
 * AddItemBottomSheetFragment, whose addCategory callback reloads the list.
 */
public class ItemFragment extends BaseFragment implements GetCategoryCallBack, GetCRUDItemCallBack {
    /**
     * Layout shared with LocationFragment; tvNoData and rvItem are the two views getItems switches
     * between.
     */
    private FragmentHistoryBinding _binding;
    /**
     * Opened once in initComponent and reused by every reload and delete.
     */
    private DatabaseSource databaseSource;
    private ItemAdapter itemAdapter;
    /**
     * Replaced by the table's current rows on each reload rather than updated in place.
     */
    private ArrayList<ItemModel> itemList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentHistoryBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        // Without this the framework never calls onCreateOptionsMenu, so the add action would not
        // appear.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.items));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_new_24);
        // The host activity must be an AppCompatActivity with a support action bar, as the casts
        // above require.
        databaseSource = new DatabaseSource(getActivity());
        databaseSource.open();
        // Runs only after open() on the line above, because the first read goes through this same
        // source.
        getItems();
    }

    /**
     * Reloads the items and shows either the list or the no-data text.
     */
    private void getItems() {
        // A fresh list each time, so an added, edited or deleted row shows up after any callback
        // that reaches here.
        itemList = databaseSource.getItems();
        if (!itemList.isEmpty()) {
            _binding.tvNoData.setVisibility(View.GONE);
            _binding.rvItem.setVisibility(View.VISIBLE);
            // A new adapter is made on every non-empty load, e.g. three rows give an adapter of
            // three. When the list goes empty, the old adapter stays attached but rvItem is
            // hidden.
            itemAdapter = new ItemAdapter(getActivity(), itemList, this);
            _binding.rvItem.setLayoutManager(new LinearLayoutManager(_binding.rvItem.getContext()));
            _binding.rvItem.setAdapter(itemAdapter);
        } else {
            _binding.tvNoData.setVisibility(View.VISIBLE);
            _binding.rvItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Add mode: false and no model, unlike update, which passes true and the row.
            AddItemBottomSheetFragment sheet = new AddItemBottomSheetFragment(this, false, null);
            sheet.show(getParentFragmentManager(), AddItemBottomSheetFragment.class.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addCategory(boolean isAdd) {
        // isAdd is ignored; an add and an edit both just reload.
        getItems();
    }

    @Override
    public void update(ItemModel itemModel) {
        // Same sheet as the add action, but given the tapped row so it can be edited.
        AddItemBottomSheetFragment sheet = new AddItemBottomSheetFragment(this, true, itemModel);
        sheet.show(getParentFragmentManager(), AddItemBottomSheetFragment.class.getName());
    }

    @Override
    public void delete(ItemModel itemModel) {
        // The delete, toast and reload are handed to confirmDelete from BaseFragment as one
        // action, so none of them run directly here.
        confirmDelete(() -> {
            databaseSource.deleteItem(itemModel.getItemid());
            Toast.makeText(getActivity(), "Item deleted.", Toast.LENGTH_SHORT).show();
            // Deleting the last item makes this reload show tvNoData and hide the list.
            getItems();
        });
    }
}
