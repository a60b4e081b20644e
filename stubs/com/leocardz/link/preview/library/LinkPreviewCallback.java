// Stand-in for the link-preview library (com.leocardz; not served on Maven Central): only the members this app calls.
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {

    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
