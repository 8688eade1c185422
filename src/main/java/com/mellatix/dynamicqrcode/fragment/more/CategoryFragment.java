/*
 * Shows the stored categories in a RecyclerView built on the history screen's layout, with an add
 * action in the options menu. Edit and delete are driven from the adapter's row callbacks. Every
 * change ends in getCategory, which rereads the database and rebuilds the adapter rather than
 * updating rows in place.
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
import com.mellatix.dynamicqrcode.adapter.CategoryAdapter;
import com.mellatix.dynamicqrcode.database.DatabaseSource;
import com.mellatix.dynamicqrcode.databinding.FragmentHistoryBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.AddCategoryBottomSheetFragment;
import com.mellatix.dynamicqrcode.interfaces.GetCRUDCategoryCallBack;
import com.mellatix.dynamicqrcode.interfaces.GetCategoryCallBack;
import com.mellatix.dynamicqrcode.model.CategoryModel;

import java.util.ArrayList;

/**
 * Lists the categories. Add and edit go through AddCategoryBottomSheetFragment, which reports back
 * through addCategory so the list reloads.
 */
public class CategoryFragment extends BaseFragment implements GetCategoryCallBack, GetCRUDCategoryCallBack {
    private FragmentHistoryBinding _binding;
    private DatabaseSource databaseSource;
    private CategoryAdapter categoryAdapter;
    /**
     * Replaced with the database result on each reload, so no list state carries over between
     * reloads.
     */
    private ArrayList<CategoryModel> categoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentHistoryBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        // Needed so that onCreateOptionsMenu is called and the add action appears.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.category));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_new_24);
        // Opened once per view creation. The list reload and the delete below rely on it being
        // open.
        databaseSource = new DatabaseSource(getActivity());
        databaseSource.open();
        getCategory();
    }

    /**
     * Reloads the categories and shows either the list or the no-data text.
     */
    private void getCategory() {
        categoryList = databaseSource.getCategory();
        // On an empty result the RecyclerView is only hidden, so a previously set adapter stays
        // attached but is not visible.
        if (!categoryList.isEmpty()) {
            _binding.tvNoData.setVisibility(View.GONE);
            _binding.rvItem.setVisibility(View.VISIBLE);
            // A new adapter holding the fresh list is set on every reload, instead of notifying
            // the old one.
            categoryAdapter = new CategoryAdapter(getActivity(), categoryList, this);
            _binding.rvItem.setLayoutManager(new LinearLayoutManager(_binding.rvItem.getContext()));
            _binding.rvItem.setAdapter(categoryAdapter);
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
            // false with a null model opens the sheet in add mode; update passes true with the
            // row's model to edit that category.
            AddCategoryBottomSheetFragment sheet = new AddCategoryBottomSheetFragment(this, false, null);
            sheet.show(getParentFragmentManager(), AddCategoryBottomSheetFragment.class.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addCategory(boolean isAdd) {
        // isAdd is ignored, because adding and editing both reload the whole list.
        getCategory();
    }

    @Override
    public void update(CategoryModel categoryModel) {
        AddCategoryBottomSheetFragment sheet = new AddCategoryBottomSheetFragment(this, true, categoryModel);
        sheet.show(getParentFragmentManager(), AddCategoryBottomSheetFragment.class.getName());
    }

    @Override
    public void delete(CategoryModel categoryModel) {
        // The row is removed only after the user confirms in the dialog. The list then reloads, so
        // the deleted category disappears and an empty table shows the no-data text.
        confirmDelete(() -> {
            // Items of this category keep their copied category name.
            databaseSource.deleteCategory(categoryModel.getCatid());
            Toast.makeText(getActivity(), "Category deleted.", Toast.LENGTH_SHORT).show();
            getCategory();
        });
    }
}
