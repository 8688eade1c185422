/*
 * Bottom sheet that lists stored locations in a RecyclerView and hands the tapped one to a
 * GetLocationSelectCallBack. onCreateView builds the list through initComponentDialog and
 * getLocations, which reads the rows over a short-lived DatabaseSource connection. The adapter
 * calls back into getSelectedLocation, which forwards the choice and then closes the sheet.
 */
package com.mellatix.dynamicqrcode.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellatix.dynamicqrcode.adapter.Location2Adapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogLocationListBinding;
import com.mellatix.dynamicqrcode.interfaces.GetLocationSelectCallBack;
import com.mellatix.dynamicqrcode.model.LocationModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LocationListBottomSheetFragment extends BottomSheetDialogFragment implements GetLocationSelectCallBack {

    //region Global Variables
    private DialogLocationListBinding binding;
    private ArrayList<LocationModel> locationList=new ArrayList<>();
    private Location2Adapter location2Adapter;
    private DatabaseSource databaseSource;
    /**
     * Set by the one-argument constructor, or in onCreate from the parent fragment when the
     * no-argument constructor was used.
     */
    private GetLocationSelectCallBack callBack;
    //endregion

    public LocationListBottomSheetFragment(GetLocationSelectCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Used when the fragment manager restores the sheet, for example after a rotation. The
     * dashboard that showed it is its parent and takes the choice.
     */
    public LocationListBottomSheetFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getParentFragment returns the fragment that
        // hosts it, if any.
        if (callBack == null) {
            // The cast requires the parent to implement GetLocationSelectCallBack; any other
            // parent type fails here with a ClassCastException.
            callBack = (GetLocationSelectCallBack) getParentFragment();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLocationListBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        // getLocations closes this connection straight away and opens its own.
        databaseSource.open();
        getLocations();
    }

    /**
     * Loads the locations. Each database connection is closed once it is done with. An empty
     * result leaves the RecyclerView without an adapter, so nothing is shown.
     */
    private void getLocations(){
        locationList.clear();
        databaseSource.close();
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        locationList = databaseSource.getLocation();
        databaseSource.close();
        if (!locationList.isEmpty()) {
            // The adapter receives this sheet as its listener, so taps arrive in
            // getSelectedLocation.
            location2Adapter = new Location2Adapter(getActivity(), locationList,this);
            binding.rvItem.setLayoutManager(new LinearLayoutManager(binding.rvItem.getContext()));
            binding.rvItem.setAdapter(location2Adapter);
        }
    }

    @Override
    public void getSelectedLocation(LocationModel locationModel) {
       // The caller is notified before dismiss, while the sheet is still attached.
       callBack.getSelectedLocation(locationModel);
       dismiss();
    }
}
