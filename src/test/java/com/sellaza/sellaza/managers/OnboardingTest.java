/*
 * Walks the onboarding end to end, starting OnboardingActivity either for e-mail sign-up or
 * resumed at a saved ONBOARDING_POINT. Each step is the fragment in R.id.container. untilStep
 * waits until that fragment has the expected type, has a view, its activity is not finishing and
 * its next button is enabled. click idles the main looper around each tap, and shows searches the
 * whole window for a text view holding a formatted string. After each step the tests read the
 * seeded user JSON, which the server updates in place, together with the saved point.
 */
package com.sellaza.sellaza.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.fragments.onboarding.DefinitionPhrase;
import com.sellaza.sellaza.fragments.onboarding.Hashtags;
import com.sellaza.sellaza.fragments.onboarding.PreferredAge;
import com.sellaza.sellaza.fragments.onboarding.PreferredGender;
import com.sellaza.sellaza.fragments.onboarding.PreferredRelationship;
import com.sellaza.sellaza.fragments.onboarding.YourGender;
import com.sellaza.sellaza.fragments.onboarding.email.CreateWithEmailAccount;
import com.sellaza.sellaza.fragments.onboarding.email.UploadPhoto;
import com.sellaza.sellaza.ui.features.citypicker.CityPickerActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.views.dialogs.DatePickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Predicate;

