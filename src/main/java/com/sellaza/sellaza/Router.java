package com.sellaza.sellaza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.audiorecord.AudioRecordActivity;
import com.sellaza.sellaza.ui.features.books.BookList;
import com.sellaza.sellaza.ui.features.bye.ByeActivity;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.citypicker.CityPickerActivity;
import com.sellaza.sellaza.ui.features.conversations.newconversation.NewConversationDialog;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.foursquare.FoursquareExplorerActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.passwordrecovery.PasswordRecovery;
import com.sellaza.sellaza.ui.features.plan.PlanActivity;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.features.settings.SettingsHost;
import com.sellaza.sellaza.ui.features.spotify.SpotifyExplorerActivity;
import com.sellaza.sellaza.ui.features.ufeed.filters.Filter;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;
import com.sellaza.sellaza.utils.Foreground;
import com.sellaza.sellaza.views.dialogs.MatchDialog;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;

import rx.functions.Action2;

/**
 * Navigation: Router.get().from(activity).to().destination().with(key, value).start(). Without
 * from(), the activity in front is used.
 */
public class Router {

    private AppCompatActivity activity;

    public static Router get() {
        return new Router();
    }

    public Router from(AppCompatActivity activity) {
        this.activity = activity;
        return this;
    }

    private AppCompatActivity activity() {
        return activity != null ? activity : (AppCompatActivity) Foreground.get().getCurrentActivity();
    }

    public Destinations to() {
        return new Destinations();
    }

    public Route to(Class<? extends Activity> activityClass) {
        return new Route(activity(), new Intent(activity(), activityClass));
    }

    public Route profileById(int mode, int userId) {
        return to().profileById(mode, userId);
    }

    public Route profileByIdPrivate(int mode, int userId) {
        return to().profileById(mode, userId).with("visit_private_mode", true);
    }

    /**
     * Back to the login, with every screen of the task closed.
     */
    public Route eject() {
        return new Route(activity(), new Intent(activity(), LoginHost.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public class Destinations {

        private Route screen(Class<? extends Activity> activityClass) {
            return to(activityClass);
        }

        public Route temperature() {
            return new Route(activity(), new TemperaturePaymentDialog());
        }

        public Route match(Match match) {
            return new Route(activity(), new MatchDialog()).with("mini_user_parcelable", match);
        }

        public Route newConversationDialog(Action2<Integer, String> onDismiss) {
            NewConversationDialog dialog = new NewConversationDialog();
            dialog.setOnDismiss(onDismiss);
            return new Route(activity(), dialog);
        }

        public Route profileById(int mode, int userId) {
            return screen(Profile.class).with("profile_mode", mode).with("profile_user_id", userId);
        }

        public Route profileByUser(int mode, User user) {
            return screen(Profile.class).with("profile_mode", mode).with("profile_user_parcelable", user);
        }

        public Route chat() {
            return screen(ChatHost.class);
        }

        public Route passwordRecovery() {
            return screen(PasswordRecovery.class);
        }

        public Route audioRecord() {
            return screen(AudioRecordActivity.class);
        }

        public Route foursquareExplorer() {
            return screen(FoursquareExplorerActivity.class);
        }

        public Route planCreator() {
            return screen(PlanActivity.class);
        }

        public Route spotifyExplorer() {
            return screen(SpotifyExplorerActivity.class);
        }

        public Route bookList() {
            return screen(BookList.class);
        }

        public Route bye() {
            return screen(ByeActivity.class);
        }

        public Route feedFilters() {
            return screen(Filter.class);
        }

        public Route citySelector() {
            return screen(CityPickerActivity.class);
        }

        public Route settings() {
            return screen(SettingsHost.class);
        }

        public Route dashboard() {
            return screen(DashboardActivity.class);
        }

        /**
         * An app link (sellaza://…, or a web link the DeepLinkHelper knows) opens the dashboard
         * with the link's destination, as a launch from the splash does; password recovery opens
         * its own screen. Any other URL is opened with ACTION_VIEW.
         */
        public Route decode(String uri) {
            Uri data = Uri.parse(uri);
            Intent link = new Intent(Intent.ACTION_VIEW, data).putExtra("is_deep_link_flag", true);
            if (data.isHierarchical())
                for (String name : data.getQueryParameterNames())
                    link.putExtra(name, data.getQueryParameter(name));
            // sellaza://profile/{id}[/section]
            if ("profile".equals(data.getHost()) && !data.getPathSegments().isEmpty()
                    && data.getPathSegments().get(0).matches("\\d+"))
                link.putExtra("id", data.getPathSegments().get(0));
            Bundle bundle = new DeepLinkHelper(link).getRebuiltBundle();
            String destination = bundle.getString(DeepLinkHelper.DESTINATION);
            if (destination == null)
                return new Route(activity(), new Intent(Intent.ACTION_VIEW, data));
            if (destination.equals(DeepLinkHelper.PASSWORD_RECOVERY))
                return passwordRecovery();
            return dashboard().with(bundle).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    public static class Route {

        private final AppCompatActivity activity;
        private final Intent intent;
        private final DialogFragment dialog;
        private final Bundle extras = new Bundle();

        Route(AppCompatActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
            this.dialog = null;
        }

        Route(AppCompatActivity activity, DialogFragment dialog) {
            this.activity = activity;
            this.intent = null;
            this.dialog = dialog;
        }

        public Route with(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Route with(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Route with(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Route with(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return this;
        }

        private Route with(Bundle values) {
            extras.putAll(values);
            return this;
        }

        private Route flags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        /**
         * Starts the activity, or shows the dialog with the extras as its arguments.
         */
        public void start() {
            if (dialog != null) {
                dialog.setArguments(extras);
                dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            } else {
                activity.startActivity(intent.putExtras(extras));
            }
        }

        /**
         * A dialog has no result: it is shown as by start().
         */
        public void startForResult(int requestCode) {
            if (dialog != null)
                start();
            else
                activity.startActivityForResult(intent.putExtras(extras), requestCode);
        }
    }
}
