package com.sellaza.sellaza.di;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PusherModule implements ConnectionEventListener {

    private Pusher pusher;
    @Provides
    @Singleton
    public Pusher providePusher() {

        // The auth URL comes from preferences when one is stored, otherwise from the built-in
        // default.
        String authUrl = SellazaApplication.server(Preferences.loadString(Preferences.INBOX_AUTH_URL) != null ? Preferences.loadString(Preferences.INBOX_AUTH_URL) : "https://api.app.example/api/v1/inbox/auth");

        HttpAuthorizer authorizer = new HttpAuthorizer(authUrl);

        // These options only apply when the Pusher is first created. A later change to
        // INBOX_AUTH_URL does not reach an existing instance.
        PusherOptions options = new PusherOptions().setEncrypted(true).setAuthorizer(authorizer);
        if (SellazaApplication.server() != null)
            options.setHost(SellazaApplication.server().getHost()).setWsPort(SellazaApplication.server().getPort()).setEncrypted(false);

        if(pusher == null)
            pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);

        // Connects only once an inbox name has been stored; with none, the Pusher is returned
        // unconnected. ConnectionState.ALL sends every state change to this listener.
        if(Preferences.loadString(Preferences.INBOX_NAME) != null)
            pusher.connect(this, ConnectionState.ALL);

        return pusher;
    }

    /**
     * Callback called when the connection state changes.
     *
     * @param change A ConnectionStateChange object containing the previous
     *               and current states.
     */
    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {
        String.format("Connection state changed from [%s] to [%s]", change.getPreviousState(), change.getCurrentState());
    }

    /**
     * Callback called when an error occurs.
     *
     * @param message Description of error
     * @param code    Error code, if available. Might be null.
     * @param e       Exception being thrown, if available. Might be null.
     */
    @Override
    public void onError(String message, String code, Exception e) {
        String.format("Connection error: [%s] [%s] [%s]", message, code, e);
    }

}
