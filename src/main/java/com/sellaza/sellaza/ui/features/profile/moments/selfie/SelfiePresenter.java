/*
 * Supplies a selfie moment card with its data and handles its like toggle. setUser and setMoment
 * must be called before setup, since setup dereferences both. Two fields come from asynchronous
 * lookups of the current user's profile: the age-and-city line, and the ad decision for the first
 * photo or selfie moment. Like and dislike requests update the user's iLike only on success and
 * then recompute the love icon; failures go to NetErrorResolver with this presenter's error map.
 */
package com.sellaza.sellaza.ui.features.profile.moments.selfie;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.DislikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class SelfiePresenter extends MeigicPresenter<SelfieView> {

    private User user;
    private Moment moment;
    private boolean isOwn;
    private boolean isFirstMomentPhotoOrSelfieInProfile;

    private HashMap<String, Action1<String>> errors;

    private boolean openFreeChatBadge;

    /*
     * CONSTRUCTOR
     */

    public SelfiePresenter(SelfieView view) {
        super(view);
        this.errors = new HashMap<>();
    }
    /*
     * IMPLEMENTATION
     */

    @Override
    public void setup() {
        // This map is what NetErrorResolver uses in sendLove to route network, generic and payment
        // failures to the view.
        errors.put("network", useless -> view.showNoNetworkError());
        errors.put("generic", useless -> view.showGenericError());
        errors.put("payment", useless -> view.showPaymentError());

        //moment counter
        if (moment.user != null && moment.user.momentCounter > 1) {
            view.showMomentsCounter(moment.user.momentCounter);
        } else {
            view.hideMomentsCounter();
        }

        //online
        view.setOnlineStatus(user.online != null ? user.online : false);

        //Name
        view.setName(user.nickname);

        //City
        ObtainMyProfileUseCase currentUser = new ObtainMyProfileUseCase();
        // Distance is shown only if the current user filters by GPS; otherwise 0 is passed so the
        // view omits it. A failed lookup is ignored and leaves the city text unset.
        currentUser.execute(
                myUser -> {
                    if (myUser.filterByGps) {
                        view.setAgeAndCity(String.valueOf(user.age), user.cityModel.name, user.userLocationDistance);
                    } else
                        view.setAgeAndCity(String.valueOf(user.age), user.cityModel.name, 0.0F);
                },
                useless -> {
                });

        //hashtag
        if (user.hashtags != null) {
            StringBuilder hashtags = new StringBuilder();
            for (Hashtag hashtag : user.hashtags) {
                hashtags.append(hashtag.description);
                hashtags.append("  ");
            }
            if (hashtags.toString().length() > 0) {
                view.setHashtags(hashtags.toString().substring(0, hashtags.length() - 2));
            } else {
                view.hideHashtags();
            }
        } else {
            view.hideHashtags();
        }

        // The image source is chosen in this order: the moment's file, then the user's avatar if
        // it is a URL, then a gender-based sample drawable chosen by the view.
        if (moment.file != null) {
            view.setImage(moment.getSafeFile().getUrl30Safe(), user.gender.id);
        } else if (user.getAvatar().isUrl) {
            view.setImage(user.getAvatar().getUrl30Safe(), user.gender.id);
        } else {
            view.setImage(null, user.gender.id);
        }

        //verified
        view.setVerified(user.verified != null ? user.verified : false);

        //menu
        setLove();
        setChatParent();

        // Load admob once on the profile
        if (isFirstMomentPhotoOrSelfieInProfile) {
            // Ads only without active products and without an ad-free bonus
            new ObtainMyProfileUseCase().execute(
                    myProfile -> view.loadAdmob(
                            !myProfile.hasActiveProducts && !TimeUtils.isBonusWithoutAds(Preferences.loadLong(Preferences.TIME_BONUS_WITHOUT_ADS, 0L))),
                    throwable -> {
                    }
            );
        }
    }

    /*
     * HELPERS
     */

    private void setChatParent() {
        // Only a volume of exactly 101 shows the free chat badge; any other value hides it.
        if (user.volume == 101) {
            view.showFreeChatBadge();
        } else
            view.hideFreeChatBadge();
    }

    private void setLove() {
        // A null flag in either field gives 0. Otherwise, both true gives 3, iLike alone gives 1,
        // likesMe alone gives 2, and neither gives 0; e.g. likesMe=true and iLike=false gives 2.
        if (user.likesMe == null || user.iLike == null) {
            view.eventLove(0);
        } else if (user.likesMe && user.iLike) {
            view.eventLove(3);
        } else if (!user.likesMe && user.iLike) {
            view.eventLove(1);
        } else if (user.likesMe) {
            view.eventLove(2);
        } else {
            view.eventLove(0);
        }

    }

    public void sendLove() {
        // iLike is unboxed here, so it must be non-null. The call toggles the like: it likes when
        // not yet liked and dislikes otherwise, changing local state and the icon only after the
        // request succeeds.
        if (!user.iLike) {
            LikeProfileUseCase useCase = new LikeProfileUseCase(user.userId);
            useCase.execute(
                    useless -> {
                        user.iLike = true;
                        setLove();
                    },
                    e -> new NetErrorResolver(errors, e).execute());
        } else {
            DislikeProfileUseCase useCase = new DislikeProfileUseCase(user.userId);
            useCase.execute(
                    useless -> {
                        user.iLike = false;
                        setLove();
                    },
                    e -> new NetErrorResolver(errors, e).execute());
        }
    }

    /*
     * GETTERS AND SETTERS
     */

    public User getUser() {
        return user;
    }

    public int getUserId() {
        return user.userId;
    }

    public int getMomentId() {
        return moment.id;
    }

    public String getUserNickname() {
        return user.nickname;
    }

    public String getMomentTypeValue() {
        // A null type value becomes an empty string, so analytics events always receive a non-null
        // label.
        return moment.type.value != null ? moment.type.value : "";
    }

    public void setUser(User user) {
        this.user = user;
        // The user must be non-null. isOwn is true when this user's id equals the id stored in
        // Preferences.
        this.isOwn = user.userId == Preferences.loadInt(Preferences.USER_ID);
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public boolean isOpenFreeChatBadge() {
        return openFreeChatBadge;
    }

    public void setOpenFreeChatBadge(boolean openFreeChatBadge) {
        this.openFreeChatBadge = openFreeChatBadge;
    }

    public void setIsFirstMomentPhotoOrSelfieInProfile(boolean isFirstMomentPhotoOrSelfieInProfile) {
        this.isFirstMomentPhotoOrSelfieInProfile = isFirstMomentPhotoOrSelfieInProfile;
    }

    /*
     * ELIMINATION
     */
    @Override
    public void destroy() {
    }
}
