/*
 * Bottom sheet that adds a location or renames an existing one, in the mode set by the constructor
 * flag. A DatabaseSource opened in initComponentDialog during onCreateView serves every write and
 * is closed in onDestroyView. On submit, a non-empty name is saved through addLocation or
 * updateLocation. The caller then gets addCategory(true) and the sheet dismisses.
 */
package com.mellatix.dynamicqrcode.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogLocationBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.LocationModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddLocationBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Global Variables
    private DialogLocationBinding binding;
    /**
     * When true, locationModel must be non-null, because its name prefills the field and its id
     * picks the row to update.
     */
    private boolean isupdate;
    private DatabaseSource databaseSource;
    private GetCategoryCallBack callBack;
    private LocationModel locationModel;
    //endregion

    public AddLocationBottomSheetFragment(GetCategoryCallBack callBack, boolean isupdate, LocationModel locationModel){
        this.callBack = callBack;
        this.isupdate = isupdate;
        this.locationModel = locationModel;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLocationBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the open in initComponentDialog; onClick relies on the connection staying
        // open while the view exists.
        databaseSource.close();
        super.onDestroyView();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        // In add mode the title and button keep the text from the layout.
        if (isupdate)
        {
            binding.etName.setText(locationModel.getLocname());
            binding.tvTitle.setText(getString(R.string.edit_location));
            binding.btnSubmit.setText(getString(R.string.edit));
        }
        binding.btnClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==binding.btnClose)
        {
            dismiss();
        }
        if (v==binding.btnSubmit)
        {
            // An empty name marks the field with an error built from the category_name string and
            // returns before any write, toast or callback.
            if (TextUtils.isEmpty(binding.etName.getText()))
            {
                binding.etName.setError(getString(R.string.category_name));
                return;
            }
            if (isupdate)
            {
                databaseSource.updateLocation(locationModel.getLocid(),binding.etName.getText().toString());
                Toast.makeText(getActivity(),"Location update successfully.",Toast.LENGTH_SHORT).show();
            }
            else {
                databaseSource.addLocation(binding.etName.getText().toString());
                Toast.makeText(getActivity(),"Location added.",Toast.LENGTH_SHORT).show();
            }
            // The caller is notified through the category callback interface with true after
            // either kind of save, so it can reload.
            callBack.addCategory(true);
            dismiss();
        }
    }
}
