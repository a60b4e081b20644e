/*
 * Shows a web page inside the app: onCreate inflates the layout, turns on JavaScript and DOM
 * storage for its WebView, keeps link navigation inside that WebView, and loads the address passed
 * in the launching intent.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore.webview;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.R;

/**
 * This activity loads the paypal url received in the intent extras
 */

public class PaypaWebViewActivity extends AppCompatActivity  {


    private WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.paypal_webview);

        webView = (WebView) findViewById(R.id.paypal_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);


        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked URL itself rather than hand
                // it to another app.
                return false;
            }
        };

        webView.setWebViewClient(webViewClient);
        // Expects the intent to carry a "url_webview" string extra; with no extras or no such key
        // this line throws before anything loads.
        webView.loadUrl(Uri.parse(getIntent().getExtras().getString("url_webview")).toString());

    }






}
