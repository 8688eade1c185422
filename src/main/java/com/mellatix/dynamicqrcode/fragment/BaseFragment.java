package com.mellatix.dynamicqrcode.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellatix.dynamicqrcode.R;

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
}
