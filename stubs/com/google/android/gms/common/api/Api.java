// Stand-in for Google Play services (GoogleApiClient; a Google service, not reachable here): only the members this app calls.
package com.google.android.gms.common.api;

/** Names an API a client is built with. */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
