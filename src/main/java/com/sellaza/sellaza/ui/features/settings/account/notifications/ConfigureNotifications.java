/*
 * Fragment screen listing notification preferences in two lists, e-mail and push, each with its
 * own section checkbox. The presenter loads the data and calls setupEmailList and setupPushList,
 * which fill the adapters and only then attach the item-click and section listeners. Tapping a row
 * flips that preference's activated flag locally and asks the presenter to persist it. Checking a
 * section checkbox draws every row of that list unchecked and disabled and tells the presenter to
 * switch all of its preferences off; unchecking re-enables the rows and switches them all on. The
 * fragment also maps notification type ids to display labels for the presenter.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.NotificationPreference;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.ExpandedListView;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicFragment;

public class ConfigureNotifications
        extends MeigicFragment<ConfigureNotificationsPresenter, ConfigureNotificationsView>
        implements CompoundButton.OnCheckedChangeListener, ConfigureNotificationsView {

    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @BindView(R.id.notification_list1)
    ExpandedListView emailList;
    @BindView(R.id.notification_list2)
    ExpandedListView pushList;
    @BindView(R.id.section_checkbox1)
    CheckBox emailSectionCheckBox;
    @BindView(R.id.section_checkbox2)
    CheckBox pushSectionCheckBox;

    private ConfigureNotificationsAdapter adapterPush;
    private ConfigureNotificationsAdapter adapterEmail;

    @Override
    protected ConfigureNotificationsPresenter initPresenter() {
        return new ConfigureNotificationsPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_configure_notifications, container,
                false);
        ButterKnife.bind(this, rootView);
        unbinder = ButterKnife.bind(this, rootView);

        // Progress Bar
        progressBar = RainbowProgressBar.build(getContext());

        // Notification (Email)
        adapterEmail = new ConfigureNotificationsAdapter(getContext());
        // Each row checkbox is drawn from its item's activated flag inside the adapter, not from
        // the list's checked positions.
        emailList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        emailList.setAdapter(adapterEmail);

        // Notification (Push)
        adapterPush = new ConfigureNotificationsAdapter(getContext());
        pushList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        pushList.setAdapter(adapterPush);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both section checkboxes share this listener, and the view id selects the adapter and
        // presenter call. The meaning is inverted: checked means all off. For example, checking
        // the e-mail box calls disableAll and then resetAllEmail(false), so every e-mail
        // preference is sent with activated false and the rows redraw unchecked and disabled.
        switch (buttonView.getId()) {
            case R.id.section_checkbox1:
                if (isChecked) {
                    adapterEmail.disableAll();
                    presenter.resetAllEmail(false);
                } else {
                    adapterEmail.resetAll();
                    presenter.resetAllEmail(true);
                }
                // A redraw is required because disableAll and resetAll only change a flag that
                // getView reads.
                adapterEmail.notifyDataSetChanged();
                break;

            case R.id.section_checkbox2:
                if (isChecked) {
                    adapterPush.disableAll();
                    presenter.resetAllPush(false);
                } else {
                    adapterPush.resetAll();
                    presenter.resetAllPush(true);
                }
                adapterPush.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void setupEmailList(ArrayList<NotificationPreference> emailPreferences) {
        adapterEmail.clear();
        adapterEmail.addAll(emailPreferences);
        adapterEmail.notifyDataSetChanged();
        // The listener is attached only after data arrives. Taps are ignored while the section
        // checkbox is checked, because the rows are then drawn disabled and unchecked.
        emailList.setOnItemClickListener((parent, view, position, id) -> {
            if (emailSectionCheckBox.isChecked()) {
                return;
            }
            NotificationPreference preference = adapterEmail.getItem(position);
            // The item is the same object held in the presenter's list. Flipping it here is
            // therefore what the presenter sends, and what it rolls back if the update fails.
            preference.activated = !preference.activated;
            adapterEmail.notifyDataSetChanged();
            presenter.updatePreference(preference);
        });
        // Registering the listener does not fire it, so the box's current state is applied to the
        // fresh list only when the user toggles it next.
        emailSectionCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void setupPushList(ArrayList<NotificationPreference> pushPreferences) {
        adapterPush.clear();
        adapterPush.addAll(pushPreferences);
        adapterPush.notifyDataSetChanged();
        // The push list follows the same flow as the e-mail list, using the push adapter and the
        // push section checkbox.
        pushList.setOnItemClickListener((parent, view, position, id) -> {
            if (pushSectionCheckBox.isChecked()) {
                return;
            }
            NotificationPreference preference = adapterPush.getItem(position);
            preference.activated = !preference.activated;
            adapterPush.notifyDataSetChanged();
            presenter.updatePreference(preference);
        });
        pushSectionCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void updateLists() {
        // Called after the presenter rolls back a failed update. Both adapters are redrawn because
        // the caller does not say which list changed.
        adapterEmail.notifyDataSetChanged();
        adapterPush.notifyDataSetChanged();
    }

    @Override
    public String getNotificationString(int notificationId) {
        // Unmapped ids return the empty string, and the presenter drops preferences with an empty
        // label. An id missing from this switch therefore hides that preference from both lists.
        String notificationString = "";
        switch (notificationId) {
            case 57:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c2);
                break;
            case 58:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c6);
                break;
            case 59:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c3);
                break;
            case 99:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c4);
                break;
            case 118:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c1);
                break;
            case 108:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c51);
                break;
            case 109:
                notificationString = getString(R.string.fragment_configure_notifications_section1_c52);
                break;
        }
        return notificationString;
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    @Override
    public void showError(Throwable throwable) {
        // Shows the throwable's own message text, unlike the delete screen's fixed text. It needs
        // the fragment's view to be attached for getView().
        new WPSnackbar(getContext())
                .make(getView(), throwable.getMessage(), BaseTransientBottomBar.LENGTH_SHORT)
                .show();
    }
}
