/*
 * Singleton-scoped Dagger component that assembles six modules and exposes what they provide: an
 * event bus, a Pusher client and four repositories, plus injection into base activities, fragments
 * and dialogs; DaggerGlobalComponent implements it.
 */
package com.sellaza.sellaza.di;

import android.app.Dialog;

import com.pusher.client.Pusher;
import com.sellaza.sellaza.data.datastores.net.FoursquareRepository;
import com.sellaza.sellaza.data.datastores.net.SellazaRepository;
import com.sellaza.sellaza.data.datastores.net.VimeoRepository;
import com.sellaza.sellaza.data.datastores.net.WebSellazaRepository;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.managers.BaseActivity;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        BusModule.class,
        PusherModule.class,
        SellazaRepositoryModule.class,
        FoursquareRepositoryModule.class,
        VimeoRepositoryModule.class,
        WebSellazaRepositoryModule.class
})
public interface GlobalComponent {
    Bus bus();
    Pusher pusher();
    SellazaRepository service();
    FoursquareRepository foursquare();
    VimeoRepository vimeo();
    WebSellazaRepository webshakn();
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
    // Dialog has no injected fields, so the implementation is a no-op.
    void inject(Dialog dialog);
}
