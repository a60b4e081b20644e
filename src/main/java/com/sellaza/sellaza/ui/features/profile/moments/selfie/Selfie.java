/*
 * Shows a selfie moment card: it inflates its layout, binds views with ButterKnife and forwards
 * the user and moment to a SelfiePresenter, whose setup calls back into the display methods here.
 * Taps become a bus event (profile, report), a chat activity, an analytics event plus a presenter
 * like toggle, or a free chat badge animation. The badge's open or closed state lives in the
 * presenter and is read and written by showFreeChatBadge and clickFreeChatBadge.
 */
package com.sellaza.sellaza.ui.features.profile.moments.selfie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.events.MomentOpenProfileEvent;
import com.sellaza.sellaza.events.MomentOpenReportEvent;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.helpers.AgeLocationDistanceFormatter;
import com.sellaza.sellaza.utils.AnimationUtils;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Selfie extends MeigicViewGroup<SelfiePresenter, SelfieView> implements SelfieView {

    //image
    @BindView(R.id.selfie_image)
    ImageView image;
    @BindView(R.id.profile_area)
    View profileArea;
    //name
    @BindView(R.id.selfie_name)
    TextView name;
    //location
    @BindView(R.id.selfie_city)
    TextView city;
    //hashtags
    @BindView(R.id.selfie_hashtags)
    TextView hashtags;
    //menu
    @BindView(R.id.menu_moment)
    LinearLayout momentMenu;
    @BindView(R.id.time_moment)
    LinearLayout timeFav;
    @BindView(R.id.moments_menu_love)
    ImageView loveIcon;
    //counter moments
    @BindView(R.id.selfie_moments)
    TextView momentsCounter;
    //online
    @BindView(R.id.selfie_online)
    View online;
    //free chat
    @BindView(R.id.free_chat_parent)
    LinearLayout freeChatParent;
    @BindView(R.id.free_chat)
    ImageView freeChat;
    @BindView(R.id.free_chat_text)
    TextView freeChatText;


    /*
     * CONSTRUCTOR
     */
    public static Selfie build(Context context, Moment moment, int size) {
        // The moment's own user is handed to the presenter along with the moment, because
        // presenter setup reads fields from both.
        Selfie selfie = new Selfie(context);
        selfie.setUser(moment.user);
        selfie.setMoment(moment);
        return selfie;

    }

    public static Selfie build(Context context, Moment moment, int size, boolean isFirstMomentPhotoOrSelfieInProfile) {
        // Same as the shorter build, but it also sets the flag that lets presenter setup request
        // an ad for the first photo or selfie moment on a profile.
        Selfie selfie = new Selfie(context);
        selfie.setUser(moment.user);
        selfie.setIsFirstMomentPhotoOrSelfieInProfile(isFirstMomentPhotoOrSelfieInProfile);
        selfie.setMoment(moment);
        return selfie;
    }

    public Selfie(Context context) {
        super(context);
    }

    public Selfie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Selfie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /*
     * INITALIZATION
     */

    @Override
    protected SelfiePresenter initPresenter() {
        return new SelfiePresenter(this);
    }

    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind, since the bound ids come from it.
        // eventProfile must run after binding because it uses profileArea.
        inflate(getContext(), R.layout.fragment_feed_moments_selfie, this);
        ButterKnife.bind(this);
        //bind
        eventProfile();
    }
    /*
     * PRESENTER PROPS SETTERS
     */

    @Override
    public void setUser(User user) {
        presenter.setUser(user);
    }

    public void setIsFirstMomentPhotoOrSelfieInProfile(boolean isFirstMomentPhotoOrSelfieInProfile) {
        presenter.setIsFirstMomentPhotoOrSelfieInProfile(isFirstMomentPhotoOrSelfieInProfile);
    }

    @Override
    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    /*
     * VIEW
     */

    @Override
    public void setHashtags(String hashtags) {
        this.hashtags.setText(hashtags);
        this.hashtags.setVisibility(VISIBLE);
    }

    @Override
    public void setName(String name) {
        this.name.setText(name);
    }

    @Override
    public void setOnlineStatus(boolean isOnline) {
        online.setVisibility(isOnline ? VISIBLE : GONE);
    }

    @Override
    public void setAgeAndCity(String age, String city, Float distance) {
        // A distance of 0, which the presenter passes when the current user does not filter by
        // GPS, tells the formatter that distance is unavailable. The Float is unboxed here, so it
        // must not be null.
        boolean distanceAvailable = distance > 0;
        city = AgeLocationDistanceFormatter.format(age, city, distance, distanceAvailable, getContext());
        this.city.setText(city);
    }

    @Override
    public void setImage(String url, int gender) {
        // Without a URL the image falls back to a sample drawable: male for gender 1, female for
        // any other value.
        if (url != null) {
            ImageUtils.setImageUrlFast(this.image, url);
        } else {
            int source = gender == 1 ? R.drawable.sample_profile_male : R.drawable.sample_profile_female;
            ImageUtils.setImageDrawableNative(this.image, source);
        }
    }

    @Override
    public void loadAdmob(boolean verImagen) {
        //not used in selfie moment
    }


    @Override
    public void setVerified(boolean verified) {
        // Only an unverified user has the name's compound drawables removed; a verified user keeps
        // whatever the layout set.
        if (!verified) {
            name.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void eventLove(int love) {
        switch (love) {
            case 0:
                ImageUtils.setImageDrawableNative(loveIcon, R.drawable.newfeed_chemistry_icon);
                break;

            case 1:
                ImageUtils.setImageDrawableNative(loveIcon, R.drawable.newfeed_chemistry_me_icon);
                break;

            case 2:
                ImageUtils.setImageDrawableNative(loveIcon, R.drawable.newfeed_chemistry_you_icon);
                break;

            case 3:
                ImageUtils.setImageDrawableNative(loveIcon, R.drawable.newfeed_chemistry_both_icon);
                break;
        }
    }

    @Override
    public void eventProfile() {
        // Opening the profile is delegated to whoever listens on the bus, with mode 0 and the
        // presenter's user id and user object in the arguments.
        profileArea.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putInt("profile_mode", 0);
            args.putInt("profile_user_id", presenter.getUserId());
            args.putParcelable("profile_user_parcelable", presenter.getUser());
            SellazaApplication.getComponent().bus().post(new MomentOpenProfileEvent(args));
        });
    }

    @Override
    public void hideHashtags() {
        hashtags.setVisibility(GONE);
    }


    @Override
    public void hideMenu() {
        momentMenu.setVisibility(GONE);
    }

    @Override
    @OnClick(R.id.moments_menu_report)

    public void eventOverflow() {
        Bundle args = new Bundle();
        // The report targets the user rather than a moment: is_moment is false and -1 is passed in
        // place of a moment id.
        args.putBoolean("is_moment", false);
        SellazaApplication.getComponent().bus().post(new MomentOpenReportEvent(-1, presenter.getUserId(), presenter.getUserNickname(), args));
    }

    /*
     * ELIMINATION
     */

    @Override
    public void destroy() {
        // Detaching the drawable's callback keeps it from holding a reference back to this view
        // after destroy.
        if (loveIcon.getDrawable() != null) {
            loveIcon.getDrawable().setCallback(null);
        }
    }

    @Override
    public void showMomentsCounter(int momentCounter) {
        momentsCounter.setVisibility(VISIBLE);
        momentsCounter.setText(getContext().getString(R.string.fragment_selfie_view_moments, String.valueOf(momentCounter)));
    }

    @Override
    public void hideMomentsCounter() {
        momentsCounter.setVisibility(GONE);
    }

    @OnClick(R.id.moments_menu_love)
    public void clickOnLove() {
        // Records a like analytics event tagged with the moment type value, which is an empty
        // string when the type has none, and then lets the presenter toggle the like.
        MarketingServices.get().sendGATrackerEvent("momentos", presenter.getMomentTypeValue(), "like");
        presenter.sendLove();
    }

    @Override
    @OnClick(R.id.moments_menu_chat)
    public void clickOnChat() {
        MarketingServices.get().sendGATrackerEvent("momentos", presenter.getMomentTypeValue(), "chat");
        // FLAG_ACTIVITY_NEW_TASK is needed because the view's context is not guaranteed to be an
        // activity.
        Intent i = new Intent(getContext(), ChatHost.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("profile_user_id", presenter.getUserId());
        i.putExtra("profile_user_nickname", presenter.getUserNickname());
        getContext().startActivity(i);
    }

    @Override
    public void showNoNetworkError() {
        new WPSnackbar(getContext()).overlaysStatusbar().make(this, getContext().getString(R.string.error_no_network), -1).show();
    }

    @Override

    public void showGenericError() {
        new WPSnackbar(getContext()).overlaysStatusbar().make(this, getContext().getString(R.string.error_unknown), -1).show();
    }

    @Override
    public void showPaymentError() {
        // This casts the context to AppCompatActivity, so the card must be hosted by one. It then
        // routes to the temperature screen with "like" as the origin.
        Router.get().from((AppCompatActivity) getContext()).to().temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void refresh() {
        // Refreshing simply reruns presenter setup, which re-registers errors and redraws every
        // field, and may trigger the network lookups again.
        presenter.setup();
    }

    //FREE CHAT BADGE
    @Override
    public void showFreeChatBadge() {

        // If the badge was left open, it is snapped back to its minimum width with no animation
        // and the icon is shifted back by the badge margin. The text is then hidden and the state
        // reset to closed, so every show starts collapsed.
        freeChatParent.setVisibility(VISIBLE);

        if (presenter.isOpenFreeChatBadge()) {
            AnimationUtils.horizontalCollapse(freeChatParent, 0, (int) getContext().getResources().getDimension(R.dimen.free_chat_badge_min));
            freeChat.animate().translationXBy(-getContext().getResources().getDimension(R.dimen.free_chat_badge_margin)).setDuration(0).start();
        }

        freeChatParent.setOnClickListener(view -> clickFreeChatBadge());
        freeChatText.setTypeface(freeChatText.getTypeface(), Typeface.BOLD);
        freeChatText.setAlpha(0);
        freeChatText.setVisibility(GONE);
        presenter.setOpenFreeChatBadge(false);
    }

    @Override
    public void hideFreeChatBadge() {
        freeChatParent.setVisibility(GONE);
    }

    /**
     * The badge works in two steps: the first tap expands it over 500 ms, fades the text in and
     * shifts the icon, and marks it open. A tap while it is open starts the chat.
     */
    private void clickFreeChatBadge() {
        if (presenter.isOpenFreeChatBadge()) {
            Intent intent = new Intent(getContext(), ChatHost.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("profile_user_id", presenter.getUser().userId);
            intent.putExtra("profile_user_nickname", presenter.getUser().nickname);
            getContext().startActivity(intent);
        } else {

            presenter.setOpenFreeChatBadge(true);
            AnimationUtils.horizontalExpand(freeChatParent, 500, (int) getContext().getResources().getDimension(R.dimen.free_chat_badge_max));
            freeChatText.setVisibility(VISIBLE);
            freeChatText.animate().alpha(1).setDuration(200).setStartDelay(300).start();
            freeChat.animate().translationXBy(getContext().getResources().getDimension(R.dimen.free_chat_badge_margin)).setDuration(200).start();

        }
    }
}
