/*
 * Opens profiles in the Profile activity under Robolectric and exercises individual moment cards:
 * the photo preview gestures, like, bookmark and report actions, audio and song playback, video,
 * check-in and plan place details, and the owner's options menu. Each test seeds moments for a
 * user through Seed, opens the profile with open until the pager has the expected page count, then
 * reaches a card with card, which pages from the start until that card type appears. Actions are
 * verified by polling with Seed.until against the StandIn server's relations, its moments map or
 * its recommendations, and against the views. Touch input is built from raw MotionEvents through
 * touch, with doubleTap and the swipe loops timing their events from SystemClock.uptimeMillis.
 */
package com.sellaza.sellaza.ui.features.profile.moments;

import static com.sellaza.sellaza.Seed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.features.profile.moments.audio.Audio;
import com.sellaza.sellaza.ui.features.profile.moments.checkin.Checkin;
import com.sellaza.sellaza.ui.features.profile.moments.group.spotify.MomentGroupSpotify;
import com.sellaza.sellaza.ui.features.profile.moments.photo.Photo;
import com.sellaza.sellaza.ui.features.profile.moments.photo.preview.PhotoPreview;
import com.sellaza.sellaza.ui.features.profile.moments.plan.Plan;
import com.sellaza.sellaza.ui.features.profile.moments.video.Video;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** The moments on a profile: zooming, liking, bookmarking, reporting, playing, places, and the owner's options. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /**
     * Rebuilt by signIn before every test so that server relations and seeded moments do not carry
     * over between tests.
     */
    private StandIn server;
    private JsonObject me;
    private JsonObject mario;

    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Lucia", 2, Seed.MADRID);
        mario = Seed.user("Mario", 1, Seed.MADRID);
        Seed.signIn(me);
    }

    /**
     * Falls back to id when user_id is absent, so the same helper yields user ids and moment ids
     * such as id(first) or id(song).
     */
    private static int id(JsonObject o) {
        return o.has("user_id") ? o.get("user_id").getAsInt() : o.get("id").getAsInt();
    }

    /** Opens a profile and drags its pager, which takes in the loaded moments, until it has that many pages. */
    private static Profile open(JsonObject user, int pages) {
        // No profile_mode extra is passed here; with one seeded moment the tests expect 4 pages,
        // with two moments 5 pages, and with three moments 6 pages.
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_user_id", id(user)));
        until(() -> {
            // Returns false until the pager and its adapter exist, so that pager(profile) is never
            // called on an empty search result.
            if (Seed.find(profile.getWindow().getDecorView(), ViewPager.class).isEmpty() || pager(profile).getAdapter() == null) return false;
            pager(profile).beginFakeDrag();
            pager(profile).endFakeDrag();
            return pager(profile).getAdapter().getCount() == pages;
        });
        return profile;
    }

    private static ViewPager pager(Profile profile) {
        // Seed.find returns a list; the first ViewPager found in the decor view is used.
        return Seed.find(profile.getWindow().getDecorView(), ViewPager.class).get(0);
    }

    /** Pages from the start to the first card of that class and returns it. */
    private static <T extends View> T card(Profile profile, Class<T> type) {
        ViewPager pager = pager(profile);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = null;
            // At each position the pager holds the current page and its neighbours as children, so
            // the leftmost match is taken; visiting positions from zero then yields the first card
            // of that class.
            for (int c = 0; c < pager.getChildCount(); c++)
                if (type.isInstance(pager.getChildAt(c)) && (page == null || pager.getChildAt(c).getLeft() < page.getLeft()))
                    page = pager.getChildAt(c);
            if (page != null) return type.cast(page);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends DialogFragment> T dialog(Profile profile, Class<T> type) {
        return profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(d -> d.getDialog() != null).findFirst().orElse(null);
    }

    /**
     * Sends one MotionEvent straight to the view and recycles it afterwards, since obtain takes it
     * from a shared pool.
     */
    private static void touch(View view, int action, long down, long at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void doubleTap(View view) {
        // Two taps 150 ms apart at the same point, each lasting 50 ms, and then the looper is
        // idled for 500 ms so that any pending gesture callbacks run before the scale is read.
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(view, MotionEvent.ACTION_UP, t, t + 50, 100, 100);
        touch(view, MotionEvent.ACTION_DOWN, t + 150, t + 150, 100, 100);
        touch(view, MotionEvent.ACTION_UP, t + 150, t + 200, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Reads the horizontal scale from the image matrix; the zoom assertions compare it before and
     * after each double tap.
     */
    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void aPhotoOpensFullScreenZoomsAndIsSwipedAway() {
        Seed.moment(mario, 40, "En la playa");
        Profile profile = open(mario, 4);
        card(profile, Photo.class).findViewById(R.id.feature_momentphoto_photo).performClick();
        until(() -> dialog(profile, PhotoPreview.class) != null);
        ImageView image = dialog(profile, PhotoPreview.class).getDialog().findViewById(R.id.preview_image);
        // A 100 by 100 bitmap is set so the preview has a concrete image to fit and scale, and the
        // fitted scale is read after that.
        image.setImageBitmap(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
        float fitted = scale(image);
        doubleTap(image);
        // The first double tap should double the fitted scale, and the second should return it to
        // the fitted value, each within 0.01.
        assertEquals(2 * fitted, scale(image), 0.01);
        doubleTap(image);
        assertEquals(fitted, scale(image), 0.01);

        long t = SystemClock.uptimeMillis();
        // A single downward drag from y 100 to y 500, that is 400 pixels, should dismiss the
        // preview dialog.
        touch(image, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, t, t + 20, 100, 300);
        touch(image, MotionEvent.ACTION_UP, t, t + 40, 100, 500);
        until(() -> dialog(profile, PhotoPreview.class) == null);
    }

    @Test
    public void aMomentIsLikedBookmarkedHiddenAndComplainedAboutThenItsAuthorIsBlocked() {
        // A balance of 5 lets the likes below go through without running out.
        me.addProperty("balance", 5f);
        Seed.moment(mario, 40, "Tercero");
        JsonObject second = Seed.moment(mario, 40, "Segundo");
        // Seeded last, this moment is the one the first Photo card shows; the assertions below tie
        // like_moment, moment_favourite and moment_block to it.
        JsonObject first = Seed.moment(mario, 40, "Primero");
        Profile profile = open(mario, 6);
        int pages = pager(profile).getAdapter().getCount();
        Photo photo = card(profile, Photo.class);
        ImageView like = photo.findViewById(R.id.feature_profile_moment_like);
        like.performClick();
        // The like must register on the server and also switch the icon to its active resource
        // before the unlike tap is sent.
        until(() -> server.related("like_moment", id(me), id(first))
                && shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.newfeed_like_icon_act);
        photo.findViewById(R.id.feature_profile_moment_like).performClick();
        until(() -> !server.related("like_moment", id(me), id(first)));
        photo.findViewById(R.id.moments_menu_bookmark).performClick();
        until(() -> server.related("moment_favourite", id(me), id(first)));

        int[] options = {R.id.dialog_report_hide, R.id.dialog_report_complain, R.id.dialog_report_block};
        for (int k = 0; k < options.length; k++) {
            card(profile, Photo.class).findViewById(R.id.feature_profile_moment_more).performClick();
            until(() -> dialog(profile, ReportDialog.class) != null);
            dialog(profile, ReportDialog.class).getDialog().findViewById(options[k]).performClick();
            if (options[k] == R.id.dialog_report_complain) {
                until(() -> dialog(profile, ComplainDialog.class) != null);
                ((EditText) dialog(profile, ComplainDialog.class).getDialog().findViewById(R.id.info)).setText("Contenido ofensivo");
                dialog(profile, ComplainDialog.class).getDialog().findViewById(R.id.confirm).performClick();
            }
            // Worked through with 6 pages: hiding leaves 5, the complaint leaves 4, and for the
            // block no count is awaited because the whole profile closes.
            int left = pages - k - 1;
            if (k < 2) until(() -> pager(profile).getAdapter().getCount() == left && dialog(profile, ReportDialog.class) == null);
        }
        // The hide option recorded moment_block on the first moment; once it was gone, the first
        // Photo card was the second moment, so the complaint landed there.
        assertTrue(server.related("moment_block", id(me), id(first)));
        assertTrue(server.related("moment_complaint", id(me), id(second)));
        until(() -> server.related("block", id(me), id(mario)) && profile.isFinishing());
    }

    private static void layout(ListView list) {
        // The list is given a fixed 1080 by 1920 size and laid out so that its rows exist as child
        // views before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aVoiceNoteAndASongOfTheGroupPlayAndTheSongIsLikedAndBookmarkedBySwiping() {
        me.addProperty("balance", 5f);
        JsonObject note = Seed.moment(mario, 39, "Escucha esto");
        JsonObject song = Seed.moment(mario, 41, "Mi canción");
        JsonObject track = new JsonObject();
        track.addProperty("name", "La flaca");
        JsonArray artists = new JsonArray();
        JsonObject artist = new JsonObject();
        artist.addProperty("name", "Jarabe de Palo");
        artists.add(artist);
        track.add("artists", artists);
        track.addProperty("preview_url", server.base + "/catalogue/previews/laflaca.wav");
        song.add("spotify", track);
        // MediaInfo registers each source's duration, 5000 ms for the note and 30000 ms for the
        // song preview, with zero preparation delay, so the shadow player can prepare them.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getAsJsonObject("file").get("file").getAsString()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.get("preview_url").getAsString()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Profile profile = open(mario, 5);

        Audio audio = card(profile, Audio.class);
        // The player view's clickable ImageView is taken as the play control; get fails the test
        // if none has a click listener.
        Seed.find(audio.findViewById(R.id.feature_momentaudio_player), ImageView.class).stream()
                .filter(View::hasOnClickListeners).findFirst().get().performClick();
        // Playback is confirmed through the shared MediaPlayerHelper, which must be playing and
        // loaded with this moment's id.
        until(() -> MediaPlayerHelper.getInstance().isPlaying() && MediaPlayerHelper.getInstance().isLoadMomentId(id(note)));

        ListView list = Seed.find(card(profile, MomentGroupSpotify.class), ListView.class).get(0);
        layout(list);
        assertEquals(1, list.getCount());
        // Clicking the song row should switch the same MediaPlayerHelper to the song moment.
        list.getChildAt(0).findViewById(R.id.feature_momentgroup_item_spotify_parent).performClick();
        until(() -> MediaPlayerHelper.getInstance().isPlaying() && MediaPlayerHelper.getInstance().isLoadMomentId(id(song)));

        // Each pass lays the list out again, swipes the first row left from x 900 to x 300, and
        // clicks child number item of the row's first child, so two passes press the first two
        // revealed buttons.
        for (int item = 0; item < 2; item++) {
            layout(list);
            long t = SystemClock.uptimeMillis();
            touch(list, MotionEvent.ACTION_DOWN, t, t, 900, 20);
            touch(list, MotionEvent.ACTION_MOVE, t, t + 20, 700, 20);
            touch(list, MotionEvent.ACTION_MOVE, t, t + 40, 300, 20);
            touch(list, MotionEvent.ACTION_UP, t, t + 60, 300, 20);
            ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(item).performClick();
            // Idles the looper after each click so the second swipe starts from a settled list.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Between them, the two swiped buttons must leave both a like and a bookmark on the song
        // moment.
        until(() -> server.related("like_moment", id(me), id(song)) && server.related("moment_favourite", id(me), id(song)));
    }

    @Test
    public void anUploadedVideoPlaysToItsEnd() {
        Seed.moment(mario, 43, "Mi vídeo");
        Profile profile = open(mario, 4);
        View overlay = card(profile, Video.class).findViewById(R.id.moments_player);
        // Clicking hides the player overlay straight away; it is expected to become visible again
        // when playback reaches its end.
        overlay.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        until(() -> overlay.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCheckinAndAPlanShowTheirPlaceMapAndTypes() {
        // The check-in is given a resourceUri, and the plan's text is a JSON body whose where_spec
        // holds that same value.
        Seed.moment(mario, 44, "Un café").addProperty("resourceUri", "4b0e8e46f964a520c75a23e3");
        Seed.moment(mario, 50, "{\"plan_type_id\":172,\"when\":{\"when_type_id\":116,\"when_spec\":\"\"},"
                + "\"where\":{\"where_type_id\":112,\"where_spec\":\"4b0e8e46f964a520c75a23e3\"},\"what\":\"¿Alguien se apunta?\"}");
        Profile profile = open(mario, 5);
        Checkin checkin = card(profile, Checkin.class);
        // The venue name is awaited, since it is filled in after loading, before the address is
        // checked.
        until(() -> "Café Comercial".contentEquals(((TextView) checkin.findViewById(R.id.feature_momentcheckin_venuename)).getText()));
        assertEquals("Glorieta de Bilbao, 7", ((TextView) checkin.findViewById(R.id.feature_momentcheckin_venueaddress)).getText().toString());
        // The map's URL is read from ImageLoader's pending or loaded URI for the map ImageView and
        // checked for its size, its centre and its zoom.
        String map = ImageLoader.getInstance().getLoadingUriForView((ImageView) checkin.findViewById(R.id.feature_momentcheckin_map));
        assertNotNull(map);
        assertTrue(map, map.contains("size=320x100") && map.contains("center=40.428900,-3.701700") && map.contains("zoom=15"));

        Plan plan = card(profile, Plan.class);
        // The plan's location, type and time labels are awaited together, since they appear only
        // after loading; the location shows in upper case.
        until(() -> "CAFÉ COMERCIAL".contentEquals(((TextView) plan.findViewById(R.id.feature_momentplan_planlocation)).getText())
                && "#Cine".contentEquals(((TextView) plan.findViewById(R.id.feature_momentplan_plantype)).getText())
                && "ESTE FIN DE SEMANA".contentEquals(((TextView) plan.findViewById(R.id.feature_momentplan_plantime)).getText()));
        assertEquals("¿Alguien se apunta?", ((TextView) plan.findViewById(R.id.feature_momentplan_text)).getText().toString());
    }

    @Test
    public void theOwnerMakesAMomentPrivateThenDeletesIt() {
        // The moment belongs to the signed-in user, so the Photo card shows the owner's options
        // icon, which the test asserts is visible.
        JsonObject moment = Seed.moment(me, 40, "Mi foto");
        Profile profile = open(me, 5);
        int pages = pager(profile).getAdapter().getCount();
        View options = card(profile, Photo.class).findViewById(R.id.options_icon);
        assertTrue(options.isShown());
        options.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is invoked directly with the second item; the test expects it
        // to set the moment's momentVolume id to 54.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        until(() -> moment.getAsJsonObject("momentVolume").get("id").getAsInt() == 54);

        options.performClick();
        PopupMenu again = ShadowPopupMenu.getLatestPopupMenu();
        // The menu is rebuilt on each click; the title of the third item is checked against the
        // delete string before that item is chosen.
        assertEquals(profile.getString(R.string.layout_delete), again.getMenu().getItem(2).getTitle().toString());
        shadowOf(again).getOnMenuItemClickListener().onMenuItemClick(again.getMenu().getItem(2));
        // Deleting removes the moment from the server's moments map and one page from the pager.
        until(() -> !server.moments.containsKey(id(moment)) && pager(profile).getAdapter().getCount() == pages - 1);
        profile.onBackPressed();
        // The back result lists the deleted moments as parcelables, and the first of them carries
        // this moment's id.
        assertEquals(id(moment), (int) ((com.sellaza.sellaza.domain.models.Moment) shadowOf(profile).getResultIntent()
                .getParcelableArrayListExtra("profile_deleted_moments_parcelable").get(0)).id);
    }
}
