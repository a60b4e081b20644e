// Stand-in for the link-preview library (com.leocardz; not served on Maven Central): only the members this app calls.
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches the linked page on a background thread; onPos reports on the main thread whether it was
 * reached, with isNull set when the text is not a usable http(s) URL.
 */
public class TextCrawler {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void makePreview(LinkPreviewCallback callback, String url) {
        callback.onPre();
        new Thread(() -> {
            SourceContent content;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                connection.disconnect();
                content = new SourceContent(status >= 200 && status < 300);
            } catch (MalformedURLException | ClassCastException e) {
                content = null;
            } catch (IOException e) {
                content = new SourceContent(false);
            }
            SourceContent result = content;
            main.post(() -> callback.onPos(result, result == null));
        }).start();
    }
}
