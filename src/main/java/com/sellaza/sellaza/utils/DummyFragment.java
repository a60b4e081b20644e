/*
 * A fragment that shows only the fragment_dummy layout and has no behavior of its own.
 */
package com.sellaza.sellaza.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellaza.sellaza.R;

public class DummyFragment extends Fragment {

    public DummyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dummy, container, false);
    }
}
