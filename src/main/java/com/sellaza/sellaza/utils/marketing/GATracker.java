package com.sellaza.sellaza.utils.marketing;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

/**
 * Utilidad para acceder a los servicios de Google Analytics
 */
public class GATracker
{

    /**
     * INSTANCE and mTracker are static, so every caller shares one tracker. It is created together
     * with the first instance.
     */
    private static GATracker INSTANCE = null;
    private static Tracker mTracker;
    private Context context;

    private GATracker(Context context)
    {
        this.context = context;
    }



    private static void createInstance(Context context)
    {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two racing callers from both creating it.
        if(INSTANCE == null) {
            synchronized (GATracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GATracker(context);
                    if (mTracker == null) {
                        // Only the context of the first call is used. Contexts passed on later
                        // calls are ignored.
                        mTracker = GoogleAnalytics.getInstance(context)
                                .newTracker("UA-XXXXXXXX-X");
                        // Advertising ID collection is enabled once, for every hit this tracker
                        // sends.
                        mTracker.enableAdvertisingIdCollection(true);
                    }
                }
            }
        }
    }

    /**
     * Retorna el singleton de este objeto, si el objeto no había sido creado se hará en ese
     * momento (lazy-loading).
     *
     * @param context El contexto
     * @return La instancia de este objeto
     */
    public static GATracker getInstance(Context context) {
        if (INSTANCE == null) {
            createInstance(context);
        }
        return INSTANCE;
    }

    /**
     * Envia la información de usuario a Google Analytics
     */
    public void setUserData(){
        // If no instance was ever created, this does nothing and sends nothing.
        if(mTracker!=null) {

                // Fields are set only when the use case delivers a non-null user. On error the
                // stack trace is printed and nothing is set.
                new ObtainMyProfileUseCase().execute(
                        user -> {
                            if(user!=null) {
                                // Values set on the tracker apply to every hit it sends
                                // afterwards, not only to the next one.
                                mTracker.set("&userId", String.valueOf(user.userId));
                                mTracker.set("&superUser", String.valueOf(user.superUser));
                                // user.location and user.cityModel must both be non-null here, or
                                // the callback throws.
                                mTracker.set("&ciudad_busco", user.location.name);
                                mTracker.set("&ciudad_vivo", user.cityModel.name);
                            }
                        },Throwable::printStackTrace);


        }
    }

    /**
     * Retorna el Tracker por defecto
     *
     * @return Tracker
     */
    public synchronized Tracker getDefaultTracker() {
        return mTracker;
    }

    /**
     * Envia al GoogleAnalytics un evento, que queda registrado y se puede
     * ver para futuras consultas en Google Analytics
     *
     * @param category La categoria del evento
     * @param action La acción del evento
     */
    public void sendEvent(String category, String action) {
        // Events sent before the tracker exists are dropped without notice.
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        }
    }

    public void sendEvent(String category, String action, String label) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    public void sendScreen(String screenName) {
        if (mTracker != null) {
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
