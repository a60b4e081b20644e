/*
 * Shows a Popup dialog built from a hand-made model of type 0 with one button, then checks what
 * its button and its close control do. show builds the model and passes it in the arguments under
 * the key the model itself names. It then shows the dialog on the landing activity and returns the
 * dialog window for the tests to search. gone checks that the fragment has left.
 */
package com.sellaza.sellaza.ui.features.popup;

import static com.sellaza.sellaza.ui.features.login.Screens.find;
import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static com.sellaza.sellaza.ui.features.login.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A popup of type 0 shows its own text; a button with a URL goes where the URL says; close dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    /**
     * JUnit creates a fresh test instance for each test, so each test starts its own landing
     * activity as host.
     */
    private final FragmentActivity host = (FragmentActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class));

    private View show(String url) {
        PushPopup.Popup model = new PushPopup.Popup();
        model.type = 0;
        // The text has surrounding spaces, and the test looks for it without them.
        model.text = "  Tienes un regalo esperándote  ";
        model.closable = true;
        model.buttons = new ArrayList<>();
        PushPopup.Popup.Btn button = new PushPopup.Popup.Btn();
        button.title = "Ver mis chats";
        button.url = url;
        model.buttons.add(button);
        Bundle arguments = new Bundle();
        arguments.putParcelable(model.getParcelableName(), model);
        Popup popup = new Popup();
        popup.setArguments(arguments);
        popup.show(host.getSupportFragmentManager(), "popup");
        // Idling the main looper lets the pending show transaction run, so getDialog is non-null
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        return popup.getDialog().getWindow().getDecorView();
    }

    @Test
    public void buttonWithUrlGoesWhereTheUrlSays() {
        View window = show("sellaza://chats");
        assertTrue(find(window, "Tienes un regalo esperándote"));
        withText(window, "Ver mis chats").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The button's URL must open the dashboard with the chats destination passed as an extra.
        assertEquals(DeepLinkHelper.CHATS, next.getStringExtra(DeepLinkHelper.DESTINATION));
        assertTrue(gone());
    }

    private boolean gone() {
        // The popup counts as gone either when no fragment has the tag or when the tagged fragment
        // is no longer added.
        return host.getSupportFragmentManager().findFragmentByTag("popup") == null
                || !host.getSupportFragmentManager().findFragmentByTag("popup").isAdded();
    }

    @Test
    public void closeDismissesIt() {
        // A null URL gives a button with no destination, and only the close control is tapped.
        tap(show(null), R.id.popup_close);
        assertTrue(gone());
    }
}
