/*
 * Bottom sheet that creates a category or renames an existing one, with the mode set by the flag
 * passed to its constructor. onCreateView inflates the layout, and initComponentDialog then opens
 * a DatabaseSource that stays open until onDestroyView closes it. onClick checks the name, writes
 * it through that connection, shows a toast, tells the caller through addCategory(true) and
 * dismisses the sheet. In edit mode the supplied CategoryModel gives both the prefilled name and
 * the id of the row to update.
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
import com.mellatix.dynamicqrcode.databinding.DialogCategoryBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.CategoryModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddCategoryBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Global Variables
    private DialogCategoryBinding binding;
    /**
     * When true, categoryModel is read for its name and id; in add mode it is never touched.
     */
    private boolean isupdate;
    private String TAG = "AddCategoryBottomSheetFragment";
    private DatabaseSource databaseSource;
    private GetCategoryCallBack callBack;
    private CategoryModel categoryModel;
    //endregion

    public AddCategoryBottomSheetFragment(GetCategoryCallBack callBack, boolean isupdate, CategoryModel categoryModel){
        this.callBack = callBack;
        this.isupdate = isupdate;
        this.categoryModel = categoryModel;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCategoryBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Closes the connection opened in initComponentDialog, before the superclass tears the
        // view down.
        databaseSource.close();
        super.onDestroyView();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        // Edit mode prefills the field and swaps the title and button text; add mode keeps the
        // text from the layout.
        if (isupdate)
        {
            binding.etCategoryName.setText(categoryModel.getCatname());
            binding.tvTitle.setText(getString(R.string.edit_category));
            binding.btnSubmit.setText(getString(R.string.edit));
        }
        binding.btnClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close and submit are tested in two separate ifs rather than else-if; a given view
        // matches at most one of them.
        if (v==binding.btnClose)
        {
            dismiss();
        }
        if (v==binding.btnSubmit)
        {
            // An empty name sets an error on the field and returns before any database write,
            // toast or callback. Only emptiness is checked, so a name made of spaces passes.
            if (TextUtils.isEmpty(binding.etCategoryName.getText()))
            {
                binding.etCategoryName.setError(getString(R.string.category_name));
                return;
            }
            if (isupdate)
            {
                databaseSource.updateCategory(categoryModel.getCatid(),binding.etCategoryName.getText().toString());
                Toast.makeText(getActivity(),"Category update successfully.",Toast.LENGTH_SHORT).show();
            }
            else {
                databaseSource.addCategory(binding.etCategoryName.getText().toString());
                Toast.makeText(getActivity(),"Category added.",Toast.LENGTH_SHORT).show();
            }
            // The caller hears of the change only after the write call returns, so it can reload
            // its list as the sheet closes.
            callBack.addCategory(true);
            dismiss();
        }
    }
}
