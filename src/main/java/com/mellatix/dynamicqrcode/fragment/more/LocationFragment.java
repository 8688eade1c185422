/*
 * Shows the stored locations in a list screen whose options menu offers an add action, in the same
 * way as the item screen. onCreateView inflates the shared history layout, and initComponent sets
 * the title and back arrow, opens a DatabaseSource and loads once. Each later add, edit or delete
 * ends in getLocation, which re-reads all locations and rebuilds the LocationAdapter. The adapter
 * gets this fragment as its GetCRUDLocationCallBack, so a row's edit or delete comes back through
 * update and delete. All of these share the binding and the open database source set up in
 * initComponent.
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
import com.mellatix.dynamicqrcode.adapter.LocationAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.FragmentHistoryBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddLocationBottomSheetFragment;
import com.mellatix.dynamicqrcode.interfaces.GetCRUDLocationCallBack;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.LocationModel;

import java.util.ArrayList;

/**
 * Lists the locations where weighings are made. Add and edit go through
 * AddLocationBottomSheetFragment, whose addCategory callback reloads the list.
 */
public class LocationFragment extends BaseFragment implements GetCategoryCallBack, GetCRUDLocationCallBack {
    /**
     * Shared layout; only tvNoData and rvItem are used here.
     */
    private FragmentHistoryBinding _binding;
    /**
     * Created and opened in initComponent; getLocation and delete read and write through it.
     */
    private DatabaseSource databaseSource;
    private LocationAdapter locationAdapter;
    /**
     * Swapped for a new list from the database on every reload.
     */
    private ArrayList<LocationModel> locationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentHistoryBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        // Needed for the framework to call onCreateOptionsMenu and show the add action.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.location));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_new_24);
        // The casts above require the host to be an AppCompatActivity that has a support action
        // bar.
        databaseSource = new DatabaseSource(getActivity());
        databaseSource.open();
        // Must follow open() above, because the first read goes through this source.
        getLocation();
    }

    /**
     * Reloads the locations and shows either the list or the no-data text.
     */
    private void getLocation() {
        // Whole-table read; no incremental update of the old list or adapter.
        locationList = databaseSource.getLocation();
        if (!locationList.isEmpty()) {
            _binding.tvNoData.setVisibility(View.GONE);
            _binding.rvItem.setVisibility(View.VISIBLE);
            // A new adapter for each non-empty load. If the last location is removed, the previous
            // adapter stays set on the hidden rvItem while tvNoData shows.
            locationAdapter = new LocationAdapter(getActivity(), locationList, this);
            _binding.rvItem.setLayoutManager(new LinearLayoutManager(_binding.rvItem.getContext()));
            _binding.rvItem.setAdapter(locationAdapter);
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
            // Add mode: false with no model.
            AddLocationBottomSheetFragment sheet = new AddLocationBottomSheetFragment(this, false, null);
            sheet.show(getParentFragmentManager(), AddLocationBottomSheetFragment.class.getName());
            return true;
        }
        // Any other menu item, such as home, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addCategory(boolean isAdd) {
        // The flag is not looked at; both adding and editing reload the list.
        getLocation();
    }

    @Override
    public void update(LocationModel locationModel) {
        // Edit mode: true plus the tapped location, shown with the same tag as the add sheet.
        AddLocationBottomSheetFragment sheet = new AddLocationBottomSheetFragment(this, true, locationModel);
        sheet.show(getParentFragmentManager(), AddLocationBottomSheetFragment.class.getName());
    }

    @Override
    public void delete(LocationModel locationModel) {
        // The delete, toast and reload run only as the action handed to confirmDelete from
        // BaseFragment.
        confirmDelete(() -> {
            databaseSource.deleteLocation(locationModel.getLocid());
            Toast.makeText(getActivity(), "Location deleted.", Toast.LENGTH_SHORT).show();
            // After deleting the only location, this reload swaps the list for the no-data text.
            getLocation();
        });
    }
}
