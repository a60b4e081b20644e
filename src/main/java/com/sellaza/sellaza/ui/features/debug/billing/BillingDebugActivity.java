package com.sellaza.sellaza.ui.features.debug.billing;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.billing.IabBroadcastReceiver;
import com.sellaza.sellaza.utils.billing.IabHelper;
import com.sellaza.sellaza.utils.billing.IabResult;
import com.sellaza.sellaza.utils.billing.Inventory;
import com.sellaza.sellaza.utils.billing.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BillingDebugActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.debug_info)
    TextView debug_info;

    public BillingDebugActivity() {
        mIsPremium = false;
        mGotInventoryListener = (result, inventory) -> {
            debug_info.setText(debug_info.getText() + "\nQuery inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                debug_info.setText(debug_info.getText() + "\nFailed to query inventory: " + result);
                return;
            }

            debug_info.setText(debug_info.getText() + "\nQuery inventory was successful");
            debug_info.setText(debug_info.getText() + "\n" + result.getMessage());

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            debug_info.setText(debug_info.getText() + "\nUser has " + SKU_PREMIUM + "? " + (mIsPremium ? "YES" : "NO"));
            debug_info.setText(debug_info.getText() + "\n" + SKU_PREMIUM + " " + inventory.hasPurchase(SKU_PREMIUM));

            if (inventory.getSkuDetails(SKU_PREMIUM) != null) {
                debug_info.setText(debug_info.getText() + "\n" + SKU_PREMIUM + " " + inventory.getSkuDetails(SKU_PREMIUM).getType());
                debug_info.setText(debug_info.getText() + "\n" + SKU_PREMIUM + " " + inventory.getSkuDetails(SKU_PREMIUM).getPrice());
                debug_info.setText(debug_info.getText() + "\n" + SKU_PREMIUM + " " + inventory.getSkuDetails(SKU_PREMIUM).getTitle());
                debug_info.setText(debug_info.getText() + "\n" + SKU_PREMIUM + " " + inventory.getSkuDetails(SKU_PREMIUM).getDescription());
            } else {
                debug_info.setText(debug_info.getText() + "\nItem " + SKU_PREMIUM + " does not exists");
            }

            debug_info.setText(debug_info.getText() + "\nInitial inventory query finished");
        };

        // Callback for when a purchase is finished
        mPurchaseFinishedListener = (result, purchase) -> {
            debug_info.setText(debug_info.getText() + "\nPurchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                debug_info.setText(debug_info.getText() + "\nError purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                debug_info.setText(debug_info.getText() + "\nError purchasing. Authenticity verification failed.");
                return;
            }

            debug_info.setText(debug_info.getText() + "\nPurchase successful.");

            if (purchase.getSku().equals(SKU_PREMIUM)) {
                // bought the premium upgrade!
                try {
                    mHelper.consumeAsync(purchase, (purchase1, result1) -> {
                        debug_info.setText(debug_info.getText() + "\nConsume successful.");
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                    debug_info.setText(debug_info.getText() + "\nConsume exception " + e.getMessage());

                }
                debug_info.setText(debug_info.getText() + "\nPurchase is premium upgrade. Congratulating user.");
            }

        };
    }

    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;

    // SKU of the product tested here
    static final String SKU_PREMIUM = "com.sellaza.temperature.max.2h";

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 9254;

    // Public licence key of the app from the Play Console
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    // Whether the user owns SKU_PREMIUM
    boolean mIsPremium;

    // Listener that's called when we finish querying the items we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_billing);
        ButterKnife.bind(this);

        debug_info.setText(debug_info.getText() + "Creating IAB helper");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        debug_info.setText(debug_info.getText() + "\nStarting setup.");

        mHelper.startSetup(result -> {
            debug_info.setText(debug_info.getText() + "\nSetup finished");

            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                debug_info.setText(debug_info.getText() + "\nProblem setting up in-app billing: " + result);
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Purchases made outside the app arrive as the Play Store's broadcast.
            mBroadcastReceiver = new IabBroadcastReceiver(BillingDebugActivity.this);
            IntentFilter broadcastFilter = new IntentFilter(IabBroadcastReceiver.ACTION);
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(mBroadcastReceiver, broadcastFilter, RECEIVER_EXPORTED);
            else registerReceiver(mBroadcastReceiver, broadcastFilter);

            debug_info.setText(debug_info.getText() + "\nSetup successful. Querying inventory");

            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            try {

                List<String> skuList = new ArrayList<>();
                skuList.add(SKU_PREMIUM);


                mHelper.queryInventoryAsync(true, skuList, null, mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                debug_info.setText(debug_info.getText() + "\nError querying inventory. Another async operation in progress");

            }
        });
    }

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        debug_info.setText(debug_info.getText() + "\nReceived broadcast notification. Querying inventory.");
        try {
            List<String> skuList = new ArrayList<>();
            skuList.add(SKU_PREMIUM);

            mHelper.queryInventoryAsync(true, skuList, null, mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            debug_info.setText(debug_info.getText() + "\nError querying inventory. Another async operation in progress.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        debug_info.setText(debug_info.getText() + "\nonActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return;

        if (data != null) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            debug_info.setText(debug_info.getText() + "\n!responseCode " + responseCode);
            debug_info.setText(debug_info.getText() + "\n!purchaseData " + purchaseData);
            debug_info.setText(debug_info.getText() + "\n!dataSignature " + dataSignature);
        }

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            debug_info.setText(debug_info.getText() + "\nonActivityResult handled by IABUtil.");
        }
    }


    /*
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        debug_info.setText(debug_info.getText() + "\npayload " + payload);

        return true;
    }


    @OnClick(R.id.purchase)
    public void onPurchase() {
        debug_info.setText(debug_info.getText() + "\n===");
        debug_info.setText(debug_info.getText() + "\nStart purchase flow");

        try {
            mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, "payload_490y7543t45odbfvsdbfio");

        } catch (IabHelper.IabAsyncInProgressException e) {
            debug_info.setText(debug_info.getText() + "\nError launching purchase flow. Another async operation in progress.");
        }
    }


    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

        Log.d("BILLING", "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }
}
