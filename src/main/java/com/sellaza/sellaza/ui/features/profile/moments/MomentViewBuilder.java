/*
 * Turns a Moment into the view that renders it, picking the view class from moment.type.id and
 * passing a design mode for where the view will appear. Callers get the shared instance through
 * getInstanceMomentViewBuilder, which stores the context and moment, then call one buildFor
 * method. That method sets buildModeType, builds, and clears the context. A moment without
 * accessGranted gets a Locked view in every mode. buildForFeed can reuse a previous view of the
 * matching class, while the other modes go through build and always create new views.
 */
package com.sellaza.sellaza.ui.features.profile.moments;

import android.content.Context;
import android.view.View;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.profile.moments.audio.Audio;
import com.sellaza.sellaza.ui.features.profile.moments.book.Book;
import com.sellaza.sellaza.ui.features.profile.moments.checkin.Checkin;
import com.sellaza.sellaza.ui.features.profile.moments.hashtag.Hashtag;
import com.sellaza.sellaza.ui.features.profile.moments.locked.Locked;
import com.sellaza.sellaza.ui.features.profile.moments.photo.Photo;
import com.sellaza.sellaza.ui.features.profile.moments.plan.Plan;
import com.sellaza.sellaza.ui.features.profile.moments.selfie.Selfie;
import com.sellaza.sellaza.ui.features.profile.moments.sentence.MomentSentence;
import com.sellaza.sellaza.ui.features.profile.moments.spotify.Spotify;
import com.sellaza.sellaza.ui.features.profile.moments.video.Video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Action0;

public class MomentViewBuilder {
  /**
   * Design modes passed as buildModeType to every moment view's build method, so one moment class
   * can lay itself out differently per screen.
   */
  public static final int BUILD_MODE_DESIGN_TYPE_ZERO = 0;
  public static final int BUILD_MODE_DESIGN_TYPE_PROFILE = 1;
  public static final int BUILD_MODE_DESIGN_TYPE_FEED = 2;
  public static final int BUILD_MODE_DESIGN_TYPE_DASHBOARD = 3;
  public static final int BUILD_MODE_DESIGN_TYPE_DYNAMIC_DASHBOARD = 4;
  public static final int BUILD_MODE_DESIGN_TYPE_RECOMMENDATION = 5;

  /**
   * Kept only in source. It marks fields that hold one of the mode constants above.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface BuildModeType {}

  /**
   * One shared instance. Each getInstance call overwrites context and moment, so build right after
   * getting it. The context is dropped once a view is built, so get the instance again before each
   * build.
   */
  private static MomentViewBuilder momentViewBuilderInstance;

  /**
   * Set by each public buildFor method just before building. It stays on the shared instance until
   * the next buildFor call.
   */
  private @BuildModeType int buildModeType;
  private Context context;
  private Moment moment;
  /**
   * Set only by buildForDynamicDashboard and never cleared here, so later builds in other modes
   * still pass the last action to Photo, Plan and Checkin.
   */
  private Action0 actionCloseMomentPreview;

  private MomentViewBuilder(Context context, Moment moment) {
    this.context = context;
    this.moment = moment;
  }

  /**
   * The first call creates the instance. Later calls reuse it and overwrite its context and
   * moment, so values from an earlier call do not survive.
   */
  public static MomentViewBuilder getInstanceMomentViewBuilder(Context context, Moment moment) {
    if (momentViewBuilderInstance != null) {
      momentViewBuilderInstance.setContext(context);
      momentViewBuilderInstance.setMoment(moment);
    } else {
      momentViewBuilderInstance = new MomentViewBuilder(context, moment);
    }
    return momentViewBuilderInstance;
  }

  //BUILDERS
  public View buildForProfile(boolean isPreview) {
    buildModeType = BUILD_MODE_DESIGN_TYPE_PROFILE;
    return releaseContext(build(isPreview));
  }

