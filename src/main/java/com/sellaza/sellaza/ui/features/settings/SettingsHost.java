/*
 * Hosts the settings screens in one activity and keeps its own back stack of fragments. Once the
 * user's profile has loaded, it shows either the Visibility fragment or the Settings list, passing
 * the profile and any deep-link destination as arguments. setCurrentFragment pushes onto the
 * history stack and onBackPressed pops it. Both then retitle the toolbar through changeToolbar and
 * swap the fragment, so currentFragment tracks the top of the stack. The presenter relays
 * notifications here, and they are shown as snackbars or popups over the container view.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.features.settings.account.delete.DeleteAccount;
import com.sellaza.sellaza.ui.features.settings.account.notifications.ConfigureNotifications;
import com.sellaza.sellaza.ui.features.settings.account.password.ChangePassword;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.PromotionalCode;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success.PromotionalCodeSuccess;
import com.sellaza.sellaza.ui.features.settings.account.visibility.Visibility;
import com.sellaza.sellaza.ui.features.settings.security.blocked.BlockedProfiles;
import com.sellaza.sellaza.ui.features.settings.security.conditions.GeneralConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.PrivacyConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.UseConditions;
import com.sellaza.sellaza.ui.features.settings.security.contact.Contact;
import com.sellaza.sellaza.ui.features.settings.security.hideprofile.HideProfile;
import com.sellaza.sellaza.ui.features.settings.security.location.ActivateLocation;
import com.sellaza.sellaza.ui.features.temperature.history.HistoryTemperature;
import com.sellaza.sellaza.utils.Callback;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Stack;

import org.webpartners.meigic.views.MeigicActivity;

public class SettingsHost extends MeigicActivity<SettingsHostPresenter, SettingsHostView> implements SettingsHostView {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.container)
	View container;

	/**
	 * Fragments in the order they were shown, with the visible one on top. Only onBackPressed
	 * removes entries, so opening the same screen twice stacks two instances and needs two back
	 * presses.
	 */
	private Stack<Fragment> history = new Stack<>();

	/**
	 * Kept beside history so the toolbar, result and done handlers can test its type. It still
	 * holds the last fragment after the stack empties.
	 */
	private Fragment currentFragment;

	@Override
	protected SettingsHostPresenter initPresenter() {
		return new SettingsHostPresenter(this);
	}

	@Override
	protected void initView() {
		StatusBarUtils.tintStatusBar(getWindow(), this);
		setContentView(R.layout.activity_settings);
		// Binding must come after setContentView so toolbar and container resolve;
		// setCurrentFragment, reached from the profile callback below, reads toolbar.
		ButterKnife.bind(this);
		// Zero insets let the custom back and done views start at the toolbar's edges.
		toolbar.setContentInsetsAbsolute(0, 0);
		// The first fragment appears only after the profile use case delivers a user. On error the
		// stack trace is printed, nothing is shown, and history stays empty, so back simply closes
		// the activity.
		new ObtainMyProfileUseCase().execute(user -> {
			// The presence of this extra alone selects Visibility, whatever its value, and no
			// profile is passed to that fragment.
			if (getIntent().hasExtra("settings_section_visibility")) {
				setCurrentFragment(new Visibility());
			} else {
				Settings fragment = new Settings();
				Bundle bundle = new Bundle();
				bundle.putParcelable("profile_user_parcelable", user);
				String dl_intent_destination = getIntent().getStringExtra("dl_intent_destination");
				// Null and empty strings are both treated as no destination.
				if (dl_intent_destination != null && !dl_intent_destination.isEmpty()) {
					// The destination is consumed: removing it from the intent means any later
					// read of this intent finds nothing, so the link is forwarded only once.
					getIntent().removeExtra("dl_intent_destination");
					bundle.putString("dl_intent_destination", dl_intent_destination);
				}
				fragment.setArguments(bundle);
				setCurrentFragment(fragment);
			}
		}, Throwable::printStackTrace);
	}

	/**
	 * Pushes rather than replaces, so every call adds a back step. The toolbar is updated before
	 * the swap so the title and done view match the incoming fragment.
	 */
	public void setCurrentFragment(Fragment fragment) {
		history.push(fragment);
		currentFragment = history.peek();
		changeToolbar();
		FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
	}

	/**
	 * While PromotionalCodeSuccess is on screen, back does nothing, and that includes the toolbar
	 * back view. Otherwise the top is popped, and if the stack is then empty the default back
	 * finishes the activity. Example: history [Settings, Contact] pops Contact and shows Settings
	 * again with the settings title; a second back leaves [] and closes.
	 */
	@Override
	public void onBackPressed() {
		if (!(currentFragment instanceof PromotionalCodeSuccess)) {
			if (history.isEmpty()) {
				super.onBackPressed();
			} else {
				history.pop();
				if (history.isEmpty()) {
					super.onBackPressed();
				} else {
					currentFragment = history.peek();
					changeToolbar();
					FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the fragment currently on top, so a fragment popped before its result
		// arrives does not get it. The field is null until the first fragment is set.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Sets the back view's text by fragment type and hides the done view in every listed branch.
	 * Only fragments not listed, such as ChangePassword, reach the last branch, which is the only
	 * path that shows done.
	 */
	private void changeToolbar() {
		//  set title
		if (currentFragment instanceof Settings) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_toolbar_settings_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof GeneralConditions || currentFragment instanceof UseConditions || currentFragment instanceof PrivacyConditions) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_toolbar_settings_back));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof ConfigureNotifications) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_configure_notifications_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof ActivateLocation) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_activate_location_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof HideProfile) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_hide_profile_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof DeleteAccount) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_delete_profile_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof Contact) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_contact_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof BlockedProfiles) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_blocked_profiles_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof Visibility) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_visibility_title));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof PromotionalCode) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.feature_settigns_promotional_codes_header));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof PromotionalCodeSuccess) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.feature_settigns_promotional_codes_header));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else if (currentFragment instanceof HistoryTemperature) {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_toolbar_settings_back));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.GONE);
		} else {
			TextView title = (TextView) toolbar.findViewById(R.id.toolbar_back);
			title.setText(getString(R.string.fragment_toolbar_settings_back));
			toolbar.findViewById(R.id.toolbar_done).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The toolbar back view follows the same rules as the system back key, including being blocked
	 * on PromotionalCodeSuccess.
	 */
	@OnClick(R.id.toolbar_back)
	public void back() {
		onBackPressed();
	}

	@OnClick(R.id.toolbar_done)
	public void done() {
		// Done acts only for ChangePassword, and a click with any other fragment on top is
		// ignored. The fragment's presenter validates the passwords, and when the callback
		// finishes this host goes back one step.
		if (currentFragment instanceof ChangePassword) {
			((ChangePassword) currentFragment).getPresenter().validatePasswords(new Callback() {
				@Override
				public void finish() {
					super.finish();
					SettingsHost.this.onBackPressed();
				}
			});
		}
	}

	@Override
	public void onMomentValidationNotification(MomentValidation validation) {
		// Each notification handler posts its UI work through runOnUiThread, so it can be called
		// from any thread. A successful validation gets an INFO snackbar and a failed one an ERROR
		// snackbar.
		runOnUiThread(() -> new WPSnackbar(this)
				.setType(validation.success ? WPSnackbar.TYPE.INFO : WPSnackbar.TYPE.ERROR)
				.make(container, validation.content, Snackbar.LENGTH_SHORT)
				.show());
	}

	@Override
	public void onUnreadRecommendationsNotification(UnreadRecommendationPusherNotificationModel model) {
		runOnUiThread(() ->
				new WPSnackbar(this)
						.setType(WPSnackbar.TYPE.INFO)
						.overlaysStatusbar()
						.make(container, model.content, Snackbar.LENGTH_SHORT)
						.addOnClickListener(v -> Router.get().from(this).to().decode(model.uri).start())
						.show());
	}

	@Override
	public void onBroadcastNotification(BroadcastNotification notification) {
		// An event containing "popup" in any letter case opens a dialog built from
		// notification.popup, keyed by the popup's own parcelable name. Otherwise non-empty
		// content shows a snackbar, and null or empty content shows nothing.
		if (notification.event != null && notification.event.toLowerCase().contains("popup")) {
			Popup popup = new Popup();
			Bundle bundle = new Bundle();
			bundle.putParcelable(notification.popup.getParcelableName(), notification.popup);
			popup.setArguments(bundle);
			// Only show is posted to the UI thread; the popup and its arguments are built on the
			// calling thread.
			runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
		} else if (notification.content != null && !notification.content.isEmpty()) {
			runOnUiThread(() ->
					new WPSnackbar(this)
							.setType(WPSnackbar.TYPE.INFO)
							.overlaysStatusbar()
							.make(container, notification.content, Snackbar.LENGTH_SHORT)
							.show());
		}
	}

	@Override
	public void onDirectMessageNotification(DirectMessagetNotification notification) {
		// Same dispatch as onBroadcastNotification, applied to direct messages.
		if (notification.event != null && notification.event.toLowerCase().contains("popup")) {
			Popup popup = new Popup();
			Bundle bundle = new Bundle();
			bundle.putParcelable(notification.popup.getParcelableName(), notification.popup);
			popup.setArguments(bundle);
			runOnUiThread(() -> popup.show(getSupportFragmentManager(), "pop!"));
		} else if (notification.content != null && !notification.content.isEmpty()) {
			runOnUiThread(() ->
					new WPSnackbar(this)
							.setType(WPSnackbar.TYPE.INFO)
							.overlaysStatusbar()
							.make(container, notification.content, Snackbar.LENGTH_SHORT)
							.show());
		}
	}

}
