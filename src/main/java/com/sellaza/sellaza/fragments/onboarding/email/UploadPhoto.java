/*
 * Onboarding step that lets the user choose and crop a profile selfie, upload it and save it as
 * the main selfie before moving on to DefinitionPhrase. onStart queues a background load of the
 * profile into the user field. nextStep, the selfie dialog and onSaveInstanceState all read that
 * field, and onNetworkQueueFinish reads user.gender. The image and change clicks open
 * SelfieEditDialog, and activity results are passed to it through onActivityResult. A successful
 * UCrop result stores the cropped Uri in imagePath and switches the layout to its has-photo state.
 * nextStep needs both user and imagePath, then chains a file upload into a profile update.
 */
package com.sellaza.sellaza.fragments.onboarding.email;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.FileUploadUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.fragments.onboarding.DefinitionPhrase;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.UriUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.SellazaButton;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;

/**
 * Display a view in order to enter the user's selfie
 */
public class UploadPhoto
    extends BaseFragment
    implements StepFragment.Three, NetworkRetry {

    @BindView(R.id.upload_title) TextView title;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.upload_subtitle) TextView subtitle;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.next) SellazaButton next;
    @BindView(R.id.change) SellazaButton change;
    @BindView(R.id.omit) TextView omit;
    @BindView(R.id.button_group) View buttonGroup;

    public static final int PHOTO_REQUEST_CODE = 1113;
    /**
     * Output Uri of the last successful crop. It is set only when onActivityResult gets
     * UCrop.REQUEST_CROP with RESULT_OK, and it is what nextStep turns into a file path to upload.
     */
    private Uri imagePath;

    /**
     * Null until onStart's load succeeds or onActivityCreated restores it; while null, nextStep
     * shows the retry popup. nextStep also sets the uploaded selfie on this same object before
     * sending it to UpdateProfileUseCase.
     */
    private User user; //store it in bundles

    public UploadPhoto() {
        //empty constructor is mandatory
    }

    @Override public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_upload_photo,
            container, false);
        // Assigns the @BindView fields and click handlers through UploadPhoto_ViewBinding; every
        // later view access depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketingServices.get()
            .sendAppsFlyerEvent(getContext(), "sc_subir_foto");
        MarketingServices.get().sendGoogleAnalyticsScreen("subir_foto");
    }

    @Override public void onStart() {
        super.onStart();
        // The profile load is added to the inherited queue, not run directly; it stores the user,
        // re-enables the buttons and calls the inherited next().
        queue.add(new BackgroundRunnable() {
            @Override public void run() {
                super.run();
                new ObtainMyProfileUseCase().execute(user -> {
                    UploadPhoto.this.user = user;
                    // Button state is changed through runOnUiThread because the use case callback
                    // is not assumed to arrive on the main thread.
                    getActivity().runOnUiThread(() ->
                        setEnableButtons(true)
                    );
                    next();
                }, e -> errorGettingData());
            }
        });
    }

    /**
     * Clears every pending queue task, shows the retry dialog and disables Next, so no upload can
     * start without a profile; onRetry runs the load again when a RetrySignal arrives.
     */
    private void errorGettingData() {
        queue.clear();
        showErrorRetryPopup();
        getActivity().runOnUiThread(() -> next.setEnabled(false));
        next();
    }

    @Override public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity(), new EditText(context));
        // Each resume re-enables both buttons and shows the loader, which onNetworkQueueFinish
        // later dismisses.
        setEnableButtons(true);
        showLoader();
        next();
    }

    /**
     * Runs on the UI thread because it touches views. Gender id 1 picks the man subtitle and any
     * other id the woman one, so user must be loaded by now. Omit is shown only while the button
     * group is hidden, which holds until hasPhotoChangeView makes the group visible.
     */
    @Override protected void onNetworkQueueFinish() {
        getActivity().runOnUiThread(
            () -> {
                dismissLoader();
                subtitle.setText(
                    (user.gender.id == 1)
                    ? R.string.fragment_upload_photo_subtitle_man
                    : R.string.fragment_upload_photo_subtitle_woman);
                if (buttonGroup.getVisibility() != View.GONE)
                    omit.setVisibility(View.GONE);
                else
                    omit.setVisibility(View.VISIBLE);
            }
        );
    }

    /**
     * getImage and changeImage both open the same dialog and differ only in the analytics labels
     * they send.
     */
    @OnClick(R.id.image) public void getImage() {
        initAndShowSelfieEditDialog();
        MarketingServices.get()
            .sendGATrackerEvent("subir_foto", "click_subir_foto",
                "continuar_OK");
    }

    @OnClick(R.id.change) public void changeImage() {
        initAndShowSelfieEditDialog();
        MarketingServices.get()
            .sendGATrackerEvent("foto_perfil", "cambiar_foto",
                "continuar_KO");
    }

    /**
     * Last dialog opened; kept so onActivityResult can forward results to it and onPause can
     * dismiss it.
     */
    private SelfieEditDialog dialog;

    private void initAndShowSelfieEditDialog() {
        dialog = SelfieEditDialog.build(SelfieEditDialog.SelfieEditDialogFrom.ONBOARDING);
        Bundle bundle = new Bundle();
        // The current user, which may still be null, is handed to the dialog as a parcelable
        // argument.
        bundle.putParcelable("profile_user_parcelable", user);
        dialog.setArguments(bundle);

        // The update callback does nothing, so the profile is saved only by nextStep.
        dialog.setUpdateAction(user -> { });

        dialog.setErrorAction(() -> new WPSnackbar(getContext()).overlaysStatusbar().make(
            getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show());

        // The cast needs the fragment's context to be an AppCompatActivity, as OnboardingActivity
        // is.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "showit!");
    }

    /**
     * Skips the upload and moves to DefinitionPhrase without saving ONBOARDING_POINT, unlike
     * nextStep, which stores 8.
     */
    @OnClick(R.id.omit) public void omitStep() {
        ((OnboardingActivity) getActivity()).setCurrentFragment(
            new DefinitionPhrase(),
            OnboardingActivity.TAG);
    }

    @OnClick(R.id.next) public void nextStep() {
        if (user == null) {
            showErrorRetryPopup();
            return;
        }
        // A null path, for example when no crop has produced a usable file, stops here with the
        // retry popup and leaves the buttons enabled.
        String path = UriUtils.getPath(context, imagePath);
        if (path == null) {
            showErrorRetryPopup();
            return;
        }
        // Both buttons are disabled before the asynchronous work so a second tap cannot start a
        // parallel upload; each failure branch below re-enables them.
        setEnableButtons(false);
        showLoader();
        MarketingServices.get().sendGATrackerEvent("foto_perfil",
            "no_cambiar_foto_OK", "continuar_OK");

        // The size check is applied before execute. The uploaded file's id becomes
        // user.mainSelfie, and the whole user is then sent to UpdateProfileUseCase; the step
        // advances only after this second call succeeds.
        new FileUploadUseCase(path).checkFileSize().execute(
            file -> {
                user.mainSelfie = new File(Integer.valueOf(file.id));
                new UpdateProfileUseCase(user).execute(
                    (updatedUser) -> {
                        dismissLoader();
                        // 8 is the onboarding point that OnboardingActivity.onCreate maps to
                        // DefinitionPhrase, so a relaunch resumes at the following step.
                        Preferences.saveInt(Preferences.ONBOARDING_POINT,
                            8);
                        DefinitionPhrase fragment = new DefinitionPhrase();
                        fragment.setArguments(getArguments());
                        // If the fragment is detached when the save returns, there is no activity
                        // to navigate with, so the buttons are re-enabled instead.
                        if (getActivity() != null) {
                            ((OnboardingActivity) getActivity()).setCurrentFragment(
                                fragment,
                                OnboardingActivity.TAG);
                        } else setEnableButtons(true);
                    },
                    (throwable) -> {
                        dismissLoader();
                        setEnableButtons(true);
                        new WPSnackbar(context).make(
                            getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
                    });
            },
            (throwable) -> {
                dismissLoader();
                setEnableButtons(true);
                new WPSnackbar(context).make(getView(), R.string.error_unknown,
                    Snackbar.LENGTH_SHORT).show();
            });
    }

    /**
     * Every result is forwarded to the open dialog, which is then dismissed, whatever the request
     * code; only a successful crop changes imagePath and the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
            dialog.dismissAllowingStateLoss();
        }

        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            imagePath = UCrop.getOutput(data);
            hasPhotoChangeView();
            MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_foto_perfil");
            MarketingServices.get().sendGoogleAnalyticsScreen("foto_perfil");
        }
    }

    /**
     * Switches to the has-photo layout: it shows the cropped image and the button group, and hides
     * the hint text and Omit.
     */
    private void hasPhotoChangeView() {
        image.setImageURI(imagePath);
        text.setVisibility(View.GONE);
        buttonGroup.setVisibility(View.VISIBLE);
        omit.setVisibility(View.GONE);
        title.setText(R.string.fragment_upload_photo_title2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss does not throw when it runs after the instance state has been
        // saved.
        if (dialog != null)
            dialog.dismissAllowingStateLoss();
    }

    private void setEnableButtons(boolean enabled) {
        next.setEnabled(enabled);
        change.setEnabled(enabled);
    }

    /**
     * Reruns the profile load and the resume steps by calling the lifecycle methods directly when
     * a RetrySignal is posted.
     */
    @Override @Subscribe public void onRetry(RetrySignal retrySignal) {
        onStart();
        onResume();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onActivityCreated reads back.
        outState.putParcelable("parcelable_user", user);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When a saved user exists, the dialog is opened again, so dialog is non-null when a later
        // onActivityResult arrives.
        if (savedInstanceState != null && savedInstanceState.containsKey("parcelable_user")) {
            user = savedInstanceState.getParcelable("parcelable_user");
            initAndShowSelfieEditDialog();
        }
    }
}
