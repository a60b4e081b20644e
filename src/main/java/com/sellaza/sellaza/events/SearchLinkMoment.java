/*
 * Deprecated event pairing a URI to search for a linked moment with a Callback from the utils
 * package.
 */
package com.sellaza.sellaza.events;

import com.sellaza.sellaza.utils.Callback;

@Deprecated
public class SearchLinkMoment {
    public String uri;
    public Callback callback;

    public SearchLinkMoment(String uri, Callback callback) {
        this.uri = uri;
        this.callback = callback;
    }
}
