/*
 * On every broadcast, starts a token refresh use case.
 */
package com.sellaza.sellaza.data.datastores.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellaza.sellaza.domain.usecases.profile.RefreshTokenUseCase;

public class RefreshTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both callbacks are empty, so the result and any error are discarded.
        new RefreshTokenUseCase().execute(result -> {
        }, error -> {
        });
    }
}
