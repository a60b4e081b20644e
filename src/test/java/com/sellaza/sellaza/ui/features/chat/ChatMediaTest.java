/*
 * Sends and opens chat media between two seeded users. Before each test Publish is signed in,
 * ChatTest.server is pointed at the test server, and the camera, audio and storage permissions are
 * granted. Helpers tap "+", choose a menu item, answer the outside app the chat started, and write
 * media files to the cache. sent() waits until the server holds n messages and the chat's last row
 * shows the expected delivery status. Incoming photo, voice note, song and video rows must open
 * their viewers or players.
 */
package com.sellaza.sellaza.ui.features.chat;

import static com.sellaza.sellaza.ui.features.chat.ChatTest.id;
import static com.sellaza.sellaza.ui.features.chat.ChatTest.messageCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.momentuploader.Publish;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.views.dialogs.ImageZoomDialog;
import com.sellaza.sellaza.views.dialogs.VideoPreviewDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos, selfies, videos, songs, voice notes and places in a chat, sent through the "+" menu and opened. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /**
     * Lucia, the user signed in on the device.
     */
    JsonObject me;
    /**
     * Mario, the other side of every conversation.
     */
    JsonObject mario;

    @Before
    public void signIn() {
        Publish.signIn();
        // ChatTest's static helpers read this server, so it must be assigned before any of them
        // run.
        ChatTest.server = AppDriver.server();
        me = Seed.user("Lucia", 2, Seed.MADRID);
        mario = Seed.user("Mario", 1, Seed.MADRID);
        ChatTest.verifySelfie(mario);
        Seed.signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static DialogFragment shown(FragmentManager fm, Class<? extends DialogFragment> type) {
        // Returns the first fragment of the given type whose dialog exists, or null. plus() relies
        // on this null to report that the menu did not open.
        return (DialogFragment) fm.getFragments().stream().filter(f -> type.isInstance(f) && ((DialogFragment) f).getDialog() != null)
                .findFirst().orElse(null);
    }

    /** Taps "+"; returns the menu if it opened. */
    static DialogFragment plus(ChatHost host) {
        Publish.click(host.findViewById(R.id.messenger_add));
        return shown(host.getSupportFragmentManager(), com.sellaza.sellaza.views.dialogs.MomentCreationChatDialog.class);
    }

    static void choose(ChatHost host, int item) {
        // plus() returns null when the menu does not open, so calling choose in that state throws
        // a NullPointerException.
        Publish.click(plus(host).getDialog().findViewById(item));
    }

    static void photoOrVideo(ChatHost host, int button) {
        choose(host, R.id.dialog_moment_media);
        // CameraModeDialog is found in the chat fragment's child manager, not in the host's
        // manager where the "+" menu lives.
        Publish.click(shown(ChatTest.chat(host).getChildFragmentManager(), com.sellaza.sellaza.views.dialogs.CameraModeDialog.class)
                .getDialog().findViewById(button));
    }

    /** Answers the outside app (gallery, camera, chooser) the chat asked for. */
    static void outside(ChatHost host, Intent result) {
        Publish.asked(host);
        Publish.reply(host, Activity.RESULT_OK, result);
    }

    static Uri file(String name, byte[] bytes) throws IOException {
        // The file goes in the app's cache directory, and a file Uri to it is returned as the data
        // the outside app hands back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return Uri.fromFile(file);
    }

    static byte[] png() {
        // Decodes the embedded Base64 string with flags 0; the result is written as the photo and
        // selfie files.
        return android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);
    }

    /**
     * These bytes are written as the video and voice-note files; the tests check only that those
     * files are uploaded.
     */
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    /**
     * Waits for the conversation to hold n messages, and for the chat to show the sent one as delivered (or, for
     * photos, songs and places, as reloaded from the server); returns the newest as the stand-in keeps it.
     */
    JsonObject sent(ChatHost host, int n) throws Exception {
        // The server's list comes newest first, so element 0 is the message just sent.
        AppDriver.follow(host, 10000, a -> messageCount(me, mario) == n);
        JsonObject newest = ChatTest.load(me, mario).get(0).getAsJsonObject();
        assertEquals(n, messageCount(me, mario));
        // Types 61, 65 and 67, which the tests assert for the photo, song and place, must show
        // RECEIVED. Every other type, such as the selfie's 62, must show DELIVERED.
        Message.DELIVERY_STATUS shown = java.util.Arrays.asList(61, 65, 67).contains(type(newest))
                ? Message.DELIVERY_STATUS.RECEIVED : Message.DELIVERY_STATUS.DELIVERED;
        // Chat rows run oldest first, so the sent message is row n - 1, the reverse of the server
        // list.
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == n && ChatTest.rows(host).getItem(n - 1).deliveryStatus == shown);
        return newest;
    }

    static int type(JsonObject message) {
        return message.getAsJsonObject("message_type").get("id").getAsInt();
    }

    boolean uploaded(JsonObject message) {
        // A message counts as uploaded when its content is a URL under the server's /files/ path.
        return message.get("content").getAsString().startsWith(ChatTest.server.base + "/files/");
    }

    @Test
    public void thePlusMenuWaitsForAReplyThenSendsUploadedPhotoVideoAndSelfie() throws Exception {
        ChatTest.say(me, mario, "Hola Mario");
        ChatHost host = ChatTest.open(mario);
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == 1);
        // With only Lucia's own message in the chat, tapping "+" opens no menu.
        assertNull(plus(host));

        // Only Mario's reply comes live, so no reload of what was written before races the taps below.
        Seed.connectPusher(me);
        ChatTest.say(mario, me, "Hola Lucía");
        // The menu is tried only after Mario's reply has appeared as the second row.
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == 2);
        photoOrVideo(host, R.id.dialog_open_camera);
        outside(host, new Intent().setData(file("foto.png", png())));
        JsonObject photo = sent(host, 3);
        assertEquals(61, type(photo));
        assertTrue(uploaded(photo));

        photoOrVideo(host, R.id.dialog_open_videocamera);
        outside(host, new Intent().setData(file("video.mp4", MP4)));
        JsonObject video = sent(host, 4);
        assertEquals(63, type(video));
        assertTrue(uploaded(video));

        choose(host, R.id.dialog_moment_selfie);
        outside(host, new Intent().setData(file("selfie.png", png())));
        // After the camera result, the selfie goes through one more picker activity, which is
        // answered before the message is sent.
        Activity crop = Publish.picker(host);
        Publish.answer(host, crop);
        JsonObject selfie = sent(host, 5);
        assertEquals(62, type(selfie));
        assertTrue(uploaded(selfie));
    }

    @Test
    public void songVoiceNoteAndPlaceComeFromTheirPickers() throws Exception {
        ChatTest.say(mario, me, "Hola");
        ChatHost host = ChatTest.open(mario);
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == 1);

        choose(host, R.id.dialog_moment_music);
        // The test waits for the album grid to list tracks before tapping row 0, which sends the
        // track named "La flaca".
        Activity songs = Publish.until(Publish.picker(host), a -> Publish.listed(a, R.id.spotify_albumlist_grid));
        Publish.tapRow(songs, R.id.spotify_albumlist_grid, 0);
        Publish.answer(host, songs);
        JsonObject song = sent(host, 2);
        assertEquals(65, type(song));
        assertEquals("La flaca", song.getAsJsonObject("spotify").get("name").getAsString());

        choose(host, R.id.dialog_moment_audio);
        Activity recorder = Publish.picker(host);
        Publish.click(recorder.findViewById(R.id.audiorecord_player));
        // A predicate that is never true makes follow run for the full 3 seconds, letting the
        // recorder run between its two taps.
        AppDriver.follow(recorder, 3000, a -> false);
        Publish.click(recorder.findViewById(R.id.audiorecord_player));
        // The recorder's result intent names its output file in the "filename" extra, and the MP4
        // bytes are written there before the result is answered.
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getResultIntent().getStringExtra("filename"))) {
            out.write(MP4);
        }
        Publish.answer(host, recorder);
        JsonObject voice = sent(host, 3);
        assertEquals(66, type(voice));
        assertTrue(uploaded(voice));

        choose(host, R.id.dialog_moment_position);
        Activity places = Publish.until(Publish.picker(host), a -> Publish.listed(a, R.id.foursquare_venuelist));
        Publish.tapRow(places, R.id.foursquare_venuelist, 0);
        Publish.answer(host, places);
        JsonObject place = sent(host, 4);
        assertEquals(67, type(place));
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == 4);
        ListView list = ChatTest.chat(host).getView().findViewById(R.id.messenger_conversation);
        View row = ChatTest.rows(host).getView(3, null, list);
        android.widget.TextView title = row.findViewById(R.id.messenger_location_title);
        String venue = place.get("content").getAsString();
        String name = null;
        // The place message's content is a venue id, and its name is looked up in the server
        // data's venues list.
        for (com.google.gson.JsonElement v : ChatTest.server.data.getAsJsonArray("venues"))
            if (v.getAsJsonObject().get("id").getAsString().equals(venue)) name = v.getAsJsonObject().get("name").getAsString();
        String expected = name;
        // Row 3's title must end up showing that venue name.
        ChatTest.until(host, a -> title.getText().toString().equals(expected));
    }

    static void post(JsonObject from, JsonObject to, int type, String content) throws Exception {
        // The request result carries the status in r[1] and the response in r[0], which serves as
        // the failure message.
        String[] r = ChatTest.request(from, "POST", "/api/v1/inbox/" + id(to) + "/", "{\"message_type\":\"" + type + "\",\"content\":\"" + content + "\"}");
        assertEquals(r[1], "201", r[0]);
    }

    @Test
    public void incomingPhotoAndVoiceNoteAreRevealedSongAndVoicePlayAndVideoIsWatched() throws Exception {
        String files = ChatTest.server.base + "/files/";
        ChatTest.say(mario, me, "Hola");
        ChatTest.say(me, mario, "Hola Mario");
        // After the two texts, these four posts fill rows 2 to 5: photo, voice note, song, video.
        post(mario, me, 61, files + "1/foto.png");
        post(mario, me, 66, files + "2/nota.mp4");
        post(mario, me, 65, "3Pz8OGmPqYbS1X9ZfsyYRm");
        post(mario, me, 63, files + "3/video.mp4");
        ChatHost host = ChatTest.open(mario);
        ChatTest.until(host, a -> ChatTest.rows(host).getCount() == 6);
        ChatAdapter rows = ChatTest.rows(host);
        ListView list = ChatTest.chat(host).getView().findViewById(R.id.messenger_conversation);

        View photo = rows.getView(2, null, list);
        // The incoming photo is covered by a permission prompt until it is tapped, and the tap
        // opens the zoom dialog and hides the prompt.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.permission_cta).getVisibility());
        list.performItemClick(photo, 2, 0);
        ChatTest.until(host, a -> ChatTest.showing(host, ImageZoomDialog.class));
        assertEquals(View.GONE, photo.findViewById(R.id.permission_cta).getVisibility());

        View voice = rows.getView(3, null, list);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.item_sound_authorization).getVisibility());
        list.performItemClick(voice, 3, 0);
        assertEquals(View.GONE, voice.findViewById(R.id.item_sound_authorization).getVisibility());
        // This registers a 5-second duration for the note's URL so the shadow media player can
        // prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + "2/nota.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        voice.findViewById(R.id.messenger_spotify_player_voice_note).performClick();
        assertTrue(rows.getItem(3).playing);
        assertTrue(MediaPlayerHelper.getInstance().isPlaying());

        Message song = rows.getItem(4);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.spotifyTrack.preview_url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        View card = rows.getView(4, null, list).findViewById(R.id.feature_message_item_spotify_parent);
        // Starting the song stops the playing voice note because both go through the one
        // MediaPlayerHelper instance, and a second tap stops the song.
        card.performClick();
        assertTrue(song.playing);
        assertFalse(rows.getItem(3).playing);
        assertTrue(MediaPlayerHelper.getInstance().isPlaying());
        card.performClick();
        assertFalse(song.playing);
        assertFalse(MediaPlayerHelper.getInstance().isPlaying());

        rows.getView(5, null, list).findViewById(R.id.moments_player).performClick();
        ChatTest.until(host, a -> ChatTest.showing(host, VideoPreviewDialog.class));
        // The video preview dialog receives the posted video URL as its "uri" argument.
        assertEquals(Uri.parse(files + "3/video.mp4"), shown(ChatTest.chat(host).getChildFragmentManager(), VideoPreviewDialog.class)
                .getArguments().getParcelable("uri"));
    }
}
