/*
 * Settings screen with two lists, account options and security options. Choosing an option hands a
 * new fragment to the hosting activity, which must implement SettingsHost. Every opened fragment
 * receives this fragment's own arguments bundle, which must hold the user under
 * profile_user_parcelable. The account list's muted marker starts from that user and is updated
 * later through isMuted. A deep-link key in the arguments can open the promotional code screen by
 * itself.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.settings.account.delete.DeleteAccount;
import com.sellaza.sellaza.ui.features.settings.account.notifications.ConfigureNotifications;
import com.sellaza.sellaza.ui.features.settings.account.password.ChangePassword;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.PromotionalCode;
import com.sellaza.sellaza.ui.features.settings.account.visibility.Visibility;
import com.sellaza.sellaza.ui.features.settings.security.blocked.BlockedProfiles;
import com.sellaza.sellaza.ui.features.settings.security.conditions.GeneralConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.PrivacyConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.UseConditions;
import com.sellaza.sellaza.ui.features.settings.security.contact.Contact;
import com.sellaza.sellaza.ui.features.settings.security.hideprofile.HideProfile;
import com.sellaza.sellaza.ui.features.settings.security.location.ActivateLocation;
import com.sellaza.sellaza.views.ExpandedListView;

import org.webpartners.meigic.views.MeigicFragment;

public class Settings extends MeigicFragment<SettingsPresenter, SettingsView> implements SettingsView {
	@BindView(R.id.account_settings)
	ExpandedListView accountList;
	@BindView(R.id.security_settings)
	ExpandedListView securityList;

	private SettingsAdapter accountAdapter;
	private Unbinder unbinder;

	@Override
	protected SettingsPresenter initPresenter() {
		return new SettingsPresenter(this);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_settings, container, false);
		ButterKnife.bind(this, view);
		// Only the Unbinder from this second bind is kept; onDestroyView uses it to release the
		// bound views.
		unbinder = ButterKnife.bind(this, view);
		// The adapter's initial muted state comes from the user in the arguments, so that user
		// must be present; isMuted can change the state later.
		accountAdapter = new SettingsAdapter(getContext(), getResources().getStringArray(R.array.account_settings_array),
				((User)getArguments().getParcelable("profile_user_parcelable")).volume == 103);
		accountList.setAdapter(accountAdapter);
		// Built with the two-argument constructor, so the security list starts without the muted
		// marker.
		securityList.setAdapter(new SettingsAdapter(getContext(), getResources().getStringArray(R.array.security_settings_array)));

		accountList.setOnItemClickListener((adapterView, view1, i, l) -> {
			Fragment fragment = null;
			switch (i) {
				case 0:
					fragment = new ChangePassword();
					break;
				case 1:
					// This entry starts another screen through the Router instead of a fragment,
					// so fragment stays null and no swap happens below.
					Router.get().from((SettingsHost) getActivity()).to().temperature().start();
					break;
				case 2:
					fragment = new Visibility();
					break;
				case 3:
					fragment = new ConfigureNotifications();
					break;
				case 4:
					fragment = new PromotionalCode();
					break;
				case 5:
					fragment = new DeleteAccount();
					break;
			}
			// Positions without a case also leave fragment null and are ignored.
			if (fragment != null) {
				fragment.setArguments(getArguments());
				((SettingsHost) getActivity()).setCurrentFragment(fragment);
			}

		});
		// Each security entry gets its own fragment with the shared arguments; positions above 6
		// do nothing.
		securityList.setOnItemClickListener((adapterView, view1, i, l) -> {
			switch (i) {
				case 0:
					BlockedProfiles blockedProfiles = new BlockedProfiles();
					blockedProfiles.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(blockedProfiles);
					break;
				case 1:
					ActivateLocation activateLocation = new ActivateLocation();
					activateLocation.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(activateLocation);
					break;
				case 2:
					GeneralConditions generalConditions = new GeneralConditions();
					generalConditions.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(generalConditions);
					break;
				case 3:
					UseConditions useConditions = new UseConditions();
					useConditions.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(useConditions);
					break;
				case 4:
					PrivacyConditions privacyConditions = new PrivacyConditions();
					privacyConditions.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(privacyConditions);
					break;
				case 5:
					Contact contact = new Contact();
					contact.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(contact);
					break;
				case 6:
					HideProfile hideProfile = new HideProfile();
					hideProfile.setArguments(getArguments());
					((SettingsHost) getActivity()).setCurrentFragment(hideProfile);
					break;
			}
		});

		if (getArguments().getString("dl_intent_destination") != null) {
			if (getArguments().getString("dl_intent_destination").equals("dl_redeem_coupon")) {
				// The key is removed before the simulated click, so a later initView with the same
				// arguments bundle does not open the coupon screen again.
				getArguments().remove("dl_intent_destination");
				// Simulates a tap on account entry 4, which opens PromotionalCode through the
				// listener set above.
				accountList.performItemClick(accountList, 4, accountList.getAdapter().getItemId(4));
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onMatchNotification(Match match) {
		// A match that arrives while the fragment is not resumed is dropped; only a resumed screen
		// opens the match view.
		if (isResumed()) {
			Router.get().from((AppCompatActivity)getActivity()).to().match(match).start();
		}
	}

	@Override
	public void isMuted(boolean isMuted) {
		// initView must already have created accountAdapter.
		accountAdapter.setIsMuted(isMuted);
	}
}
