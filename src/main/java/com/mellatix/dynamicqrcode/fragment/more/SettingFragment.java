/*
 * Shows and changes the stored reading count. initComponent enables the options menu, sets up the
 * toolbar with a back arrow, fills the text field from PrefManager and attaches the submit
 * listener. onClick checks the text and saves it back under the same PREF_READING_COUNT key.
 */
package com.mellatix.dynamicqrcode.fragment.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mellatix.dynamicqrcode.R;
import com.mellatix.dynamicqrcode.databinding.FragmentSettingBinding;
import com.mellatix.dynamicqrcode.fragment.BaseFragment;
import com.mellatix.dynamicqrcode.prefrence.PrefManager;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSettingBinding _binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentSettingBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        initComponent();
        return _binding.getRoot();
    }

    private void initComponent() {
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.setting));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_new_24);

        // The stored int is shown as decimal text, so the field starts with whatever PrefManager
        // returns for this key.
        _binding.etReadingCount.setText(String.valueOf(PrefManager.getIntPref(getActivity(), PrefManager.PREF_READING_COUNT)));

        _binding.btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == _binding.btnSubmit) {
            // The text must be non-empty and parse as a base-10 int; a lone "-" or anything
            // above 2147483647 is refused like an empty field.
            if (TextUtils.isEmpty(_binding.etReadingCount.getText())) {
                Toast.makeText(getActivity(), "Enter valid count", Toast.LENGTH_SHORT).show();
                return;
            }

            // The value is saved only when parsing succeeds, so rejected input leaves the stored
            // count unchanged; a signed value such as "-5" parses and is saved as -5.
            try {
                PrefManager.saveIntPref(getActivity(), PrefManager.PREF_READING_COUNT, Integer.parseInt(_binding.etReadingCount.getText().toString()));
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), "Enter valid count", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only after a successful save.
            Toast.makeText(getActivity(), "Setting saved.", Toast.LENGTH_SHORT).show();
        }
    }
}
