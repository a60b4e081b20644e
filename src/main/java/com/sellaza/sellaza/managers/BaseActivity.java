/*
 * Base activity that colours the status bar, injects the event bus and owns a loading dialog, with
 * helpers that subclasses such as OnboardingActivity use to show or hide that dialog and to open a
 * retry dialog. onCreate must run first, because it sets context, fills bus through the
 * application component and builds the dialog. Bus registration is tied to onStart and onStop, and
 * the Foreground tracker to onResume and onPause. showLoader, dismissLoader and
 * showErrorRetryPopup each swallow any exception.
 */
package com.sellaza.sellaza.managers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.DataStoreMediator;
import com.sellaza.sellaza.utils.Foreground;
import com.sellaza.sellaza.views.dialogs.LoadingDialog;
import com.sellaza.sellaza.views.dialogs.RetryQueryingDataDialog;
import com.squareup.otto.Bus;

import javax.inject.Inject;

@Deprecated
public class BaseActivity extends AppCompatActivity {
    @Inject protected Bus bus;

    protected ProgressDialog loading;
    protected DataStoreMediator dataStoreMediator;
    protected Context context; //TODO: get right context in all

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Above KITKAT_WATCH means API 21 or later, where setStatusBarColor exists; the colour
        // only takes effect with system bar backgrounds drawn and translucent status cleared.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            // draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.app_statusbar));
        }
        // Injection fills bus, which onStart needs for registration.
        SellazaApplication.getComponent().inject(this);
        dataStoreMediator = SellazaApplication.getDataStoreMediator();

        // The dialog theme depends on the SDK level, with an alert dialog theme above LOLLIPOP and
        // the light device default otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            loading = new LoadingDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        else
            loading = new LoadingDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);

        loading.setIndeterminate(true);
        loading.setMessage(getString(R.string.loading_messages_default));
    }

    @Override protected void onStart() {
        super.onStart();
        try {
            // Registering in onStart and unregistering in onStop limit event delivery to the time
            // the activity is started.
            bus.register(this);
        } catch (IllegalArgumentException e) {
            //It is already subscribed
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Resume and pause report the activity's state to the shared Foreground tracker.
        Foreground foreground = Foreground.get(this);
        foreground.isForeground();
    }

    @Override protected void onPause() {
        super.onPause();
        Foreground foreground = Foreground.get(this);
        foreground.isBackground();
    }

    @Override protected void onStop() {
        super.onStop();
        try {
            bus.unregister(this);
        } catch (IllegalArgumentException e) {
            //It is already unsubscribed
        }
    }

    @Override protected void onDestroy() {
        // The loader is dismissed before super.onDestroy so the dialog does not outlive the
        // activity's window.
        dismissLoader();
        super.onDestroy();
    }

    /**
     * @return loading object
     */
    @Deprecated public ProgressDialog getLoading() {
        return loading;
    }

    /**
     * Convenience method to show the loader dialog.
     * It can be updated with {@link ProgressDialog#setMessage(CharSequence)}
     * and dismissed with {@link #dismissLoader()}.
     */
    @Deprecated public void showLoader() {
        // Showing only when not already shown keeps repeated calls from stacking dialogs.
        if (loading != null && !loading.isShowing()) {
            try {
                loading.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Convenience method to hide the loader dialog.
     */
    @Deprecated public void dismissLoader() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Convenience method to display the retry popup when querying the data.
     */
    @Deprecated public void showErrorRetryPopup() {
        try {
            RetryQueryingDataDialog dialog = new RetryQueryingDataDialog();
            dialog.show(getSupportFragmentManager(), "showit!");
        } catch (Exception e) {
        }
    }
}
