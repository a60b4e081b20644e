/*
 * Receives an image shared through an ACTION_SEND intent, keeps its stream URI as a string, and
 * forwards it to whichever screen the presenter chooses. The presenter from initPresenter calls
 * back one of the four start methods. Landing, onboarding and login receive the URI as an extra,
 * and this activity then finishes at once. Upload first checks read-storage permission and then
 * launches the uploader for a result. When that result arrives, the dashboard is opened and this
 * activity finishes; any other result only finishes it.
 */
package com.sellaza.sellaza.ui.features.receivesharedimage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.utils.PermissionUtils;

import java.util.Collections;

import org.webpartners.meigic.views.MeigicActivity;

public class ReceiveSharedImage extends MeigicActivity<ReceiveSharedImagePresenter, ReceiveSharedImageView> implements ReceiveSharedImageView {

    public static final String INTENT_EXTRA_URI_IMAGE_SHARED = "uri_shared_image";
    /**
     * Request code that onActivityResult matches to recognise the uploader's return.
     */
    private static final int UPLOAD_MOMENT_FROM_SHARED_IMAGE = 4545;
    private String uriSharedImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the dashboard opens after any return from the uploader;
        // every other result finishes without opening a screen.
        if (requestCode == UPLOAD_MOMENT_FROM_SHARED_IMAGE) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any action other than ACTION_SEND finishes immediately; a send without EXTRA_STREAM
        // leaves uriSharedImage null, and that null is later passed on as the extra.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            if (bundle != null && bundle.containsKey(Intent.EXTRA_STREAM)) {
                // String.valueOf turns the stream Parcelable into its string form; if the key is
                // present but maps to null, the stored value is the text "null".
                uriSharedImage = String.valueOf(bundle.get(Intent.EXTRA_STREAM));
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ReceiveSharedImagePresenter initPresenter() {
        return new ReceiveSharedImagePresenter(this);
    }

    @Override
    public void startLanding() {
        Intent intent = new Intent(this, LandingActivity.class);
        // Clearing the task makes landing the only activity left on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startDestinationActivity(intent);
    }

    @Override
    public void startOnboarding() {
        startDestinationActivity(new Intent(this, OnboardingActivity.class));
    }

    @Override
    public void startLogin() {
        startDestinationActivity(new Intent(this, LoginHost.class));
    }

    @Override
    public void startUpload() {
        Intent intentUploader = new Intent(this, Uploader.class);
        intentUploader.putExtra(INTENT_EXTRA_URI_IMAGE_SHARED, uriSharedImage);
        // Both denial outcomes finish this activity without uploading; only a full grant starts
        // the uploader for a result.
        PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
            @Override
            public void allGranted() {
                super.allGranted();
                ReceiveSharedImage.this.startActivityForResult(intentUploader, UPLOAD_MOMENT_FROM_SHARED_IMAGE);
            }

            @Override
            public void permissionPermanentlyDenied() {
                ReceiveSharedImage.this.finish();
            }

            @Override
            public void notAllGranted() {
                ReceiveSharedImage.this.finish();
            }
        }, Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /**
     * Shared by landing, onboarding and login: attaches the URI, starts the screen and closes this
     * activity, so it never returns here.
     */
    private void startDestinationActivity(Intent intent) {
        intent.putExtra(INTENT_EXTRA_URI_IMAGE_SHARED, uriSharedImage);
        startActivity(intent);
        finish();
    }

}
