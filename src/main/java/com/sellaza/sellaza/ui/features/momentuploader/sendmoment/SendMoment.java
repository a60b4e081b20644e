/*
 * Lets the user compose and send a moment: a text field, an optional plan label, and three slots
 * that hold the media, options and hashtag toolbars. initPresenter builds SendMomentPresenter from
 * the fragment arguments. initView fills the toolbar slots and passes every text change to the
 * presenter to look for hashtags. Most SendMomentView getters read state from the hosting Uploader
 * activity, such as location, privacy, hashtags and venue. sendMoment validates the text, records
 * a marketing event, attaches EXIF data from the preview image and then starts the send.
 * doneUpload and cancelUpload finish the host activity with a result.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.MomentPreview;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.utils.FileUtils;
import com.sellaza.sellaza.utils.UriUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

public class SendMoment extends MeigicFragment<SendMomentPresenter, SendMomentView> implements SendMomentView {

    @BindView(R.id.uploads_send_text)
    EditText text;
    @BindView(R.id.plan)
    TextView plan;
    @BindView(R.id.toolbar_media)
    FrameLayout toolbarMedia;
    @BindView(R.id.toolbar_options)
    FrameLayout toolbarOptions;
    @BindView(R.id.toolbar_hashtags)
    FrameLayout toolbarHashtags;
    /**
     * Created in initView; showLoading and hideLoading toggle it.
     */
    private RainbowProgressBar progressBar;
    private OptionsToolbar toolbar;
    private HashtagToolbar hashtagToolbar;

    @Override
    protected SendMomentPresenter initPresenter() {
        // Requires an arguments bundle; the user and the preview are read under these two keys.
        return new SendMomentPresenter(
                this, (User) getArguments().getParcelable("profile_user_parcelable"),
                (MomentPreview) getArguments().getParcelable("preview"));
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uploads_sendmoment, container, false);
        ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());

        // Each slot is emptied before its toolbar is added, so it holds exactly one toolbar.
        toolbarOptions.removeAllViews();
        // Built with the activity, not getContext(), because OptionsToolbar casts its context to
        // Uploader.
        toolbar = OptionsToolbar.build(getActivity());
        toolbarOptions.addView(toolbar);

        toolbarHashtags.removeAllViews();
        hashtagToolbar = HashtagToolbar.build(getActivity(), getHashtagsFromParent());
        toolbarHashtags.addView(hashtagToolbar);

        // The media toolbar is added for a preview that is not a plan, or whenever the moment is a
        // location. For example, a plan with a preview and no location leaves this slot as
        // inflated.
        if ((presenter.hasMomentPreview() && !presenter.isPlan()) || presenter.isLocation()) {
            toolbarMedia.removeAllViews();
            toolbarMedia.addView(MediaToolbar.build(getContext(), presenter.getMomentsPreview()));
        }

        if (presenter.isPlan()) {
            text.setHint(R.string.fragment_uploads_sendmoment_plan_hint);
            plan.setVisibility(View.VISIBLE);
            // The plan label is shown with a leading "#" prepended.
            plan.setText("#" + presenter.getPlanLabel());
        }

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rescans the whole text on every keystroke rather than only the changed range.
                if (text != null && text.getText() != null) {
                    presenter.findHashtags(text.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @Override
    public void addHashtags(List<String> hashtags) {
        // An empty list hides the hashtag toolbar, but the list is still passed on.
        hashtagToolbar.setVisible(!hashtags.isEmpty());
        hashtagToolbar.addHashtags(hashtags);
    }

    @Override
    public String decodeUri(Uri uri) {
        return UriUtils.getPath(getActivity(), uri);
    }

    @Override
    public FoursquareVenue getVenueFromParent() {
        // Returns null when the fragment is detached or its host is not an Uploader.
        if (getActivity() != null && getActivity() instanceof Uploader) {
            return ((Uploader)getActivity()).getVenue();
        }
        return null;
    }

    @Override
    public void cancelUpload() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_CANCELED, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void doneUpload(Moment moment) {
        if (getActivity() != null) {
            // When the launch intent has moment_selection_extra equal to 1, the result carries
            // type 119 with the file and its id. getInt returns 0 for a missing key, so such
            // launches fall to the empty OK result.
            if (getActivity().getIntent() != null
                    && getActivity().getIntent().getExtras() != null
                    && getActivity().getIntent().getExtras().getInt("moment_selection_extra") == 1) {
                Intent intent = new Intent();
                intent.putExtra("type", 119);
                intent.putExtra("selfie", moment.file.file);
                intent.putExtra("id", moment.file.id);
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                getActivity().setResult(Activity.RESULT_OK, new Intent());
            }
            getActivity().finish();
        }
    }

    @Override
    public Double[] getLocationFromParent() {
        // This getter and the three below cast the activity directly, so they require an Uploader
        // host.
        return ((Uploader)getActivity()).getLocation();
    }

    @Override
    public Type getMomentPrivacyFromParent() {
        return ((Uploader)getActivity()).getMomentPrivacy();
    }

    @Override
    public List<String> getHashtagsFromParent() {
        return ((Uploader)getActivity()).getHashtags();
    }

    @Override
    public boolean canSendLocationFromParent() {
        return ((Uploader)getActivity()).canSendLocation();
    }

    @Override
    public void sendMoment() {
        // Loading is shown first; only the plan-validation return hides it here.
        showLoading();

        String text = this.text.getText().toString().trim();
        // Empty text is rejected only for a plan with a preview. For example, "   " trims to
        // length 0 and shows the error, while empty text without a preview proceeds.
        if (text.length() == 0 && presenter.hasMomentPreview()) {
            if (presenter.isPlan()) {
                hideLoading();
                new WPSnackbar(getContext())
                        .setType(WPSnackbar.TYPE.ERROR)
                        .make(getView(), R.string.fragment_uploads_sendmoment_validation_plan_text_required, -1)
                        .show();
                return;
            }
        }

        // The event is recorded before the send starts, whatever the send's outcome.
        MarketingServices.get().sendMomentCreated(getContext());

        // EXIF data is read from the preview file's path. An IOException stores null, while a null
        // path leaves the presenter's EXIF untouched.
        if (presenter.getMomentsPreview() != null && presenter.getMomentsPreview().imageUri != null) {
            String path = FileUtils.getPathFromURI(getContext(), presenter.getMomentsPreview().imageUri);
            if (path != null) {
                try {
                    presenter.setExifInterface(new ExifInterface(path));
                } catch (IOException e) {
                    presenter.setExifInterface(null);
                }
            }
        }

        presenter.startSendingMoment(text);
    }

    @Override
    public void onMatchNotification(Match match) {
        // Navigates to the match screen only while the fragment is resumed; otherwise this
        // notification does nothing here.
        if (isResumed()) {
            Router.get().from((AppCompatActivity) getActivity()).to().match(match).start();
        }
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
        // Hiding also re-enables the Uploader's send button, so callers need not do it separately.
        if (getActivity() instanceof Uploader) {
            ((Uploader)getActivity()).enableButtonToolbarSend();
        }
    }

    @Override
    public void showError(int errorId) {
        // Unlike the validation error in sendMoment, this passes 0 as the duration argument.
        new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.ERROR).make(getView(), errorId, 0).show();
    }

    @Override
    public OptionsToolbar getToolbar() {
        // Returns the OptionsToolbar created in initView, or null before initView has run.
        return toolbar;
    }

    @Override
    public File getFileCopy(Uri uri) {
        return FileUtils.getFileCopy(getContext(), uri);
    }
}
