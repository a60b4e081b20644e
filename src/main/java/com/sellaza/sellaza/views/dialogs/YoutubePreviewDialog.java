/*
 * Plays a YouTube link in a full-screen, cancelable dialog by loading the video's embed page, with
 * autoplay, into a WebView. onCreateDialog gets the "uri" argument through
 * VideoPreviewDialog.uriArgument and converts it to a string. It passes that string through
 * embedUrl, which loads a link unchanged when no 11-character id can be taken from it. The WebView
 * is kept in a field so that onDestroyView can destroy it.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a YouTube video in an embedded player. Argument "uri" (Uri or String): the video link.
 */
public class YoutubePreviewDialog extends DialogFragment {

    /**
     * Group 7 captures the text after a marker such as "youtu.be/", "v/", "embed/" or "watch?",
     * plus an optional "?", "v" and "=", up to the first '#', '&' or '?'. When a link has several
     * markers, the greedy leading ".*" lets the last one win.
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/\\w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*");

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.VideoPreviewDialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_youtube_preview, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        webView = view.findViewById(R.id.youtube_preview_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The embedded player needs JavaScript, and dropping the user-gesture requirement lets the
        // autoplay parameter start playback at once.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(embedUrl(VideoPreviewDialog.uriArgument(getArguments()).toString()));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    private static String embedUrl(String link) {
        Matcher matcher = YOUTUBE_ID.matcher(link);
        // For example, "watch?v=abcdefghijk&list=x" gives group 7 "abcdefghijk", which has 11
        // characters and so is turned into an embed link; an id of any other length falls through.
        if (matcher.matches() && matcher.group(7).length() == 11) {
            return "https://www.youtube.com/embed/" + matcher.group(7) + "?autoplay=1";
        }
        return link;
    }
}
