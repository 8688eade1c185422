/*
 * Bottom sheet that adds an item or edits one, with a name, weight, category and optional image.
 * initComponentDialog opens a DatabaseSource that is kept until onDestroyView. It fills the
 * spinner with a "Select Category" placeholder at position 0 followed by the stored categories,
 * and in edit mode it prefills every field from the given ItemModel. Tapping the image launches
 * the photo picker, whose result is stored in imageBytes. onClick checks the name, category and
 * weight in that order and saves through addItems or updateItem before calling back and
 * dismissing.
 */
package com.mellatix.dynamicqrcode.fragment.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.adapter.CategoryListAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.DialogItemBinding;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.CategoryModel;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.mellatix.dynamicqrcode.utils.Apputils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.ArrayList;

public class AddItemBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Global Variables
    private DialogItemBinding binding;
    private boolean isupdate;
    private GetCategoryCallBack callBack;
    private ItemModel itemModel;
    private DatabaseSource databaseSource;
    /**
     * Index 0 always holds the placeholder, so a spinner position equals a list index and position
     * 0 means no category was chosen.
     */
    private ArrayList<CategoryModel> categoryList=new ArrayList<>();
    /**
     * Stays null in add mode until a picture is picked. In edit mode it starts as the stored
     * image, so saving without picking keeps that image.
     */
    private byte[] imageBytes=null;
    //endregion

    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult( new ActivityResultContracts.PickVisualMedia(), uri -> {
                // Callback is invoked after the user selects a media item or closes the
                // photo picker.
                if (uri != null) {
                    // The preview is set straight from the uri, while the saved bytes come from
                    // converting the decoded bitmap.
                    binding.ivItem.setImageURI(uri);
                    try {
                        imageBytes=Apputils.convertImageToByte(Apputils.uriToBitmap(getActivity(),uri));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            } );

    public AddItemBottomSheetFragment(GetCategoryCallBack callBack, boolean isupdate, ItemModel itemModel){
        this.callBack = callBack;
        this.isupdate = isupdate;
        this.itemModel = itemModel;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogItemBinding.inflate(inflater);
        initComponentDialog();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        databaseSource.close();
        super.onDestroyView();
    }

    public void initComponentDialog(){
        databaseSource=new DatabaseSource(getActivity());
        databaseSource.open();
        try {
            categoryList.clear();
            CategoryModel catModel = new CategoryModel();
            catModel.setCatid(0);
            catModel.setCatname("Select Category");
            categoryList.add(catModel);
            // Appended after the placeholder, so the first real category lands at index 1.
            categoryList.addAll(databaseSource.getCategory());
            // The placeholder makes the size at least 1 at this point, so the adapter is attached
            // even when no categories are stored.
            if (categoryList.size() > 0) {
                CategoryListAdapter stadapter = new CategoryListAdapter(getActivity(), R.layout.spinner, categoryList);
                binding.spinnerInstrucation.setAdapter(stadapter);
            }
        }catch (Exception e){}
        if (isupdate){
            binding.tvTitle.setText(getString(R.string.edit_item));
            binding.btnSubmit.setText(getString(R.string.edit));
            // getItemprice supplies the text shown in the weight field.
            binding.etWeight.setText(itemModel.getItemprice());
            binding.etItemName.setText(itemModel.getItemname());
            imageBytes=itemModel.getItemimage();
            binding.ivItem.setImageBitmap(Apputils.convertByteToImage(itemModel.getItemimage()));
            try {
                // The category is matched by name through returnIndex; when no name matches,
                // position 0, the placeholder, is selected.
                int index=returnIndex(itemModel.getCatname());
                binding.spinnerInstrucation.setSelection(index);
            }catch (Exception e){}
        }

        binding.btnClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.ivItem.setOnClickListener(this);
    }

    /**
     * Returns the first position whose name equals val, ignoring case and surrounding spaces, or 0
     * when none matches. Example: " fruit " against a list of placeholder, "Veg", "Fruit" matches
     * at position 2 and returns 2.
     */
    private int returnIndex(String val){
        int index=0;
        for (int i=0;i<categoryList.size();i++){
            if (val.trim().equalsIgnoreCase(categoryList.get(i).getCatname().trim())){
                index=i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        if (v==binding.btnClose)
        {
            dismiss();
        }
        if (v==binding.ivItem)
        {
            // The picker is limited to images, and its result arrives in the pickMedia callback,
            // not here.
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
        if (v==binding.btnSubmit)
        {
            if (TextUtils.isEmpty(binding.etItemName.getText())){
                Toast.makeText(getActivity(),"Enter item name",Toast.LENGTH_SHORT).show();
                return;
            }
            // The name is checked before the category and the category before the weight, so only
            // the first missing field is reported.
            int index=binding.spinnerInstrucation.getSelectedItemPosition();
            // The name is read before the index check. At index 0 it is the placeholder text, and
            // the return below discards it.
            String catname=categoryList.get(index).getCatname();
            if (index==0){
                Toast.makeText(getActivity(),"Select category",Toast.LENGTH_SHORT).show();
                return;
            }
            int catid=categoryList.get(index).getCatid();
            if (TextUtils.isEmpty(binding.etWeight.getText())){
                Toast.makeText(getActivity(),"Enter item weight",Toast.LENGTH_SHORT).show();
                return;
            }
            if (isupdate)
            {
                // The update keeps the item id from the model and stores the category both by id
                // and by name.
                databaseSource.updateItem(itemModel.getItemid(),catid,catname,binding.etItemName.getText().toString(),binding.etWeight.getText().toString(),imageBytes);
                Toast.makeText(getActivity(),"Item updated.",Toast.LENGTH_SHORT).show();
            }
            else {
                databaseSource.addItems(binding.etItemName.getText().toString(),binding.etWeight.getText().toString(),imageBytes,catid,catname);
                Toast.makeText(getActivity(),"Item added.",Toast.LENGTH_SHORT).show();
            }
            // addCategory(true) tells the caller a save happened so it can reload.
            callBack.addCategory(true);
            dismiss();
        }
    }
}
