package com.sellaza.sellaza;

import android.app.Application;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.karumi.dexter.Dexter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.sellaza.sellaza.data.DataStoreMediator;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.di.DaggerGlobalComponent;
import com.sellaza.sellaza.di.GlobalComponent;
import com.sellaza.sellaza.utils.Foreground;

import java.net.URI;

public class SellazaApplication extends Application {

    /**
     * System property naming the one server every service of the app is sent to, e.g.
     * "http://127.0.0.1:8080". Unset, each service keeps its own default host.
     */
    public static final String SERVER = "sellaza.server";

    private static GlobalComponent component;
    private static DataStoreMediator dataStoreMediator;
    private static ReactiveBilling billing;
    private static boolean parseInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.register(this);
        Foreground.init(this);
        Dexter.initialize(this);
        MarketingServices.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Parse accepts one initialisation per process.
        if (!parseInitialized) {
            Parse.initialize(new Parse.Configuration.Builder(this)
                    .applicationId("YOUR_PARSE_APPLICATION_ID")
                    .clientKey("YOUR_PARSE_CLIENT_KEY")
                    .server(server("https://api.app.example/parse/"))
                    .build());
            parseInitialized = true;
        }

        component = DaggerGlobalComponent.create();
        dataStoreMediator = new DataStoreMediator(component.service(), component.foursquare(),
                component.vimeo(), component.webshakn());
        billing = ReactiveBilling.getInstance(this);
        NotificationCenter.init(component.bus(), component.pusher());
    }

    public static GlobalComponent getComponent() {
        return component;
    }

    public static DataStoreMediator getDataStoreMediator() {
        return dataStoreMediator;
    }

    public static ReactiveBilling getBilling() {
        return billing;
    }

    /**
     * The server setting, or null when the property is unset.
     */
    public static URI server() {
        String server = System.getProperty(SERVER);
        return server == null || server.isEmpty() ? null : URI.create(server);
    }

    /**
     * The default URL with its scheme, host and port replaced by the server setting's; the path
     * and query are kept.
     */
    public static String server(String url) {
        URI server = server();
        if (server == null)
            return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.getScheme() + "://" + server.getRawAuthority() + (path < 0 ? "" : url.substring(path));
    }
}