  // Reuses the previous view when it already has the right moment type
  public View buildForFeed(View previousView){
    // Stays null for an unknown type id, and that null is returned.
    View view = null;
    buildModeType = BUILD_MODE_DESIGN_TYPE_FEED;
    // A locked moment always gets a new Locked view, and previousView is ignored.
    if (!moment.accessGranted) return releaseContext(Locked.build(context, moment, buildModeType));
    switch (moment.type.id) {
      case 48: // hashtag
        // Reuse needs an exact class match. The reused view gets the new moment and refreshes
        // instead of being inflated again.
        if (previousView != null && (previousView instanceof Hashtag)){
          Hashtag hashtag = (Hashtag) previousView;
          hashtag.setMoment(moment);
          hashtag.refresh();
          view = previousView;
        } else {
          view = Hashtag.build(context, moment, buildModeType);
        }
        // Every branch tags the view with the current moment id, so a reused view no longer
        // carries the old moment's tag.
        view.setTag(moment.id);
        break;
      case 43: // video
        if (previousView != null && (previousView instanceof Video)) {
          Video video = (Video) previousView;
          video.setMoment(moment);
          video.refresh();
          view = previousView;
        } else {
          view = Video.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 40: // photo
        if (previousView != null && (previousView instanceof Photo)) {
          Photo photo = (Photo) previousView;
          // The photo view clears its previous photo before it takes the new moment.
          photo.deletePhoto();
          photo.setMoment(moment);
          photo.refresh();
          view = previousView;
        } else {
          view = Photo.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 50: // plan
        if (previousView != null && (previousView instanceof Plan)) {
          Plan plan = (Plan) previousView;
          plan.setMoment(moment);
          plan.refresh();
          view = previousView;
        } else {
          view = Plan.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 45: // book
        if (previousView != null && (previousView instanceof Book)) {
          Book book = (Book) previousView;
          book.setMoment(moment);
          book.refresh();
          view = previousView;
        } else {
          view = Book.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 39: // audio
        if (previousView != null && (previousView instanceof Audio)) {
          Audio audio = (Audio) previousView;
          audio.setMoment(moment);
          audio.refresh();
          view = previousView;
        } else {
          view = Audio.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 44: // checkin
        if (previousView != null && (previousView instanceof Checkin)) {
          Checkin checkin = (Checkin) previousView;
          checkin.setMoment(moment);
          checkin.refresh();
          view = previousView;
        } else {
          view = Checkin.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 119: // selfie
        if (previousView != null && (previousView instanceof Selfie)) {
          Selfie selfie = (Selfie) previousView;
          // Selfie is the only reused view that also gets the moment's user before the moment is
          // set.
          selfie.setUser(moment.user);
          selfie.setMoment(moment);
          selfie.refresh();
          view = previousView;
        } else {
          // Feed mode renders selfies with Selfie, matching build's feed branch. Feed builds never
          // pass actionCloseMomentPreview or isPreview.
          view = Selfie.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      case 41: { // spotify
        if (previousView != null && (previousView instanceof Spotify)) {
          Spotify spotify = (Spotify) previousView;
          spotify.setMoment(moment);
          spotify.refresh();
          view = previousView;
        } else {
          view = Spotify.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      }
      case 141: { // sentence
        if (previousView != null && (previousView instanceof MomentSentence)){
          MomentSentence momentSentence = (MomentSentence) previousView;
          momentSentence.setMoment(moment);
          momentSentence.refresh();
          view = previousView;
        } else {
          view = MomentSentence.build(context, moment, buildModeType);
        }
        view.setTag(moment.id);
        break;
      }
      // Unknown type ids give no view, so callers must handle a null result.
      default:
        view = null;
        break;
    }
    // The context is cleared even when view is null or a view was reused.
    return releaseContext(view);
  }

  public View buildForRecommendations(){
    buildModeType = BUILD_MODE_DESIGN_TYPE_RECOMMENDATION;
    return releaseContext(build(false));
  }

  /**
   * Bookmarks share the profile design mode but never build a preview.
   */
  public View buildForBookmarks() {
    buildModeType = BUILD_MODE_DESIGN_TYPE_PROFILE;
    return releaseContext(build(false));
  }

  public View buildForDashboard() {
    buildModeType = BUILD_MODE_DESIGN_TYPE_DASHBOARD;
    return releaseContext(build(false));
  }
  /**
   * The action is stored on the shared instance so build can pass it to Photo, Plan and Checkin.
   */
  public View buildForDynamicDashboard(Action0 actionCloseMomentPreview) {
    buildModeType = BUILD_MODE_DESIGN_TYPE_DYNAMIC_DASHBOARD;
    this.actionCloseMomentPreview = actionCloseMomentPreview;
    return releaseContext(build(false));
  }

  /**
   * Always creates a new view. It needs context and moment set since the last releaseContext, or
   * the view builders receive a null context.
   */
  private View build(boolean isPreview) {
    // The lock check comes before the type switch, so a moment without access never reaches a
    // type-specific view.
    if (!moment.accessGranted) return Locked.build(context, moment, buildModeType);
    View view = null;
    switch (moment.type.id) {
      case 48: // hashtag
        view = Hashtag.build(context, moment, buildModeType);
        break;
      case 43: // video
        view = Video.build(context, moment, buildModeType);
        break;
      case 40: // photo
        view = Photo.build(context, moment, buildModeType, actionCloseMomentPreview, isPreview);
        break;
      case 50: // plan
        view = Plan.build(context, moment, buildModeType, actionCloseMomentPreview);
        break;
      case 45: // book
        view = Book.build(context, moment, buildModeType);
        break;
      case 39: // audio
        view = Audio.build(context, moment, buildModeType);
        break;
      case 44: // checkin
        view = Checkin.build(context, moment, buildModeType, actionCloseMomentPreview);
        break;
      case 41: // spotify
        view = Spotify.build(context, moment, buildModeType);
        break;
      case 119: // selfie
        // Selfie moments use Selfie only in feed mode. Every other mode shows them as a Photo,
        // without actionCloseMomentPreview.
        if (buildModeType == BUILD_MODE_DESIGN_TYPE_FEED) {
          view = Selfie.build(context, moment, buildModeType);
        } else {
          view = Photo.build(context, moment, buildModeType, isPreview);
        }
        break;
      case 141: // sentence
        view = MomentSentence.build(context, moment, buildModeType);
        break;
      // Unknown type ids fall through and return null.
      default:
        break;
    }
    return view;
  }

  /**
   * Clearing the context leaves the static instance with no reference to it after a build. The
   * next build must go through getInstanceMomentViewBuilder or setContext first.
   */
  private View releaseContext(View view) {
    context = null;
    return view;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setMoment(Moment moment) {
    this.moment = moment;
  }
}
