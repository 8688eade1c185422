package com.mellatix.dynamicqrcode.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellatix.dynamicqrcode.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Base for the screens shown in MainActivity's container.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows fragment in place of the current screen. With addToBackStack, back (or the up arrow)
     * returns to the current screen.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Asks before a delete, in the history screen's dialog; onDelete runs on "yes".
     */
    protected void confirmDelete(Runnable onDelete) {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.confirm_delete))
                .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    onDelete.run();
                })
                .setNeutralButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }
}
