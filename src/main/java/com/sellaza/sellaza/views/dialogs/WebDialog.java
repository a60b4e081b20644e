/*
 * Shows one of three legal pages in a full-screen, title-less dialog that holds a WebView and a
 * close button. The "type" argument is an index into PAGES, and the chosen name is appended to
 * LEGAL_BASE_URL. Setting a plain WebViewClient keeps navigation from links inside the WebView
 * rather than handing it to another app.
 */
package com.sellaza.sellaza.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.R;

/**
 * Full-screen legal page. Argument "type": 0 general conditions, 1 privacy policy, 2 conditions
 * of use (the pages of settings.security.conditions).
 */
public class WebDialog extends DialogFragment {

    private static final String LEGAL_BASE_URL = "https://app.vendor.example/views/templates/legal/";
    private static final String[] PAGES = {
            "conditions-legal-gen.html",
            "conditions-legal-priv.html",
            "conditions-legal-use.html"
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_web, container, false);
        view.findViewById(R.id.web_dialog_close).setOnClickListener(v -> dismiss());

        // getInt gives 0 for an absent key, so a bundle without "type" also leads to the general
        // conditions.
        int type = getArguments() != null ? getArguments().getInt("type") : 0;
        WebView webView = view.findViewById(R.id.web_dialog_webview);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Out-of-range types fall back to index 0: for example, type 3 or -1 loads the general
        // conditions, while type 1 loads the privacy page.
        webView.loadUrl(LEGAL_BASE_URL + PAGES[type >= 0 && type < PAGES.length ? type : 0]);
        return view;
    }
}
