/*
 * Debug screen whose buttons open test targets: billing screens, onboarding, a profile by entered
 * id, three sample popups, a priority snackbar, a payment screen and a dynamic dashboard. The
 * click handlers are connected through ButterKnife bindings, and the presenter holds no logic.
 */
package com.sellaza.sellaza.ui.features.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.debug.billing.BillingDebugActivity;
import com.sellaza.sellaza.ui.features.debug.billing.BillingRxDebugActivity;
import com.sellaza.sellaza.ui.features.debug.dynamicdash.DynamicDashDebug;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.views.PrioritySnackbar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicActivity;

public class DebugActivity extends MeigicActivity<DebugPresenter, DebugView> implements DebugView {

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.icon)
  View icon;

  @BindView(R.id.open_billing)
  TextView openBilling;

  @BindView(R.id.open_profile)
  TextView openProfile;

  @BindView(R.id.open_onboarding)
  TextView openOnboarding;

  @BindView(R.id.open_profile_input)
  EditText profileIdInput;

  @Override
  protected DebugPresenter initPresenter() {
    return new DebugPresenter(this);
  }

  @Override
  protected void initView() {
    StatusBarUtils.tintStatusBar(getWindow(), this);
    setContentView(R.layout.activity_debug);
    ButterKnife.bind(this);

    profileIdInput.setOnEditorActionListener((v, actionId, event) -> {
      boolean handled = false;

      // A hardware Enter key counts only on key-down, so the key-up event of the same press does
      // not open the profile a second time.
      if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
          && event.getAction() == KeyEvent.ACTION_DOWN) {
        handled = true;
      }
      // The keyboard's Done action also counts, and returning true marks the action as consumed.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        handled = true;
      }
      if (handled) {
        clickOnGoProfile();
        return true;
      }
      return false;
    });
  }

  @OnClick(R.id.open_profile_input_go)
  public void clickOnGoProfile() {
    // Empty input is ignored. Otherwise the text is parsed as the profile id, and profileById
    // receives 0 as its first argument.
    if (profileIdInput != null && profileIdInput.getText() != null) {
      final String value = profileIdInput.getText().toString();
      if (!value.isEmpty()) {
        Router.get()
            .from(this)
            .to()
            .profileById(0, Integer.parseInt(value))
            .start();
      }
    }
  }

  @OnClick(R.id.open_billing)
  public void clickOnBillingTest() {
    startActivity(new Intent(this, BillingDebugActivity.class));
  }

  @OnClick(R.id.open_onboarding)
  public void clickOnNewOnboarding() {
    // Stores onboarding point 1 before starting the onboarding activity.
    SellazaApplication.getDataStoreMediator().updateOnboardingPoint(1);
    Intent intent = new Intent(this, OnboardingActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.open_popup1)
  public void clickOnPopup1() {
    // Builds a closable popup with two buttons whose url fields hold app deep links. The inner
    // Popup then goes into the dialog's arguments under the key from its own getParcelableName.
    // The outer PushPopup only wraps it and is not passed on.
    PushPopup pushPopup = new PushPopup();
    PushPopup.Popup p = new PushPopup.Popup();
    pushPopup.popup = p;
    p.closable = true;
    p.text = "Hi Mr.Example!\nThis is the amazing brand new popup for sellaza app!";

    p.buttons = new ArrayList<>();

    PushPopup.Popup.Btn b1 = new PushPopup.Popup.Btn();
    b1.title = "Surprise me!";
    b1.url = "sellaza://profile/14960";
    p.buttons.add(b1);

    PushPopup.Popup.Btn b2 = new PushPopup.Popup.Btn();
    b2.title = "It's me!";
    b2.url = "sellaza://myprofile";
    p.buttons.add(b2);

    Popup pop = new Popup();

    Bundle args = new Bundle();
    args.putParcelable(p.getParcelableName(), p);
    pop.setArguments(args);

    // All three sample popups are shown under the same fragment tag.
    pop.show(getSupportFragmentManager(), "pop!");
  }

  @OnClick(R.id.open_popup2)
  public void clickOnPopup2() {
    // Same construction as the first popup, with the buttons pointing at the dashboard and
    // notifications links.
    PushPopup pushPopup = new PushPopup();
    PushPopup.Popup p = new PushPopup.Popup();
    pushPopup.popup = p;
    p.closable = true;
    p.text = "Hi Mr.Example!\nThis is the amazing brand new popup for sellaza app!";

    p.buttons = new ArrayList<>();

    PushPopup.Popup.Btn b1 = new PushPopup.Popup.Btn();
    b1.title = "Dashboard";
    b1.url = "sellaza://open";
    p.buttons.add(b1);

    PushPopup.Popup.Btn b2 = new PushPopup.Popup.Btn();
    b2.title = "Notifications";
    b2.url = "sellaza://notifications";
    p.buttons.add(b2);

    Popup pop = new Popup();

    Bundle args = new Bundle();
    args.putParcelable(p.getParcelableName(), p);
    pop.setArguments(args);
    pop.show(getSupportFragmentManager(), "pop!");
  }

  @OnClick(R.id.open_popup3)
  public void clickOnPopup3() {
    // A one-button version of the same popup.
    PushPopup pushPopup = new PushPopup();
    PushPopup.Popup p = new PushPopup.Popup();
    pushPopup.popup = p;
    p.closable = true;
    p.text = "Hi Mr.Example!\nThis is the amazing brand new popup for sellaza app!";

    p.buttons = new ArrayList<>();

    PushPopup.Popup.Btn b1 = new PushPopup.Popup.Btn();
    b1.title = "Chat";
    b1.url = "sellaza://gift_sellaza";
    p.buttons.add(b1);

    Popup pop = new Popup();

    Bundle args = new Bundle();
    args.putParcelable(p.getParcelableName(), p);
    pop.setArguments(args);

    pop.show(getSupportFragmentManager(), "pop!");
  }

  @OnClick(R.id.open_newprofile)
  public void clickOnNewProfile() {
    Intent intent = new Intent(this, Profile.class);
    // Opens the profile activity for a fixed user id, passed in the "profile_user_id" extra.
    intent.putExtra("profile_user_id", 260423);
    startActivity(intent);
  }

  @OnClick(R.id.open_psnackbar)
  public void clickOnPrioritySnackbar() {
    // Shows the snackbar as a fragment through the support fragment manager, using a fixed string
    // resource.
    PrioritySnackbar snackbar = new PrioritySnackbar();
    snackbar.setText(getString(R.string.success_request_for_moment_permission));
    snackbar.show(getSupportFragmentManager(), "show!");
  }

  @OnClick(R.id.open_paumentpopup)
  public void clickOnPaymentPopup() {
    // Routes to the temperature screen with "temperature_from" set to "chat".
    Router.get().from(this).to().temperature().with("temperature_from", "chat").start();
  }

  @OnClick(R.id.open_rxbilling)
  public void clickOnRxBillingTest() {
    startActivity(new Intent(this, BillingRxDebugActivity.class));
  }

  @OnClick(R.id.open_newdashboard)
  public void clickOnNewDashboard() {
    startActivity(new Intent(this, DynamicDashDebug.class));
  }
}
