/*
 * Opens the signed-in user's own Profile activity and edits it through its dialogs: hashtags,
 * description, photos, personal details and partner preferences. Each test shapes the user JSON,
 * signs in, starts Profile with that user's id, and then polls with until for views or dialogs.
 * dialog finds an open editor among the activity's fragments, and chip finds a view by its exact
 * text. saveFails makes one save fail by taking the session token away from the server. Results
 * are checked on the user object itself.
 */
package com.sellaza.sellaza.ui.features.profile;

import static com.sellaza.sellaza.Seed.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.ui.features.profile.descriptioncard.DescriptionCard;
import com.sellaza.sellaza.ui.features.profile.descriptioncard.edit.DescriptionEditDialog;
import com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit.HashtagEditDialog;
import com.sellaza.sellaza.ui.features.profile.selfiecard.SelfieCard;
import com.sellaza.sellaza.ui.features.profile.summarycard.SummaryCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** The own profile: its edit controls, and editing the hashtags and the description against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    private static <T> T dialog(Profile profile, Class<T> type) {
        // Returns the first fragment in the activity's support fragment manager that is an
        // instance of type, or null; callers poll on it until the dialog appears and again until
        // it is gone.
        return profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private static List<String> hashtags(JsonObject user) {
        List<String> list = new ArrayList<>();
        // Collects each hashtag's description in array order, so the result can be compared with
        // an ordered list.
        for (JsonElement h : user.getAsJsonArray("hashtags")) list.add(h.getAsJsonObject().get("description").getAsString());
        return list;
    }

    private static TextView chip(View root, String text) {
        // Returns the first TextView under root whose whole text equals text exactly, or null when
        // none does.
        return Seed.find(root, TextView.class).stream().filter(t -> t.getText().toString().equals(text)).findFirst().orElse(null);
    }

    /** Taps an editor's save while the server refuses the session; the open editor must say the save failed. */
    private static void saveFails(Profile profile, View editor, int save) {
        String token = Preferences.loadString(Preferences.USER_TOKEN);
        // Removing the token's entry makes the server refuse the session; the removed id is kept
        // so it can be put back.
        Integer id = AppDriver.server().accessTokens.remove(token);
        editor.findViewById(save).performClick();
        // Waits until the error text appears inside the editor, which also shows that the editor
        // is still open.
        until(() -> chip(editor, profile.getString(R.string.error_unknown)) != null);
        // The entry is restored only after the error shows, so the next save goes through.
        AppDriver.server().accessTokens.put(token, id);
    }

    @Test
    public void ownProfileEditsHashtagsKeepingThreeAndTheDescription() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        JsonArray tags = new JsonArray();
        // The user gets deep copies of the first four hashtags in the server data, so changes to
        // the user's list don't touch the server's entries.
        for (int i = 0; i < 4; i++) tags.add(server.data.getAsJsonArray("hashtags").get(i).deepCopy());
        me.add("hashtags", tags);
        me.addProperty("define_description", "Me gusta el mar");
        Seed.signIn(me);
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_user_id", me.get("user_id").getAsInt()));
        View root = profile.getWindow().getDecorView();
        String edit = profile.getString(R.string.ui_features_profile_selfiecard_hashtag_edit);
        until(() -> !Seed.find(root, SelfieCard.class).isEmpty() && chip(root, edit) != null);
        chip(root, edit).performClick();
        ViewPager pager = Seed.find(root, ViewPager.class).get(0);
        // The card pager holds four pages; later tests turn it to pages 1 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.feature_profile_selfiecard_selfie_edit).getVisibility());

        until(() -> dialog(profile, HashtagEditDialog.class) != null && dialog(profile, HashtagEditDialog.class).getDialog() != null);
        View editor = dialog(profile, HashtagEditDialog.class).getDialog().getWindow().getDecorView();
        ListView list = editor.findViewById(R.id.editor_hashtag_list);
        ((EditText) editor.findViewById(R.id.feature_profile_pharaseedit_editor)).setText("playa");
        editor.findViewById(R.id.feature_profile_pharaseedit_add).performClick();
        // Adding one hashtag to the four takes the list to five rows.
        until(() -> list.getAdapter().getCount() == 5);
        for (int i = 0; i < 3; i++) {
            // Row 0 is fetched anew on each pass and the looper is idled after each tap, so every
            // tap hits the current first row.
            list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five rows less three taps would leave two, yet three are expected, so one tap must
        // remove nothing: the editor holds the list at three.
        assertEquals(3, list.getAdapter().getCount());
        editor.findViewById(R.id.feature_profile_pharaseedit_save).performClick();
        // Waits both for the saved list on the user and for the editor to close.
        until(() -> hashtags(me).size() == 3 && dialog(profile, HashtagEditDialog.class) == null);
        // The two kept originals come first and the added hashtag comes last.
        assertEquals(List.of("#musica", "#deporte", "#playa"), hashtags(me));

        // Page 1 of the pager holds the description card; passing false turns to it without a
        // smooth scroll.
        pager.setCurrentItem(1, false);
        until(() -> !Seed.find(root, DescriptionCard.class).isEmpty());
        Seed.find(root, DescriptionCard.class).get(0).findViewById(R.id.feature_profile_descriptioncard_edit).performClick();
        until(() -> dialog(profile, DescriptionEditDialog.class) != null && dialog(profile, DescriptionEditDialog.class).getDialog() != null);
        View description = ((DialogFragment) dialog(profile, DescriptionEditDialog.class)).getDialog().getWindow().getDecorView();
        ((EditText) description.findViewById(R.id.feature_profile_description_edit_text)).setText("Busco alguien con quien viajar");
        // A save that fails keeps the dialog open and says so; the next one closes it.
        saveFails(profile, description, R.id.feature_profile_description_edit_save);
        // With the token back, this save stores the text and closes the dialog.
        description.findViewById(R.id.feature_profile_description_edit_save).performClick();
        until(() -> "Busco alguien con quien viajar".equals(me.get("define_description").getAsString())
                && dialog(profile, DescriptionEditDialog.class) == null);
        // The own profile is expected to show no summary card.
        assertTrue(Seed.find(root, SummaryCard.class).isEmpty());
    }

    /** Signs the user in, opens their own profile and turns its pager to that card. */
    private static Profile openOwnCard(JsonObject me, int page) {
        Seed.signIn(me);
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_user_id", me.get("user_id").getAsInt()));
        View root = profile.getWindow().getDecorView();
        // setCurrentItem does nothing while the pager has no adapter, hence the wait for one.
        until(() -> !Seed.find(root, ViewPager.class).isEmpty() && Seed.find(root, ViewPager.class).get(0).getAdapter() != null);
        Seed.find(root, ViewPager.class).get(0).setCurrentItem(page, false);
        return profile;
    }

    private static String url(JsonObject user, String key) {
        // A JSON null under key gives null, otherwise the photo's "file" string; the key must be
        // present, which is why callers check has first.
        return user.get(key).isJsonNull() ? null : user.getAsJsonObject(key).get("file").getAsString();
    }

    @Test
    public void croppedPhotosBecomeTheMainPhotoAndDeletingItPromotesTheLastSelfie() throws Exception {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        Seed.signIn(me);
        Profile profile = (Profile) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("profile_user_id", me.get("user_id").getAsInt()));
        View root = profile.getWindow().getDecorView();
        until(() -> !Seed.find(root, SelfieCard.class).isEmpty());
        List<String> uploaded = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.File crop = java.io.File.createTempFile("recorte", ".jpg");
            // Each crop file ends with the loop index, so the two uploads differ.
            java.nio.file.Files.write(crop.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) i});
            // The crop result is fed straight into onActivityResult with the crop request code and
            // the output URI extra.
            profile.onActivityResult(com.yalantis.ucrop.UCrop.REQUEST_CROP, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("com.yalantis.ucrop.OutputUri", android.net.Uri.fromFile(crop)));
            // Waits for a main photo that was not uploaded before, so each pass sees its own
            // upload.
            until(() -> me.has("main_selfie") && url(me, "main_selfie") != null && !uploaded.contains(url(me, "main_selfie")));
            uploaded.add(url(me, "main_selfie"));
        }
        // The first upload is now the first selfie: the second crop took the main place and moved
        // the first one there.
        assertEquals(uploaded.get(0), me.getAsJsonArray("selfies").get(0).getAsJsonObject().get("file").getAsString());

        until(() -> root.findViewById(R.id.feature_profile_selfiecard_selfie_edit) != null);
        root.findViewById(R.id.feature_profile_selfiecard_selfie_edit).performClick();
        until(() -> dialog(profile, com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog.class) != null
                && dialog(profile, com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog.class).getDialog() != null);
        dialog(profile, com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit.SelfieEditDialog.class).getDialog()
                .findViewById(R.id.feature_profile_selfiecard_dialog_delete_photo).performClick();
        // Deleting the main photo must promote the last selfie, here the first upload, and leave
        // no selfies.
        until(() -> uploaded.get(0).equals(url(me, "main_selfie")) && me.getAsJsonArray("selfies").size() == 0);
    }

    @Test
    public void personalDetailsKeepOnlyAHeightFrom120To210() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        me.addProperty("height", 170);
        Profile profile = openOwnCard(me, 3);
        View root = profile.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.feature_profile_infocard_edit) != null);
        root.findViewById(R.id.feature_profile_infocard_edit).performClick();
        Class<com.sellaza.sellaza.ui.features.profile.infocard.infoedit.InfoEditDialog> type = com.sellaza.sellaza.ui.features.profile.infocard.infoedit.InfoEditDialog.class;
        until(() -> dialog(profile, type) != null && dialog(profile, type).getDialog() != null
                && dialog(profile, type).getDialog().findViewById(R.id.editor_height_edit) != null);
        View editor = dialog(profile, type).getDialog().getWindow().getDecorView();
        ((EditText) editor.findViewById(R.id.editor_height_edit)).setText("185");
        ((EditText) editor.findViewById(R.id.editor_height_edit)).setText("230");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A save that fails keeps the dialog open and says so.
        saveFails(profile, editor, R.id.feature_profile_preferences_editor_save);
        editor.findViewById(R.id.feature_profile_preferences_editor_save).performClick();
        // Waits until the height differs from the seeded 170 and the dialog has closed.
        until(() -> me.get("height").getAsInt() != 170 && dialog(profile, type) == null);
        assertEquals(185, me.get("height").getAsInt());
    }

    @Test
    public void preferencesWithoutRelationTypesStillShowTheirSentence() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        // gender_want is set from server type 1, while relations_wanted is left unset.
        me.add("gender_want", AppDriver.server().type(1));
        Profile profile = openOwnCard(me, 2);
        View root = profile.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.feature_profile_preferencescard_text) != null
                && ((TextView) root.findViewById(R.id.feature_profile_preferencescard_text)).getText().toString().startsWith("Busco hombres entre 18 y 99 años para - en"));
    }

    @Test
    public void partnerPreferencesKeepOnlyHeightsFrom120To210() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        JsonArray relations = new JsonArray();
        // The user wants one relation type, server type 5, and a gender, but has no height
        // preference yet.
        relations.add(AppDriver.server().type(5));
        me.add("relations_wanted", relations);
        me.add("gender_want", AppDriver.server().type(1));
        Profile profile = openOwnCard(me, 2);
        View root = profile.getWindow().getDecorView();
        until(() -> root.findViewById(R.id.feature_profile_preferencescard_edit) != null);
        // No height preference yet: the sentence without heights.
        until(() -> ((TextView) root.findViewById(R.id.feature_profile_preferencescard_text)).getText().toString().startsWith("Busco hombres entre 18 y 99 años"));
        root.findViewById(R.id.feature_profile_preferencescard_edit).performClick();
        Class<com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit.PreferencesEditDialog> type =
                com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit.PreferencesEditDialog.class;
        until(() -> dialog(profile, type) != null && dialog(profile, type).getDialog() != null);
        View editor = dialog(profile, type).getDialog().getWindow().getDecorView();
        // Age, then the relation types (once loaded, with the profile's one marked), then height.
        until(() -> {
            if (Seed.find(editor, com.sellaza.sellaza.ui.features.ufeed.filters.height.HeightFilter.class).isEmpty())
                editor.findViewById(R.id.feature_profile_preferences_editor_right).performClick();
            return !Seed.find(editor, com.sellaza.sellaza.ui.features.ufeed.filters.height.HeightFilter.class).isEmpty();
        });
        // The editor is filled from the profile (0: no height preference yet) before it is typed in.
        until(() -> ((EditText) editor.findViewById(R.id.editor_age_top)).getText().toString().equals("0"));
        // String.valueOf turns a missing min_height into "null", so the comparison works whether
        // or not it was set.
        String before = String.valueOf(me.get("min_height"));
        ((EditText) editor.findViewById(R.id.editor_age_bottom)).setText("110");
        ((EditText) editor.findViewById(R.id.editor_age_top)).setText("190");
        editor.findViewById(R.id.feature_profile_preferences_editor_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A bottom of 110 is below 120, so the save must leave the dialog open and min_height
        // unchanged.
        assertTrue(dialog(profile, type) != null && before.equals(String.valueOf(me.get("min_height"))));
        ((EditText) editor.findViewById(R.id.editor_age_bottom)).setText("150");
        editor.findViewById(R.id.feature_profile_preferences_editor_save).performClick();
        until(() -> dialog(profile, type) == null);
        // With 150 to 190, both inside 120 to 210, the save stores them and closes the dialog.
        assertEquals(150, me.get("min_height").getAsInt());
        assertEquals(190, me.get("max_height").getAsInt());
    }
}
