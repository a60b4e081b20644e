/*
 * Builds the pages of a profile ViewPager. The first pages are fixed cards: selfie, description if
 * present or own profile, preferences, and cold data if present or own profile. Moment pages come
 * next, and another user's profile ends with one summary page. Moments arrive in two steps:
 * addMoments only stores them and clears the loader flag, and
 * checkNeedAddLoadedMomentAndRefreshViewPage moves them into the shown list. Until then, every
 * page past the fixed cards is a loader. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged rebuilds every page.
 */
package com.sellaza.sellaza.ui.features.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.MomentInProfileModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.descriptioncard.DescriptionCard;
import com.sellaza.sellaza.ui.features.profile.infocard.InfoCard;
import com.sellaza.sellaza.ui.features.profile.loadercard.LoaderCard;
import com.sellaza.sellaza.ui.features.profile.moments.MomentViewBuilder;
import com.sellaza.sellaza.ui.features.profile.moments.group.book.MomentGroupBook;
import com.sellaza.sellaza.ui.features.profile.moments.group.spotify.MomentGroupSpotify;
import com.sellaza.sellaza.ui.features.profile.preferencescard.PreferencesCard;
import com.sellaza.sellaza.ui.features.profile.selfiecard.SelfieCard;
import com.sellaza.sellaza.ui.features.profile.summarycard.SummaryCard;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ProfileAdapter extends PagerAdapter {
  public static final int SELFIE = 0;
  public static final int DESCRIPTION = 1;
  public static final int PREFERENCES = 2;
  public static final int COLD_DATA = 3;

  /**
   * Only this list is shown. The list below holds moments that are loaded but not yet shown.
   */
  private List<MomentInProfileModel> momentsInProfile = new ArrayList<>();
  private List<MomentInProfileModel> momentsInProfileLoaded = new ArrayList<>();
  private Context context;
  private User user;

  /**
   * Passed to the description, info and preferences cards so that their edits rebuild all pages.
   */
  private Action0 refreshCards = this::notifyDataSetChanged;
  /**
   * Used only by the selfie card. A non-null user is pushed to the hosting Profile before the
   * refresh, so context must be a Profile.
   */
  private Action1<User> refreshWithUser = updatedUser -> {
    if (updatedUser != null)
      ((Profile) context).updateUserIntent(updatedUser);
    notifyDataSetChanged();
  };

  private ArrayList<Integer> basicCardsProfile;

  /**
   * Stays true until addMoments runs. showingLoader records whether a loader page was actually
   * built, so addMoments only refreshes when one is on screen.
   */
  private boolean needToShowLoader = true;
  private boolean showingLoader = false;

  /**
   * This is an index into momentsInProfile, not a pager position. It is -1 when no moment of type
   * 40 or 119 is present.
   */
  public int positionFirstPhotoOrSelfieMoment = -1;

  public ProfileAdapter(Context context, User user) {
    this.context = context;
    this.user = user;
    createBasicCards(user);
  }

  /**
   * The list is fixed at construction, and updateUser does not rebuild it. For example, another
   * user with no description and no cold data gets [SELFIE, PREFERENCES].
   */
  private void createBasicCards(User user) {
    basicCardsProfile = new ArrayList<Integer>();
    basicCardsProfile.add(SELFIE);
    if (user.hasDescription() || user.itsMe) {
      basicCardsProfile.add(DESCRIPTION);
    }
    basicCardsProfile.add(PREFERENCES);

    if (user.hasColdData || user.itsMe) {
      basicCardsProfile.add(COLD_DATA);
    }

  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public int getCount() {
    // Example: your own profile with all four cards and 3 moments gives 4+3+0=7. Another user with
    // 2 cards and 3 moments gives 2+3+1=6, and the last page is the summary.
    return basicCardsProfile.size() + momentsInProfile.size() + (user.itsMe ? 0 : 1);
  }

  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // This stays a blank View when no branch below picks a card.
    View card = new View(context);
    if (position < basicCardsProfile.size()) {
      switch (basicCardsProfile.get(position)) {
        case SELFIE:
          card = new SelfieCard(context);
          ((SelfieCard) card).setUser(user);
          ((SelfieCard) card).setUpdateAction(refreshWithUser);
          break;
        case DESCRIPTION:
          card = new DescriptionCard(context);
          ((DescriptionCard) card).setUser(user);
          ((DescriptionCard) card).setUpdateAction(refreshCards);
          break;
        case COLD_DATA:
          card = new InfoCard(context);
          ((InfoCard) card).setUser(user);
          ((InfoCard) card).setUpdateAction(refreshCards);
          break;
        case PREFERENCES:
          card = new PreferencesCard(context);
          ((PreferencesCard) card).setUser(user);
          ((PreferencesCard) card).setUpdateAction(refreshCards);
          break;
      }
    } else {
      // While loading, this branch wins for every non-basic position, including the summary slot.
      if (needToShowLoader) {
        card = new LoaderCard(context);
        showingLoader = true;
      } else if (position < basicCardsProfile.size() + momentsInProfile.size()) {
        // The pager position minus the basic card count gives the index into the moment list. With
        // 3 basic cards, position 5 maps to moment 2.
        MomentInProfileModel momentInProfile = momentsInProfile.get(position - basicCardsProfile.size());
        momentInProfile.user = user;
        if (momentInProfile instanceof MomentGroupSpotifyModel) {
          card = MomentGroupSpotify.build(context, (MomentGroupSpotifyModel) momentInProfile);
          card.setTag("tagMomentInProfileMusic");
        } else if (momentInProfile instanceof MomentGroupBookModel) {
          card = MomentGroupBook.build(context, (MomentGroupBookModel) momentInProfile);
        } else {
          // buildForProfile gets true only for the first photo or selfie moment, found by
          // comparing its moment index with positionFirstPhotoOrSelfieMoment.
          card = MomentViewBuilder.getInstanceMomentViewBuilder(context, (Moment) momentInProfile)
              .buildForProfile(positionFirstPhotoOrSelfieMoment == (basicCardsProfile.size() > 0 ? position - basicCardsProfile.size() : position));

          // Moment type 41 is tagged like the music group
          if (card != null && ((Moment) momentInProfile).type.id == 41) {
            card.setTag("tagMomentInProfileMusic");
          }
        }
      } else if (!user.itsMe) {

        // This is reached only for the single extra slot that getCount adds when the profile is
        // not your own.
        card = SummaryCard.build(context, user);
      }
    }
    // The card itself is the page key, which matches the identity check in isViewFromObject.
    container.addView(card);
    return card;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((FrameLayout) object);
  }

  /**
   * Group models are shown at once, unlike downloaded moments, so groups added first come before
   * the moments.
   */
  public void addGroupSpotify(MomentGroupSpotifyModel groupSpotify) {
    momentsInProfile.add(groupSpotify);
    notifyDataSetChanged();
  }

  public void addGroupBook(MomentGroupBookModel groupBook) {
    momentsInProfile.add(groupBook);
    notifyDataSetChanged();
  }

  /**
   * The parameter shadows the field. The new moments replace any pending ones but stay hidden
   * until checkNeedAddLoadedMomentAndRefreshViewPage runs.
   */
  public void addMoments(List<Moment> momentsInProfile) {
    momentsInProfileLoaded = new ArrayList<>();
    momentsInProfileLoaded.addAll(momentsInProfile);
    needToShowLoader = false;
    // The refresh replaces the loader pages now that needToShowLoader is false.
    if (showingLoader) {
      showingLoader = false;
      notifyDataSetChanged();
    }
  }

  /**
   * Removing a moment shifts the later indexes, so the first-photo index must be recomputed before
   * the refresh.
   */
  public void removeMoment(MomentInProfileModel moment) {
    momentsInProfile.remove(moment);
    calculatePositionFirstPhotoMoment();
    notifyDataSetChanged();
  }

  public void updateUser(User user) {
    this.user = user;
    notifyDataSetChanged();
  }

  /**
   * Does nothing when nothing is pending. The pending list is cleared after the append, so a
   * repeat call adds no duplicates.
   */
  public void checkNeedAddLoadedMomentAndRefreshViewPage() {
    if (momentsInProfileLoaded.size() > 0) {
      momentsInProfile.addAll(momentsInProfileLoaded);
      calculatePositionFirstPhotoMoment();
      notifyDataSetChanged();
      momentsInProfileLoaded.clear();
    }
  }

  // Moment types 40 and 119 count as photo or selfie moments
  private void calculatePositionFirstPhotoMoment() {
    // The search stops at the first match, and non-Moment entries such as groups are skipped.
    int position = -1;
    for(int i = 0; i < momentsInProfile.size(); i++) {
      if (momentsInProfile.get(i) instanceof Moment && (((Moment) momentsInProfile.get(i)).type.id == 40 || ((Moment) momentsInProfile.get(i)).type.id == 119)) {
        position = i;
        break;
      }
    }

    positionFirstPhotoOrSelfieMoment = position;
  }
}
