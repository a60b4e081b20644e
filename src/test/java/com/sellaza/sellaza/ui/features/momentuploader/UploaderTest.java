/*
 * Publishes each kind of moment through the Uploader. A test opens it with a kind extra, drives
 * the picker it asks for (song, book, place, voice recorder, plan, camera or gallery), hands the
 * picker's result back, sends, and reads the stored moment from the StandIn server. Publish keeps
 * the last asked-for request in static state, so asked() or picker() must run before answer() or
 * reply() for the same activity. Further tests cover images shared from another app, link moments,
 * cropping, the dashboard's creation menu and the size limit on videos.
 */
package com.sellaza.sellaza.ui.features.momentuploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.receivesharedimage.ReceiveSharedImage;
import com.sellaza.sellaza.views.SellazaHashtag;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/** Publishing each kind of moment from the uploader through its picker to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploaderTest {

    /**
     * The id of the user signed in for this test; moments are checked to belong to it.
     */
    private int me;

    @Before
    public void signIn() {
        me = Publish.signIn();
        // All four permissions are granted up front, so the permission screens pass and the
        // camera, recorder and storage pickers open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The moment's kind as the server stores it, read from momentType.id; the overload below types
     * into the toolbar search field that pickers filter on.
     */
    private static int type(JsonObject moment) {
        return moment.getAsJsonObject("momentType").get("id").getAsInt();
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.toolbar_search_text)).setText(text);
    }

    @Test
    public void songMomentCarriesTheChosenTrackAndHashtags() {
        // Kind 3 opens the song picker; the test waits for its grid to fill, then taps row 0,
        // whose track is asserted below as "La flaca".
        Uploader uploader = Publish.uploader(3);
        Activity songs = Publish.until(Publish.picker(uploader), a -> Publish.listed(a, R.id.spotify_albumlist_grid));
        Publish.tapRow(songs, R.id.spotify_albumlist_grid, 0);
        // Passes the picker's result code and intent to the uploader, as onActivityResult would
        // receive them.
        Publish.answer(uploader, songs);
        JsonObject moment = Publish.send(uploader, "Para empezar el día #buenrollo");
        assertEquals(41, type(moment));
        assertEquals("La flaca", moment.getAsJsonObject("spotify").get("name").getAsString());
        // A hashtag written in the text is also stored as a separate entry in the moment's
        // hashtags array.
        assertEquals("#buenrollo", moment.getAsJsonArray("hashtags").get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(me, moment.get("userId").getAsInt());
        // signIn creates a new user each time, so the author's moment counter goes from 0 to
        // exactly 1.
        assertEquals(1, AppDriver.server().user(me).get("counter_user_moments").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(uploader).getResultCode());
    }

    @Test
    public void bookMomentFromASearchIsPrivateWhenChosen() {
        Uploader uploader = Publish.uploader(7);
        Activity books = Publish.until(Publish.picker(uploader), a -> Publish.listed(a, R.id.books_albumlist_grid));
        // Searching "zafon" narrows the grid to a single book; the test waits for a count of 1
        // before tapping the row.
        type(books, "zafon");
        Publish.until(books, a -> ((AdapterView<?>) a.findViewById(R.id.books_albumlist_grid)).getAdapter().getCount() == 1);
        Publish.tapRow(books, R.id.books_albumlist_grid, 0);
        Publish.answer(uploader, books);
        // The visibility spinner is looked up only after the book result is back; selecting its
        // entry 1 gives the stored momentVolume id 54.
        AppDriver.follow(uploader, 2000, a -> a.findViewById(R.id.toolbar_selector) != null);
        ((Spinner) uploader.findViewById(R.id.toolbar_selector)).setSelection(1);
        JsonObject moment = Publish.send(uploader, "Releyendo");
        assertEquals(45, type(moment));
        assertEquals("La sombra del viento", moment.getAsJsonObject("book").get("title").getAsString());
        assertEquals(54, moment.getAsJsonObject("momentVolume").get("id").getAsInt());
    }

    @Test
    public void placeMomentIsANearbyVenue() {
        Uploader uploader = Publish.uploader(5);
        Activity places = Publish.until(Publish.picker(uploader), a -> Publish.listed(a, R.id.foursquare_venuelist));
        // Only the 6 venues within radius of a Madrid user are listed.
        assertEquals("Madrid only: Barcelona is beyond the radius", 6, ((AdapterView<?>) places.findViewById(R.id.foursquare_venuelist)).getAdapter().getCount());
        type(places, "prado");
        Publish.until(places, a -> ((AdapterView<?>) a.findViewById(R.id.foursquare_venuelist)).getAdapter().getCount() == 1);
        Publish.tapRow(places, R.id.foursquare_venuelist, 0);
        Publish.answer(uploader, places);
        // A place moment can be sent with empty text; its latitude is the chosen venue's.
        JsonObject moment = Publish.send(uploader, "");
        assertEquals(44, type(moment));
        assertEquals("Museo del Prado", moment.getAsJsonObject("venue_info").get("name").getAsString());
        assertEquals(40.4138, moment.get("latMoment").getAsDouble(), 1e-6);
    }

    @Test
    public void voiceNoteIsRecordedUploadedAndPublished() throws IOException {
        Uploader uploader = Publish.uploader(4);
        Activity recorder = Publish.picker(uploader);
        // The first tap on the player starts recording and the second stops it; a condition that
        // is never true makes follow run the app for the full 3000 ms in between.
        Publish.click(recorder.findViewById(R.id.audiorecord_player));
        AppDriver.follow(recorder, 3000, a -> false);
        Publish.click(recorder.findViewById(R.id.audiorecord_player));
        String filename = shadowOf(recorder).getResultIntent().getStringExtra("filename");
        assertTrue(filename, filename.matches(".*/SELLAZA/sellaza_audionote_\\d+\\.mp4"));
        // A short fixed byte array is written into the recorded file before it is handed back and
        // uploaded.
        try (FileOutputStream out = new FileOutputStream(filename)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0, 'M', '4', 'A', ' ', 'i', 's', 'o', 'm'});
        }
        Publish.answer(uploader, recorder);
        JsonObject moment = Publish.send(uploader, "Escuchad esto");
        assertEquals(39, type(moment));
        assertTrue(moment.getAsJsonObject("file").get("file").getAsString().endsWith(".mp4"));
    }

    @Test
    public void voiceNoteBeingRecordedIsStoppedAndReturnedWhenTheScreenIsLeft() {
        Activity recorder = Publish.picker(Publish.uploader(4));
        Publish.click(recorder.findViewById(R.id.audiorecord_player));
        AppDriver.follow(recorder, 1500, a -> false);
        // Pausing the recorder mid-recording finishes it with RESULT_OK and a file name, just as
        // the second tap does.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recorder);
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        assertTrue(shadowOf(recorder).getResultIntent().getStringExtra("filename").endsWith(".mp4"));
    }

    @Test
    public void planNeedsATextAndCarriesTypeWhenAndWhere() {
        Uploader uploader = Publish.uploader(8);
        AppCompatActivity plan = (AppCompatActivity) Publish.picker(uploader);
        Publish.until(plan, a -> Publish.listed(a, R.id.plans));
        AdapterView<?> plans = plan.findViewById(R.id.plans);
        ((SellazaHashtag) plans.getAdapter().getView(2, null, plans).findViewById(R.id.sellaza_hashtag_impl)).getCheckBox().setChecked(true);
        // The checkbox of the hashtag in row 2 picks the plan type, stored later as plan_type_id
        // 172.
        Publish.click(plan.findViewById(R.id.toolbar_done));
        AppDriver.follow(plan, 300, a -> false);
        // A fixed day whose picker is cancelled is no choice, though an earlier one showed Continue.
        Publish.click(plan.findViewById(R.id.today));
        Publish.click(plan.findViewById(R.id.fixed));
        ((DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("showit!")).getDialog().cancel();
        // With the date picker cancelled, Done does not advance: the venue list never appears.
        Publish.click(plan.findViewById(R.id.toolbar_done));
        assertNull(plan.findViewById(R.id.foursquare_venuelist));
        // Weekend is a valid choice, so Done moves on to the venue step; it is stored later as
        // when_type_id 116.
        Publish.click(plan.findViewById(R.id.weekend));
        Publish.click(plan.findViewById(R.id.toolbar_done));
        Publish.until(plan, a -> a.findViewById(R.id.foursquare_venuelist) != null);
        type(plan, "golem");
        Publish.until(plan, a -> ((AdapterView<?>) a.findViewById(R.id.foursquare_venuelist)).getAdapter().getCount() == 1);
        Publish.tapRow(plan, R.id.foursquare_venuelist, 0);
        Publish.answer(uploader, plan);

        AppDriver.follow(uploader, 2000, a -> a.findViewById(R.id.uploads_send_text) != null);
        // Sending with no text does nothing: after 500 ms the uploader is still open, and only the
        // send with text below publishes.
        Publish.click(uploader.findViewById(R.id.toolbar_send));
        AppDriver.follow(uploader, 500, a -> false);
        assertFalse(uploader.isFinishing());
        JsonObject moment = Publish.send(uploader, "¿Alguien se apunta?");
        assertEquals(50, type(moment));
        // The plan's details travel as a JSON string in the moment's text, parsed here to check
        // the type, the when, the venue id used as where_spec and the what.
        JsonObject text = JsonParser.parseString(moment.get("text").getAsString()).getAsJsonObject();
        assertEquals(172, text.get("plan_type_id").getAsInt());
        assertEquals(116, text.getAsJsonObject("when").get("when_type_id").getAsInt());
        assertEquals("4c1f6a2b8b3aa593a4ba7b73", text.getAsJsonObject("where").get("where_spec").getAsString());
        assertEquals("¿Alguien se apunta?", text.get("what").getAsString());
    }

    /**
     * Fixed PNG bytes decoded once and used as the file content for the camera and picked images.
     */
    private static final byte[] PNG = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Test
    public void cameraPhotoIsPublishedAndReturnedAsTheSelfieOrClosesWhenCancelled() throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the uploader finds a camera to ask.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Uploader uploader = Publish.uploader(1);
        // The camera reply carries no data, so the photo must already be where EXTRA_OUTPUT
        // points: the file-provider URI maps to SELLAZA/file-reduced.jpg on external storage, and
        // the test writes the image there.
        Uri output = Publish.asked(uploader).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.sellaza.sellaza.fileprovider/sellaza/file-reduced.jpg", output.toString());
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "SELLAZA/file-reduced.jpg"))) {
            out.write(PNG);
        }
        Publish.reply(uploader, Activity.RESULT_OK, null);
        JsonObject moment = Publish.send(uploader, "Recién levantada");
        assertEquals(40, type(moment));
        Intent result = shadowOf(uploader).getResultIntent();
        // The result given back to the caller carries type 119 and the uploaded file's URL as the
        // selfie.
        assertEquals(119, result.getIntExtra("type", 0));
        assertEquals(moment.getAsJsonObject("file").get("file").getAsString(), result.getStringExtra("selfie"));

        Uploader cancelled = Publish.uploader(1);
        Publish.asked(cancelled);
        // A cancelled camera reply closes the uploader without publishing.
        Publish.reply(cancelled, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
    }

    private static Uri image(long size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto" + size + ".png");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(PNG);
            out.setLength(Math.max(out.length(), size));
        }
        return Uri.fromFile(file);
    }

    private static Uploader pick(int button, Uri picked) {
        Uploader uploader = Publish.uploader(2);
        // Kind 2 first shows a mode dialog tagged "showit!"; the chosen button decides which
        // picker is asked for, and the reply delivers the picked URI as the intent's data.
        DialogFragment mode = (DialogFragment) uploader.getSupportFragmentManager().findFragmentByTag("showit!");
        Publish.click(mode.getDialog().findViewById(button));
        Publish.asked(uploader);
        Publish.reply(uploader, Activity.RESULT_OK, new Intent().setData(picked));
        return uploader;
    }

    @Test
    public void imageIsUploadedAndAVideoOver25MegabytesIsRefused() throws IOException {
        JsonObject moment = Publish.send(pick(R.id.dialog_open_camera, image(100)), "Atardecer en Madrid");
        assertEquals(40, type(moment));
        assertTrue(moment.getAsJsonObject("file").get("file").getAsString().startsWith(AppDriver.server().base));

        // 26,214,401 bytes is 25 × 1,048,576 + 1, one byte over 25 MB.
        Uploader tooBig = pick(R.id.dialog_open_videocamera, image(26_214_401L));
        int before = Publish.mine().size();
        AppDriver.follow(tooBig, 2000, a -> a.findViewById(R.id.uploads_send_text) != null);
        Publish.click(tooBig.findViewById(R.id.toolbar_send));
        AppDriver.follow(tooBig, 1000, a -> false);
        // The oversized video is refused: the uploader stays open, no moment is added and Send is
        // enabled again.
        assertFalse(tooBig.isFinishing());
        assertEquals(before, Publish.mine().size());
        assertTrue(tooBig.findViewById(R.id.toolbar_send).isEnabled());
    }

    private static Activity share(Uri image) {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ReceiveSharedImage.class)
                .setAction(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image));
    }

    @Test
    public void imageSharedFromAnotherAppIsPublishedThenTheDashboardOpensOrAfterLoggingIn() throws IOException {
        Activity receiver = share(image(100));
        // The receiver starts the uploader for the shared image, and picker runs that request.
        Uploader uploader = (Uploader) Publish.picker(receiver);
        JsonObject moment = Publish.send(uploader, "Compartida desde la galería");
        assertEquals(40, type(moment));
        assertEquals(me, moment.get("userId").getAsInt());
        // Returning the uploader's result to the receiver makes it go on to the dashboard.
        Publish.answer(receiver, uploader);
        assertTrue(AppDriver.followTo(receiver, DashboardActivity.class) instanceof DashboardActivity);

        // With an unusable refresh token, the next share goes to log in and keeps the image URI in
        // uri_shared_image; after logging in as another user, the uploader opens with that image.
        Preferences.saveString(Preferences.REFRESH_TOKEN, "caducado");
        Activity login = AppDriver.followTo(share(image(100)), LoginHost.class);
        assertTrue(login instanceof LoginHost);
        assertEquals(image(100).toString(), login.getIntent().getStringExtra("uri_shared_image"));
        ((EditText) login.findViewById(R.id.login_username)).setText(Seed.user("Marta", 2, Seed.MADRID).get("_email").getAsString());
        ((EditText) login.findViewById(R.id.login_password)).setText("secreto123");
        Publish.click(login.findViewById(R.id.login_do));
        Uploader afterLogin = (Uploader) AppDriver.followTo(login, Uploader.class);
        assertEquals(40, type(Publish.send(afterLogin, "Compartida antes de entrar")));
    }

    @Test
    public void aLinkInTheTextMakesAVideoOrAWebLinkMoment() {
        // A YouTube link in the text makes a type-46 moment whose resourceUri is the link; another
        // web link makes type 47.
        JsonObject video = Publish.send(Publish.uploader(0), "Mirad https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        assertEquals(46, type(video));
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", video.get("resourceUri").getAsString());
        assertEquals(47, type(Publish.send(Publish.uploader(0), "Receta: https://www.recetas.es/tortilla")));
    }

    @Test
    public void cropCutsTheCentreToTheAskedRatioAndScalesItDownAsJpeg() throws IOException {
        // The photo is 2400×2100: green, with a red band from x=150 to 2250, which is 2100 wide. A
        // centred 1:1 crop is 2100×2100 starting at (2400−2100)/2 = 150, so it is all red, then
        // scaled to 2048×2048. A red pixel at x=1 shows the green margins were cut.
        Bitmap photo = Bitmap.createBitmap(2400, 2100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(150, 0, 2250, 2100, red);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "encuadre.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uploader uploader = Publish.uploader(0);
        // UCrop writes its output into the same file it reads; starting it from the uploader lets
        // picker(uploader) start the crop activity.
        UCrop.of(Uri.fromFile(file), Uri.fromFile(file)).withAspectRatio(1, 1).withMaxResultSize(2048, 2048).start(uploader);
        Activity crop = Publish.picker(uploader);
        assertEquals(Uri.fromFile(file), UCrop.getOutput(shadowOf(crop).getResultIntent()));
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath(), jpeg);
        // The output decodes as JPEG, though the source file was PNG.
        assertEquals("image/jpeg", jpeg.outMimeType);
        assertEquals(2048, cropped.getWidth());
        assertEquals(2048, cropped.getHeight());
        assertTrue(Color.green(cropped.getPixel(1, 1024)) < 60 && Color.red(cropped.getPixel(1, 1024)) > 200);
    }

    @Test
    public void momentCreatedFromTheDashboardMenuIsConfirmedOnTheDashboard() {
        // A condition that is never true runs the new dashboard for 3000 ms before any tap.
        Activity dashboard = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)), 3000, a -> false);
        Publish.click(dashboard.findViewById(R.id.dashboard_moment_creation_button));
        Publish.click(dashboard.findViewById(R.id.dialog_moment_music));
        // The music option starts the uploader for a result, and picker runs that request.
        Uploader uploader = (Uploader) Publish.picker(dashboard);
        Activity songs = Publish.until(Publish.picker(uploader), a -> Publish.listed(a, R.id.spotify_albumlist_grid));
        Publish.tapRow(songs, R.id.spotify_albumlist_grid, 0);
        Publish.answer(uploader, songs);
        assertEquals(41, type(Publish.send(uploader, "Suena en bucle")));
        // The uploader's result is played back on the dashboard, which must then show the
        // confirmation text.
        shadowOf(dashboard).receiveResult(uploader.getIntent(), shadowOf(uploader).getResultCode(), shadowOf(uploader).getResultIntent());
        assertTrue(Seed.find(dashboard.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("Tu momento se ha publicado")));
    }
}
