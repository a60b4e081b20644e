/*
 * Runs the moment-creation screen. The integer selection in the launch intent decides what starts
 * first: a camera, gallery, video, audio, venue, plan, track or book picker, each started for a
 * result. The results are collected, and a SendMoment fragment is then shown with a MomentPreview
 * built from them. Image and video URIs live in fields here, while audio, track, venue, book and
 * plan live in UploaderPresenter, and initScreen reads both when it builds the preview. The
 * isWaitingForResult flag is set just before a picker launches and cleared when a result arrives;
 * while it is set, one back press only clears it.
 */
package com.sellaza.sellaza.ui.features.momentuploader;

import android.Manifest;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.MomentPreview;
import com.sellaza.sellaza.domain.models.SelectedOption;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.ui.features.momentuploader.sendmoment.SendMoment;
import com.sellaza.sellaza.utils.CameraAndCrop;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.ImagePickerUtil;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.PermissionUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.TakePhoto;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.CameraModeDialog;
import com.sellaza.sellaza.views.dialogs.OpenSettingsDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.webpartners.meigic.views.MeigicActivity;

public class Uploader extends MeigicActivity<UploaderPresenter, UploaderView> implements UploaderView {

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult. One switch
     * there dispatches on all of them together with UCrop.REQUEST_CROP and
     * TakePhoto.REQUEST_TAKE_PHOTO, so every value must stay distinct.
     */
    public static final int PHOTO_REQUEST_CODE = 1113;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.toolbar_send)
    Button toolbarSend;
    public static final int VIDEO_REQUEST_CODE = 1112;
    public static final int AUDIO_TACK_REQUEST_CODE = 1103;
    public static final int POSITION_REQUEST_CODE = 1104;
    public static final int BOOK_REQUEST_CODE = 1105;
    public static final int PLAN_REQUEST_CODE = 1111;
    public static final int SPOTIFY_TACK_REQUEST_CODE = 1102;
    public static final int LOCATION_REQUEST_CODE = 1110;
    public static final int CAMERA_MEDIA_REQUEST_CODE = 1101;


    /**
     * Media picked by the user, filled in by onActivityResult and passed into the preview by
     * initScreen. A later result does not clear these fields, so an image from one pick stays when
     * a later pick sets the video.
     */
    private Uri imageUri;
    private Uri videoUri;

    private CameraAndCrop cameraAndCrop;
    private TakePhoto takePhoto;

    /**
     * Stack read by onBackPressed. When it is empty, back leaves the activity; otherwise its top
     * fragment is shown again.
     */
    private Stack<Fragment> history = new Stack<>();
    private Fragment currentFragment;
    /**
     * Copy of the bundle given to onCreate, which initView reads to tell a fresh launch (null)
     * from a recreation.
     */
    private Bundle savedInstanceState;
    /**
     * Copies of presenter state, written back by the presenter through saveAllowSendLocationInView
     * and saveVenueInView and pushed into the presenter again in onResume.
     */
    private boolean allowSendLocation;
    private FoursquareVenue venue;

    /**
     * True while a picker started from here is expected to return. It is cleared by a successful
     * result or by the next back press, which it absorbs.
     */
    private boolean isWaitingForResult = false;
    private CameraModeDialog cameraModeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected UploaderPresenter initPresenter() {
        return new UploaderPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A shared image bypasses the picker flow. The extra is removed after use so that a later
        // onStart does not rebuild the screen from it again.
        if (getIntent().hasExtra("uri_shared_image")) {
            initScreenFromImageShared(getIntent().getStringExtra("uri_shared_image"));
            getIntent().removeExtra("uri_shared_image");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        MarketingServices.get().sendCreateMomentOpen();
        // On a fresh launch, the selection extra starts its picker here. After a recreation, the
        // extras count as already handled, so the picker is not launched a second time.
        boolean extrasProcessed = savedInstanceState == null
                ? workWithIntentExtras(getIntent().getExtras())
                : true;
        setContentView(R.layout.activity_uploads);

        ButterKnife.bind(this);

        toolbar.setContentInsetsAbsolute(0, 0);

        // The fragment starts with the raw launch extras as arguments; initScreen later gives it
        // arguments that include the preview.
        currentFragment = new SendMoment();
        currentFragment.setArguments(getIntent().getExtras());

        // selection 1: take a photo with the camera
        if (getIntent().getExtras().getInt("moment_selection_extra") == 1)
            takePhoto = new TakePhoto(this);

                // Created for every selection, because onActivityResult hands every result to its
                // helper. The callback shows an error snackbar over the status bar, anchored on
                // the parent view.
                cameraAndCrop = new CameraAndCrop(this, () ->
                        new WPSnackbar(this)
                                .overlaysStatusbar()
                                .setType(WPSnackbar.TYPE.ERROR)
                                .make(parent, R.string.fragment_profile_slideshow_upload_error_image, -1)
                                .show());
        cameraAndCrop.setupCameraIntentHelper();

        // Only a fresh launch whose selection matched no picker, and which has no shared image,
        // shows the composer straight away. For example, selection 6 makes workWithIntentExtras
        // return false, so initScreen runs here. The other paths reach the composer through
        // onActivityResult or initScreenFromImageShared.
        if ((savedInstanceState == null) && !extrasProcessed && !getIntent().hasExtra("uri_shared_image"))
            initScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes the venue and location flag that the view last saved back into the presenter.
        // This covers a presenter that onActivityResult had to create anew.
        if (venue != null)
            presenter.setVenue(venue);
        presenter.setAllowSendLocation(allowSendLocation);
    }

    @Override
    public void onBackPressed() {
        // Checks run in order. An empty history leaves the activity. Otherwise a pending picker
        // result absorbs the press by clearing the flag. Otherwise the top of history is shown
        // again with peek, so it is not removed.
        if (history.isEmpty())
            super.onBackPressed();
        else if (!isWaitingForResult) {
            if (history.isEmpty()) {
                super.onBackPressed();
            } else {
                currentFragment = history.peek();
                FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
            }
        } else {
            isWaitingForResult = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentFragment = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the camera helper its saved state. The null checks cover calls made before
        // initView has built it.
        if (cameraAndCrop != null && cameraAndCrop.cameraIntentHelper != null)
            cameraAndCrop.cameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (cameraAndCrop != null && cameraAndCrop.cameraIntentHelper != null)
            cameraAndCrop.cameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public List<String> getHashtags() {
        // When there is no presenter, the getters fall back to defaults: an empty list here, the
        // same Type(53) default the presenter starts with for privacy, and null for the venue.
        return presenter != null ? presenter.getHashtags() : new ArrayList<>();
    }

    @Override
    public void setHashtags(List<String> hashtags) {
        if (presenter != null)
            presenter.setHashtags(hashtags);
    }

    @Override
    public Double[] getLocation() {
        return presenter.getLocation();
    }

    @Override
    public boolean canSendLocation() {
        return presenter.canAllowSendLocation();
    }

    @Override
    public void setSendLocation(boolean hasLocation) {
        if (presenter != null)
            presenter.setAllowSendLocation(hasLocation);
    }

    @Override
    public Type getMomentPrivacy() {
        return presenter != null ? presenter.getMomentPrivacy() : new Type(53);
    }

    @Override
    public void setMomentPrivacy(Type privacy) {
        if (presenter != null)
            presenter.setMomentPrivacy(privacy);
    }

    @Override
    public FoursquareVenue getVenue() {
        return presenter != null ? presenter.getVenue() : null;
    }

    @Override
    public void saveVenueInView(FoursquareVenue venue) {
        this.venue = venue;
    }

    @Override
    public void saveAllowSendLocationInView(boolean allowSendLocation) {
        this.allowSendLocation = allowSendLocation;
    }

    @Override
    public void enableButtonToolbarSend() {
        toolbarSend.setEnabled(true);
    }

    @Override
    public void disableButtonToolbarSend() {
        toolbarSend.setEnabled(false);
    }

    /**
     * Reads the activity's own venue copy, not the presenter's. It returns null when the venue or
     * its name is missing, or when the name is empty.
     */
    @Override
    public String getLocationVenue() {
        return venue != null
                && venue.name != null
                && !venue.name.isEmpty() ? venue.name : null;
    }

    /**
     * Every result goes to the camera helper first. Only RESULT_OK results are then stored by
     * request code and followed by initScreen, so the composer is rebuilt with everything
     * collected so far. Any other result code is handled as a back press; with a picker pending,
     * that just clears the flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null presenter is replaced before any result is stored in it.
        if (presenter == null)
            presenter = initPresenter();

        cameraAndCrop.cameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AUDIO_TACK_REQUEST_CODE: {
                    presenter.setAudio(data.getStringExtra("filename"));
                    break;
                }
                case POSITION_REQUEST_CODE: {
                    presenter.setVenue((FoursquareVenue) data.getParcelableExtra("foursquareVenue"));
                    break;
                }
                case BOOK_REQUEST_CODE: {
                    presenter.setBookModel((BookModel) data.getParcelableExtra("bookModel"));
                    break;
                }
                // The venue is set before the plan because setPlan builds the Plan from the
                // presenter's current venue.
                case PLAN_REQUEST_CODE: {
                    presenter.setVenue((FoursquareVenue) data.getParcelableExtra("foursquareVenue"));
                    presenter.setPlan((Type)data.getParcelableExtra("type_parcelable"),(SelectedOption)data.getParcelableExtra("selected_option_parcelable"));
                    break;

                }
                // Crop output replaces any earlier image.
                case UCrop.REQUEST_CROP: {
                    imageUri = UCrop.getOutput(data);
                    break;
                }
                // photo taken with the camera: shrink it and fix its rotation before use
                case TakePhoto.REQUEST_TAKE_PHOTO: {
                    // If shrinking or rotating throws, the error is swallowed. imageUri is
                    // assigned only after both steps, so in that case it keeps its previous value
                    // and the composer opens without the new photo.
                    try {
                        Uri photoUri = takePhoto.getPhotoUri();
                        ImageUtils.reducePhoto(new File(photoUri.getEncodedPath()), new ExifInterface(photoUri.getPath()));
                        ImageUtils.checkRotateBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri), photoUri);
                        imageUri = photoUri;
                    } catch (Exception e) {
                        //ignore
                    }
                    break;
                }
                // Result of the video chooser. A data URI wins and is treated as the video;
                // otherwise the video_uri extra is checked, then the photo_uri extra.
                case VIDEO_REQUEST_CODE: {
            if (data != null) {
                if (data.getData() != null) {
            videoUri = data.getData();
                }else if (data.hasExtra("video_uri")){
                    videoUri = data.getParcelableExtra("video_uri");
                } else if (data.hasExtra("photo_uri")) {
                    imageUri = data.getParcelableExtra("photo_uri");
                }
            }
                    break;
                }
        // Uses the same lookup as the video case. When nothing usable comes back, the camera-mode
        // dialog is shown again so the user can choose gallery or video. The code still goes on to
        // initScreen afterwards.
        case CAMERA_MEDIA_REQUEST_CODE: {
            if (data.getData() != null) {
                videoUri = data.getData();
            } else if (data.hasExtra("video_uri")) {
                videoUri = data.getParcelableExtra("video_uri");
            } else if (data.hasExtra("photo_uri")) {
                imageUri = data.getParcelableExtra("photo_uri");
            } else {
                cameraModeDialog = new CameraModeDialog();
                cameraModeDialog.subscribe(this::onGalleryIntent, this::onVideoIntent);
                cameraModeDialog.show(getSupportFragmentManager(), "showit!");
            }
            break;
        }

        case SPOTIFY_TACK_REQUEST_CODE: {
            presenter.setSpotifyTrack((SpotifyTrack) data.getParcelableExtra("spotifyTrack"));
            break;
        }

        // The result is also handed to the toolbar of the first SendMoment fragment found. The
        // early return skips the code below, so the waiting flag stays as it was and initScreen
        // does not rebuild the screen.
        case LOCATION_REQUEST_CODE:{
            presenter.setVenue((FoursquareVenue) data.getParcelableExtra("foursquareVenue"));
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SendMoment) {
                    ((SendMoment) fragment).getToolbar().onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
            return;
        }

        // Null data leaves imageUri unchanged.
        case PHOTO_REQUEST_CODE: {
            if (data != null) {
                imageUri = data.getData();
            }
            break;
        }
    }

            // The flag is cleared before rebuilding so that the next back press navigates instead
            // of being absorbed.
            isWaitingForResult = false;
            initScreen();

        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Only the first SendMoment found is used. Send is disabled before sendMoment runs and stays
     * disabled until enableButtonToolbarSend is called. With no fragments, nothing happens.
     */
    @OnClick(R.id.toolbar_send)
    public void send() {

        if (getSupportFragmentManager() == null
                || getSupportFragmentManager().getFragments() == null)
            return;

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SendMoment) {
                disableButtonToolbarSend();
                ((SendMoment) fragment).sendMoment();
                break;
            }
        }
    }

    /**
     * Builds the fragment arguments from the launch extras plus a preview that merges this
     * activity's URIs with the presenter's audio, track, venue, book and plan. If the current
     * fragment refuses new arguments with IllegalStateException, a fresh SendMoment takes them
     * instead.
     */
    private void initScreen() {
        Bundle extras = getIntent().getExtras();
        extras.putParcelable("preview", new MomentPreview(imageUri, videoUri, presenter.getAudio(),
                presenter.getSpotifyTrack(), presenter.getVenue(), null, presenter.getBookModel(),presenter.getPlan()));
        try {
            currentFragment.setArguments(extras);
        } catch (IllegalStateException e) {
            currentFragment = new SendMoment();
            currentFragment.setArguments(extras);
        }
        FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
    }

    /**
     * Shared-image path. The preview holds only the image URI, and the selection extras are not
     * passed to the fragment.
     */
    private void initScreenFromImageShared(String sharedUri) {
        Bundle extras = new Bundle();
        extras.putParcelable("preview", new MomentPreview(Uri.parse(sharedUri), null, null, null, null, null, null, null));
        try {
            currentFragment.setArguments(extras);
        } catch (IllegalStateException e) {
            currentFragment = new SendMoment();
            currentFragment.setArguments(extras);
        }

        FragmentUtils.changeFragment(this.getSupportFragmentManager(), currentFragment);
    }

    /**
     * Asks for camera and storage permissions. Once all are granted, the flag is set and the
     * camera is launched; a permanent denial opens the settings dialog. An IllegalStateException
     * from the check is swallowed, so no picker opens.
     */
    private void checkPermissionsForCamera() {

        try {
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    isWaitingForResult = true;
                    takePhoto.launchIntentTakePhoto();
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    new OpenSettingsDialog()
                            .show(getSupportFragmentManager(), "showit!");
                }
            }, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    /**
     * Maps the selection extra to a picker: 1 camera, 2 mode dialog, 3 track, 4 audio, 5 venue, 7
     * book, 8 plan, and each of these returns true. Any other value, including a missing extra
     * that reads as 0, returns false so initView shows the composer directly. Selections 1 and 2
     * set the waiting flag only later, in their permission callbacks.
     */
    private boolean workWithIntentExtras(Bundle extras) {
        switch (extras.getInt("moment_selection_extra")) {
            case 1: {
                checkPermissionsForCamera();
                return true;
            }
            case 4: {
                isWaitingForResult = true;
                Router.get().from(this).to().audioRecord().startForResult(AUDIO_TACK_REQUEST_CODE);
                return true;
            }
            case 5: {
                isWaitingForResult = true;
                Router.get().from(this).to().foursquareExplorer().startForResult(POSITION_REQUEST_CODE);
                return true;
            }
            case 8: {
                isWaitingForResult = true;
                Router.get().from(this).to().planCreator().startForResult(PLAN_REQUEST_CODE);
                return true;
            }
            case 3: {
                isWaitingForResult = true;
                Router.get().from(this).to().spotifyExplorer().startForResult(SPOTIFY_TACK_REQUEST_CODE);
                return true;
            }
            case 7: {
                isWaitingForResult = true;
                Router.get().from(this).to().bookList().startForResult(BOOK_REQUEST_CODE);
                return true;
            }
            case 2: {
                cameraModeDialog = new CameraModeDialog();
        cameraModeDialog.subscribe(this::onGalleryIntent, this::onVideoIntent);
        cameraModeDialog.show(getSupportFragmentManager(), "showit!");
                return true;
            }
        }
        return false;
    }

    /**
     * Gallery choice from the dialog. It dismisses the dialog and needs only storage permission
     * before it opens the image selector with PHOTO_REQUEST_CODE.
     */
    private void onGalleryIntent() {
        cameraModeDialog.dismiss();
        try {
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    isWaitingForResult = true;
                    ImagePickerUtil.openImageSelector(Uploader.this, PHOTO_REQUEST_CODE);
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    new OpenSettingsDialog()
                            .show(getSupportFragmentManager(), "showit!");
                }
            }, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    /**
     * Video choice from the dialog. It opens a system chooser over ACTION_GET_CONTENT for any
     * video type, and the result comes back under VIDEO_REQUEST_CODE.
     */
    private void onVideoIntent() {
        cameraModeDialog.dismiss();
        try {
            PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
                @Override
                public void allGranted() {
                    super.allGranted();
                    isWaitingForResult = true;
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.video_picker_title)),
                            VIDEO_REQUEST_CODE);
                }

                @Override
                public void permissionPermanentlyDenied() {
                    super.permissionPermanentlyDenied();
                    new OpenSettingsDialog()
                            .show(getSupportFragmentManager(), "showit!");
                }
            }, Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    /**
     * Lets code outside the activity set or clear the flag that onBackPressed and onActivityResult
     * use.
     */
    public void setWaitingForResult(boolean waitingForResult) {
        isWaitingForResult = waitingForResult;
    }
}
