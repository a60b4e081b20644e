/*
 * Follows the usual billing helper lifecycle: construct, optionally enable logging, call
 * startSetup once, run operations, then call disposeWhenFinished. startSetup resolves and binds
 * the Play billing service and reports through its listener, either at once when binding fails or
 * from the connection callback. Query, purchase and consume call their listeners right away on the
 * caller's thread with the failure built by notSetUp. The disposed flag and the serviceConnection
 * and context fields are shared between setup, the service callbacks and disposal.
 */
package com.sellaza.sellaza.utils.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * Google Play in-app billing (v3) helper for the billing debug screen. Setup binds the Play
 * billing service; this build carries no client for its interface, so setup always finishes
 * with a failed result and every later operation answers "not set up": nothing is ever owned
 * or bought here.
 */
public class IabHelper {

    /**
     * Codes 0 and 3 are Play billing response codes; the negative ones belong to this helper, and
     * getResponseDesc turns them into text.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    private static final String TAG = "IabHelper";
    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String VENDING_PACKAGE = "com.android.vending";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Holds the application context rather than the activity; disposeWhenFinished clears it.
     */
    private Context context;
    private boolean debugLog = false;
    private boolean setupDone = false;
    /**
     * Set on disposal so that a service connection arriving afterwards does not reach the setup
     * listener.
     */
    private boolean disposed = false;
    private ServiceConnection serviceConnection;

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");
        logDebug("Starting in-app billing setup.");

        Intent serviceIntent = new Intent(BIND_ACTION);
        // Pinning the intent to the Play Store package makes the bind explicit, which bindService
        // requires from Android 5.0 on.
        serviceIntent.setPackage(VENDING_PACKAGE);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that completes after disposal is dropped silently.
                if (disposed) return;
                // IabResult adds the description, so the message ends with "(response:
                // -1001:Remote exception during initialization)".
                listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                        "Billing service connected, but its interface is not available in this build."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
            }
        };

        // && short-circuits, so bindService runs only when some service answers the intent; a
        // false return from bindService also counts as unavailable.
        boolean bound = !context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                && context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            // Dropping the connection keeps disposeWhenFinished from unbinding a service that was
            // never bound.
            serviceConnection = null;
            // In this case the listener runs synchronously, before startSetup returns.
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The inventory passed is null, so listeners must check the result before touching it.
        listener.onQueryInventoryFinished(notSetUp("queryInventory"), null);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        listener.onIabPurchaseFinished(notSetUp("launchPurchaseFlow"), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        // The given purchase is handed back unchanged together with the failure.
        listener.onConsumeFinished(purchase, notSetUp("consume"));
    }

    /**
     * No purchase flow is ever started, so no result belongs to this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
        logDebug("Disposing.");
        disposed = true;
        // Unbinds only after a successful bind; because the connection and context are then
        // cleared, a second call only logs and sets the flag again.
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        context = null;
    }

    /**
     * Codes without a case, including IABHELPER_UNKNOWN_ERROR, fall to the default, for example
     * "-1008:Unknown".
     */
    public static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK:
                return "0:OK";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                return "3:Billing Unavailable";
            case IABHELPER_REMOTE_EXCEPTION:
                return "-1001:Remote exception during initialization";
            default:
                return code + ":Unknown";
        }
    }

    /**
     * Shared failure for every operation, with the operation name at the end of the message, for
     * example "...Can't perform operation: consume".
     */
    private IabResult notSetUp(String operation) {
        logDebug("Not set up, cannot perform " + operation);
        return new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void logDebug(String msg) {
        // Writes to Logcat only after enableDebugLogging(true).
        if (debugLog) Log.d(TAG, msg);
    }
}
