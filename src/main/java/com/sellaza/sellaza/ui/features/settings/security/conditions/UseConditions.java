/*
 * Shows the terms-of-use page as the whole fragment: onCreateView constructs a WebView without
 * inflating a layout and points it at a fixed remote page.
 */
package com.sellaza.sellaza.ui.features.settings.security.conditions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class UseConditions extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView view = new WebView(getContext());
        view.loadUrl("https://app.vendor.example/views/templates/legal/conditions-legal-use.html");

        // Because a WebViewClient is set, navigation from links stays inside this view rather than
        // leaving for an external browser.
        view.setWebViewClient(new WebViewClient());
        view.setWebChromeClient(new WebChromeClient());

        return view;
    }

}
