// Stand-in for the link-preview library (com.leocardz; not served on Maven Central): only the members this app calls.
package com.leocardz.link.preview.library;

public class SourceContent {

    private final boolean success;

    SourceContent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