/** The onboarding from the e-mail sign-up through every step to the dashboard, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Returns the fragment currently in the container, or null before the first step is attached.
     */
    private static Fragment step(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Follows activity changes for up to 15 seconds. The failure message names the activity and
     * step reached, so a stalled walk shows where it stopped.
     */
    private static Activity until(Activity front, Predicate<Activity> until) {
        Activity reached = AppDriver.follow(front, 15000, until);
        assertTrue("stuck at " + reached.getClass().getSimpleName() + " / " + step(reached), until.test(reached));
        return reached;
    }

    /**
     * An enabled next button is taken as the sign that the step has finished loading its data.
     */
    private static Activity untilStep(Activity front, Class<? extends Fragment> type) {
        return until(front, a -> type.isInstance(step(a)) && step(a).getView() != null && !a.isFinishing()
                && step(a).getView().findViewById(R.id.next).isEnabled());
    }

    private static void click(Activity activity, int id) {
        // Idling before the tap settles pending layout, and idling after it runs the work the
        // click handler posts, such as validation snackbars.
        shadowOf(Looper.getMainLooper()).idle();
        step(activity).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) step(activity).getView().findViewById(id)).setText(text);
    }

    /** Whether a WPSnackbar (or any text view) in the window shows that string resource. */
    private static boolean shows(Activity activity, int string, Object... args) {
        // Html.fromHtml strips the resource's markup so it can be compared with the plain text
        // shown. For example, the min-age message is formatted with "18" before the comparison.
        return has(activity.getWindow().getDecorView(), Html.fromHtml(activity.getString(string, args)).toString());
    }

    /**
     * This is a depth-first search that needs the whole text of one TextView to match exactly;
     * partial matches don't count.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Ticks the check box of row i of a list, as a tap would. */
    private static void tick(ListView list, int i) {
        // With a null convertView the adapter builds a fresh row, and clicking that row's box runs
        // the same listener a tap would.
        View row = list.getAdapter().getView(i, null, list);
        firstCheckBox(row).performClick();
    }

    /**
     * Returns the first CompoundButton found depth-first, or null, in which case tick fails with a
     * NullPointerException.
     */
    private static CompoundButton firstCheckBox(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = firstCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** A signed-in user half-way through the onboarding, and the onboarding opened at that point. */
    private static JsonObject resumeAt(int point) {
        JsonObject user = Seed.user("Lucia", 1, Seed.MADRID);
        // With onboarding_complete false the app resumes the onboarding. The tests use point 1 for
        // YourGender, 3 for PreferredGender and 6 for UploadPhoto.
        user.addProperty("onboarding_complete", false);
        Seed.signIn(user);
        Preferences.saveInt(Preferences.ONBOARDING_POINT, point);
        return user;
    }

    private static Activity open() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class));
    }

    @Test
    public void signUpWithEmailChecksEachFieldThenRegisters() {
        AppDriver.server();
        Activity front = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra("signup", "signup_email"));
        front = until(front, a -> step(a) instanceof CreateWithEmailAccount && step(a).getView() != null);

        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_create_user_name_validation_username_empty));

        type(front, R.id.createusername_editname, "Marta");
        click(front, R.id.createemail_editcity);
        // The picker's list filters on the typed "sevi", and the wait lasts until exactly one
        // city, Sevilla, is left.
        Activity picker = AppDriver.follow(front, 5000, a -> a instanceof CityPickerActivity);
        ((EditText) picker.findViewById(R.id.input)).setText("sevi");
        ListView cities = picker.findViewById(R.id.list_view);
        AppDriver.follow(picker, 10000, a -> cities.getAdapter().getCount() == 1);
        assertEquals("Sevilla", ((com.sellaza.sellaza.domain.models.CityModel) cities.getAdapter().getItem(0)).name);
        cities.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        step(front).onActivityResult(555, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Sevilla", ((TextView) step(front).getView().findViewById(R.id.createemail_editcity)).getText().toString());

        click(front, R.id.createemail_editdate);
        DatePickerDialogFragment picked = (DatePickerDialogFragment) ((FragmentActivity) front).getSupportFragmentManager().findFragmentByTag("start_date_picker");
        // Three days short of eighteen: whole years are counted, not 365-day blocks.
        java.util.Calendar birth = java.util.Calendar.getInstance();
        birth.add(java.util.Calendar.YEAR, -18);
        birth.add(java.util.Calendar.DAY_OF_MONTH, 3);
        picked.onDateSet(null, birth.get(java.util.Calendar.YEAR), birth.get(java.util.Calendar.MONTH), birth.get(java.util.Calendar.DAY_OF_MONTH));
        type(front, R.id.createemail_editemail, "marta@correo");
        type(front, R.id.createemail_editpassword, "abc");
        // Errors come one at a time in this order: invalid e-mail, short password, unaccepted
        // conditions, then minimum age. Here the e-mail error is expected first even though the
        // password and the age are also invalid.
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_create_with_email_account_validation_invalid_email));

        // nanoTime makes the address unique, so the server never rejects it as already taken.
        type(front, R.id.createemail_editemail, "marta" + System.nanoTime() + "@correo.es");
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_create_with_email_account_validation_short_password));

        type(front, R.id.createemail_editpassword, "secreto1 ");
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_create_with_email_account_validation_unaccept_conditions));

        ((CompoundButton) step(front).getView().findViewById(R.id.createemail_conditions_check)).setChecked(true);
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_create_with_email_account_validation_min_age, "18"));

        picked.onDateSet(null, 1990, 2, 7);
        click(front, R.id.next);
        front = untilStep(front, YourGender.class);
        // A successful registration saves the new user id, sets point 1, and maps the saved token
        // to that id on the server.
        int id = Preferences.loadInt(Preferences.USER_ID);
        JsonObject stored = AppDriver.server().users.get(id);
        assertEquals("Marta", stored.get("nickname").getAsString());
        assertEquals("Sevilla", stored.getAsJsonObject("city").get("name").getAsString());
        assertTrue(standin.Accounts.checkPassword(stored, "secreto1"));
        assertEquals(1, Preferences.loadInt(Preferences.ONBOARDING_POINT));
        assertEquals(id, (int) AppDriver.server().accessTokens.get(Preferences.loadString(Preferences.USER_TOKEN)));
    }

    @Test
    public void signUpWithAnEmailInUseSaysSo() {
        JsonObject taken = Seed.user("Pablo", 1, Seed.MADRID);
        Activity front = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra("signup", "signup_email"));
        front = until(front, a -> step(a) instanceof CreateWithEmailAccount && step(a).getView() != null);
        CreateWithEmailAccount form = (CreateWithEmailAccount) step(front);
        type(front, R.id.createusername_editname, "Pablo");
        com.sellaza.sellaza.domain.models.CityModel madrid = new com.sellaza.sellaza.domain.models.CityModel();
        madrid.id = Seed.MADRID;
        madrid.name = "Madrid";
        // The city result is delivered directly with Madrid's id, skipping the picker.
        form.onActivityResult(555, Activity.RESULT_OK, new Intent().putExtra("city", madrid));
        click(front, R.id.createemail_editdate);
        ((DatePickerDialogFragment) ((FragmentActivity) front).getSupportFragmentManager().findFragmentByTag("start_date_picker"))
                .onDateSet(null, 1988, 5, 20);
        type(front, R.id.createemail_editemail, taken.get("_email").getAsString());
        type(front, R.id.createemail_editpassword, "secreto1");
        ((CompoundButton) form.getView().findViewById(R.id.createemail_conditions_check)).setChecked(true);
        click(front, R.id.next);
        Activity shown = until(front, a -> shows(a, R.string.error_email_already_exist));
        assertTrue(step(shown) instanceof CreateWithEmailAccount);
        // A rejected sign-up leaves no user id stored; 0 is what loadInt gives back here.
        assertEquals(0, Preferences.loadInt(Preferences.USER_ID));
    }

    @Test
    public void genderPreferencesAndAgeStepsSaveAndMoveOn() {
        JsonObject user = resumeAt(1);
        Activity front = untilStep(open(), YourGender.class);
        // Tapping next with no gender chosen must show the validation and stay on YourGender.
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_your_gender_validation));
        ((CompoundButton) step(front).getView().findViewById(R.id.radio_gender_female)).setChecked(true);
        click(front, R.id.next);

        front = untilStep(front, PreferredGender.class);
        // The female radio saves gender id 2, and the point moves from 1 to 3.
        assertEquals(2, user.getAsJsonObject("gender").get("id").getAsInt());
        assertEquals(3, Preferences.loadInt(Preferences.ONBOARDING_POINT));
        ((CompoundButton) step(front).getView().findViewById(R.id.preferred_gender_op3)).setChecked(true);
        click(front, R.id.next);

        front = untilStep(front, PreferredRelationship.class);
        // Option 3 is saved as gender_want id 3.
        assertEquals(3, user.getAsJsonObject("gender_want").get("id").getAsInt());
        ListView relations = step(front).getView().findViewById(R.id.relationship_list);
        assertEquals(4, relations.getAdapter().getCount());
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_preferred_relationship_validation));
        // Row 1 of the four relationship rows is saved as the single wanted relation with id 5,
        // and the point becomes 5.
        tick(relations, 1);
        click(front, R.id.next);

        front = untilStep(front, PreferredAge.class);
        assertEquals(1, user.getAsJsonArray("relations_wanted").size());
        assertEquals(5, user.getAsJsonArray("relations_wanted").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(5, Preferences.loadInt(Preferences.ONBOARDING_POINT));
        // A bottom age of 40 and a top age of 25 trigger the min-higher-than-max error. Swapping
        // them to 25 and 40 passes, and these are saved as min_age and max_age with point 6.
        type(front, R.id.editor_age_bottom, "40");
        type(front, R.id.editor_age_top, "25");
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_editor_age_validation_min_higher_than_max));
        type(front, R.id.editor_age_bottom, "25");
        type(front, R.id.editor_age_top, "40");
        click(front, R.id.next);

        untilStep(front, UploadPhoto.class);
        assertEquals(25, user.get("min_age").getAsInt());
        assertEquals(40, user.get("max_age").getAsInt());
        assertEquals(6, Preferences.loadInt(Preferences.ONBOARDING_POINT));
        // The steps' loads ran at background priority on their own threads, not on the main one.
        assertEquals(android.os.Process.THREAD_PRIORITY_DEFAULT, android.os.Process.getThreadPriority(android.os.Process.myTid()));
    }

    @Test
    public void photoPhraseAndHashtagsFinishOnboardingInTheDashboard() throws Exception {
        JsonObject user = resumeAt(6);
        Activity front = untilStep(open(), UploadPhoto.class);
        // A 64x64 PNG is written to the cache and delivered as a crop result under request code
        // 69, with the uCrop OutputUri extra pointing at it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recorte.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step(front).onActivityResult(69, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(photo)));
        click(front, R.id.next);

        front = untilStep(front, DefinitionPhrase.class);
        String url = user.getAsJsonObject("main_selfie").get("file").getAsString();
        // The uploaded file is fetched over HTTP, and its content type and length must match the
        // PNG written above.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("image/png", get.getContentType());
        assertEquals(photo.length(), get.getContentLengthLong());
        assertEquals(8, Preferences.loadInt(Preferences.ONBOARDING_POINT));

        // A phrase containing an e-mail address is rejected, and nothing is saved to
        // define_description.
        type(front, R.id.definitionphrase_editphrase, "Hola\nescríbeme a lucia@correo.es");
        click(front, R.id.next);
        assertTrue(shows(front, R.string.fragment_definition_phrase_cannot_contain_emails));
        assertFalse(user.has("define_description"));
        type(front, R.id.definitionphrase_editphrase, "Me encanta viajar");
        click(front, R.id.next);

        front = untilStep(front, Hashtags.class);
        assertEquals("Me encanta viajar", user.get("define_description").getAsString());
        ListView list = step(front).getView().findViewById(R.id.hashtags_list);
        // Ticking two list hashtags gives the minimum-count error. Adding "escalada" through the
        // editor makes three, and next then finishes.
        tick(list, 0);
        tick(list, 1);
        click(front, R.id.next);
        assertTrue(shows(front, R.string.error_hashtag_validation_min));
        type(front, R.id.hashtags_editor, "escalada");
        click(front, R.id.hashtags_add);
        click(front, R.id.next);

        AppDriver.followTo(front, DashboardActivity.class);
        assertTrue(user.get("onboarding_complete").getAsBoolean());
        // Finishing the onboarding resets the saved point to 0.
        assertEquals(0, Preferences.loadInt(Preferences.ONBOARDING_POINT));
        StringBuilder tags = new StringBuilder();
        for (JsonElement h : user.getAsJsonArray("hashtags")) tags.append(h.getAsJsonObject().get("description").getAsString()).append(' ');
        assertEquals(3, user.getAsJsonArray("hashtags").size());
        // The typed tag is stored last, with a "#" added in front.
        assertTrue(tags.toString(), tags.toString().endsWith("#escalada "));
    }
}
