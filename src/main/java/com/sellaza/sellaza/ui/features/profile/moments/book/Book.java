/*
 * Shows a single book moment: the author header, a time and optional place, the text, hashtags,
 * the like state, the book cover, title and author, and the action menus. Book is the passive
 * side: build stores a design number, then hands the moment to BookPresenter, and the presenter's
 * setup calls back into the show, hide and enable methods here. initView picks the layout by
 * design, binds the views and creates the helpers that addActions later runs. Errors from the menu
 * helper are routed through the presenter's error map, which points back at this view's
 * showNoNetworkError, showGenericError and showPaymentError.
 */
package com.sellaza.sellaza.ui.features.profile.moments.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentPrivacyHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentUnlockHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Book extends MeigicViewGroup<BookPresenter, BookView> implements BookView {

    /**
     * This field is static, so every instance shares it. initView reads it instead of taking a
     * parameter, which is why build sets it before creating the instance.
     */
    private static int designType = 1;

    // The design this instance was set up with. Assigned in initView(), so it has no initializer.
    private int instanceDesignType;

    @BindView(R.id.feature_momentbook_time) TextView featureMomentbookTime;
    @BindView(R.id.feature_momentbook_text) TextView featureMomentbookText;
    @BindView(R.id.feature_momentbook_hashtags) TextView featureMomentbookHashtags;

    @BindView(R.id.feature_momentbook_cover) ImageView featureMomentbookCover;
    @BindView(R.id.feature_momentbook_title) TextView featureMomentbookTitle;
    @BindView(R.id.feature_momentbook_author) TextView featureMomentbookAuthor;
    @BindView(R.id.feature_profile_moment_like) ImageView featureProfileMomentLike;

    @BindView(R.id.feature_moments_bookmark) View featureMomentsBookmark;
    @BindView(R.id.feature_moments_divider) View featureMomentsDivider;
    @BindView(R.id.feature_moments_content) FrameLayout featureMomentsContent;
    @BindView(R.id.feature_moments_menu) View featureMomentsMenu;
    @BindView(R.id.options_icon) View featureMomentsOptions;
    @BindView(R.id.feature_unlock_moments_menu) View featureUnlockMomentsMenu;

    @BindView(R.id.feature_momentbook_container) LinearLayout featureMomentbookContainer;

    private ProfileHeaderHelper headerHelper;
    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;

    /**
     * Setting the static first is what lets initView of the new Book see this design. A later
     * build with another design changes the static value, but does not change instances that were
     * already built.
     */
    public static Book build(Context context, Moment moment, int designType) {
        Book.designType = designType;
        Book book = new Book(context);
        book.setMoment(moment);
        return book;
    }

    public Book(Context context) { super(context); }

    public Book(Context context, AttributeSet attrs) { super(context, attrs); }

    public Book(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BookPresenter initPresenter() {
        return new BookPresenter(this);
    }

    @Override
    protected void initView() {
        // Designs 1 and 5 inflate the full feature_profile_momentbook layout, and every other
        // value inflates the content-only variant; for example, design 2 gets the content layout.
        View view = (designType != 1
                && designType != 5
        ) ? inflate(getContext(), R.layout.feature_profile_momentbook_content, this)
                : inflate(getContext(), R.layout.feature_profile_momentbook, this);
        // inflate with this as the root returns this, so the Book itself is bound and every
        // @BindView field is filled before the code below uses them.
        ButterKnife.bind(view);
        // Keeps this instance's own copy of the design, so disableEditFeatures still gives the
        // right result after another build has changed the static value.
        instanceDesignType = designType;

        // Design 2 shows the divider and paints the content area white; every other design hides
        // the divider.
        if (designType == 2) {
            featureMomentsDivider.setVisibility(View.VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(View.GONE);
        }

        if (designType == 2) {
            // Only design 2 makes the whole container open the author's profile. The null checks
            // skip the tap while no moment, user or userId is set, and the cast requires the
            // view's context to be an AppCompatActivity.
            featureMomentbookContainer.setOnClickListener(v -> {
                if (presenter.getMoment() != null
                        && presenter.getMoment().user != null
                        && presenter.getMoment().user.userId != null) {
                    Router.get().from((AppCompatActivity) getContext())
                            .to().profileById(0, presenter.getMoment().user.userId).start();
                }
            });
        }

        // The helpers are created after binding because the bookmark and privacy helpers take
        // bound views.
        headerHelper = new ProfileHeaderHelper(this);
        menuHelper = new MomentMenuHelper(getContext(), this);
        bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);
        unlockHelper = new MomentUnlockHelper(this);
    }

    @Override
    public void setMoment(Moment moment) { presenter.setMoment(moment); }

    @Override
    public void showTypeMoment(Type type) {}

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void addActions(User user, Moment moment) {
        // A menu action that succeeds has no follow-up here, while errors are resolved against the
        // presenter's map, whose keys lead back to the error methods below.
        menuHelper.execute(user, moment,
                integer -> {},
                throwable -> new NetErrorResolver(presenter.getErrors(), throwable).execute());
        bookmarkHelper.execute(user, moment);
        // After a privacy change the header is redrawn for the same user.
        privacyHelper.addRefreshAction(() -> headerHelper.execute(user)).execute(user, moment);
        // Unlocking is keyed by the moment id and its allowed user, and the result is reported
        // through the success and failure snackbars.
        unlockHelper.execute(moment.id, moment.allowedUserId,
                aBoolean -> showUnlockSuccess(),
                throwable -> showUnlockFailed());
    }

    @Override
    public void showInfo(String msg) {
        new WPSnackbar(getContext())
                .setType(WPSnackbar.TYPE.INFO)
                .make(getRootView(), msg, -1)
                .show();
    }

    @Override
    public void showError(int msg) {
        new WPSnackbar(getContext())
                .make(getRootView(), msg, -1)
                .show();
    }

    @Override
    public void showLocationTime(boolean hasLocation, String location, Date date) {
        String time;
        // Other people's moments use the 48-hour time-ago format and the user's own moments use
        // the general one; in both cases the date is converted from UTC to CET first.
        if (!presenter.isMeProfile()) {
            time = TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        } else {
            time = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        }
        if (hasLocation) {
            // With a place, the line reads location + " · " + time; without one, it shows the time
            // alone.
            featureMomentbookTime.setText(location + " · " + time);
        } else {
            featureMomentbookTime.setText(time);
        }

        // The time line is hidden when its text ends up empty, and shown again when it has text.
        if (featureMomentbookTime.getText().length() == 0) {
            featureMomentbookTime.setVisibility(View.GONE);
        } else {
            featureMomentbookTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showText(String text) {
        featureMomentbookText.setText(text);
        featureMomentbookText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHashtags(String hashtags) {
        featureMomentbookHashtags.setText(hashtags);
        featureMomentbookHashtags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLike(boolean isLike) {
        if (isLike)
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        else
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
    }

    @Override
    public void showBook(String title, String author, String coverUrl) {
        ImageUtils.setImageUrl(featureMomentbookCover, coverUrl);
        featureMomentbookTitle.setText(title);
        featureMomentbookAuthor.setText(author);
    }

    @Override
    public void hideText() {
        featureMomentbookText.setVisibility(View.GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentbookHashtags.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkError() {
        // The error snackbars are anchored on this Book and overlay the status bar, unlike
        // showInfo and showError, which use the root view.
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(Book.this, getContext().getString(R.string.error_no_network), -1)
                .show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(Book.this, getContext().getString(R.string.error_unknown), -1)
                .show();
    }

    @Override
    public void showPaymentError() {
        // A payment error opens the temperature screen and tags the navigation with
        // temperature_from set to like.
        Router.get()
                .to().temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext()).overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(Book.this, R.string.fragment_recommendations_moment_unlocked_success, -1)
                .show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext()).overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(Book.this, R.string.fragment_recommendations_moment_unlocked_error, -1)
                .show();
    }

    /**
     * The four methods below each set all four controls, so a single call fully decides which of
     * options, bookmark, menu and unlock menu is visible.
     */
    @Override
    public void enableEditFeatures() {
        featureMomentsOptions.setVisibility(View.VISIBLE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(View.GONE);
        // The bookmark stays hidden in design 2 even for other people's moments, and the instance
        // copy is used so that a later build cannot change this.
        featureMomentsBookmark.setVisibility(instanceDesignType == 2 ? View.GONE : View.VISIBLE);
        featureMomentsMenu.setVisibility(View.VISIBLE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void enableUnlockFeatures() {
        featureMomentsOptions.setVisibility(View.GONE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        featureUnlockMomentsMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableAllFeatures() {
        featureMomentsOptions.setVisibility(View.GONE);
        featureMomentsBookmark.setVisibility(View.GONE);
        featureMomentsMenu.setVisibility(View.GONE);
        featureUnlockMomentsMenu.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // Runs the presenter's setup again, which sends every piece of state back to this view, so
        // setMoment must have been called before.
        presenter.setup();
    }
}
