package com.sellaza.sellaza.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.R;

/**
 * Swaps the fragment shown in a host's R.id.container. The hosts keep their own history, so
 * nothing is added to the back stack.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void changeFragment(FragmentManager fm, Fragment fragment) {
        changeFragment(fm, fragment, null);
    }

    public static void changeFragment(FragmentManager fm, Fragment fragment, String tag) {
        fm.beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
