/*
 * Shows the More screen: its title, the app version and a set of cards, each leading to another
 * screen. initComponent registers this fragment as the click listener for every card, and onClick
 * matches the clicked view against each card by reference. Five cards open a new fragment through
 * BaseFragment's replaceFragment; the import card opens a bottom sheet dialog instead.
 */
package com.mellatix.dynamicqrcode.fragment.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.databinding.FragmentMoreBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.fragment.dialogfragment.ImportDataBottomSheetFragment;
import com.mellatix.dynamicqrcode.utils.Apputils;

public class MoreFragment extends BaseFragment implements View.OnClickListener{
    private FragmentMoreBinding _binding;
    private final String TAG = "MoreFragment";
    private ImportDataBottomSheetFragment importDataBottomSheetFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentMoreBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        getActivity().setTitle(getString(R.string.more));
        // The version from Apputils is appended straight after the resource text, with no
        // separator added here.
        _binding.tvVersion.setText(getString(R.string.appversion)
                + Apputils.getAppVersion());
        _binding.cardCategory.setOnClickListener(this);
        _binding.cardItems.setOnClickListener(this);
        _binding.cardLocation.setOnClickListener(this);
        _binding.cardHistory.setOnClickListener(this);
        _binding.cardImport.setOnClickListener(this);
        _binding.cardSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but a view can equal at most one card, so each click runs
        // one action.
        if (view == _binding.cardCategory) {
            replaceFragment(new CategoryFragment(), true);
        }
        if (view == _binding.cardItems) {
            replaceFragment(new ItemFragment(), true);
        }
        if (view == _binding.cardLocation) {
            replaceFragment(new LocationFragment(), true);
        }
        if (view == _binding.cardImport) {
            importDataBottomSheetFragment = new ImportDataBottomSheetFragment();
            // Shown on the parent fragment manager, with the class name as its tag.
            importDataBottomSheetFragment.show(getParentFragmentManager(), ImportDataBottomSheetFragment.class.getName());
        }
        if (view == _binding.cardHistory) {
            replaceFragment(new HistoryFragment(), true);
        }
        if (view == _binding.cardSetting) {
            replaceFragment(new SettingFragment(), true);
        }
    }
}
