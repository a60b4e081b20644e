/*
 * Fragment screen with two account actions: deleting the profile and muting it. It builds its
 * presenter from the User parcelable stored under the "profile_user_parcelable" argument and
 * forwards button clicks to that presenter. It also implements the callbacks the presenter drives:
 * toggling a progress bar, showing an error snackbar, and leaving for the goodbye screen after
 * deletion. Deletion first opens a confirmation dialog, and the type carried by the dialog's event
 * becomes the presenter's argument.
 */
package com.sellaza.sellaza.ui.features.settings.account.delete;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.DeleteProfileDialog;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

public class DeleteAccount extends MeigicFragment<DeleteAccountPresenter, DeleteAccountView> implements
        DeleteAccountView {

    private Unbinder unbinder;
    private RainbowProgressBar progressBar;

    @Override
    protected DeleteAccountPresenter initPresenter() {
        // The fragment must be created with arguments, because getArguments() is dereferenced
        // directly here.
        return new DeleteAccountPresenter(this, getArguments().<User>getParcelable("profile_user_parcelable"));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_delete_profile, container, false);
        ButterKnife.bind(this, rootView);
        // The Unbinder is kept so that onDestroyView can detach the click listeners bound to this
        // view.
        unbinder = ButterKnife.bind(this, rootView);

        // Progress Bar
        progressBar = RainbowProgressBar.build(getContext());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the button listeners. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.deleteProfile)
    public void deleteProfile() {
        DeleteProfileDialog dialog = new DeleteProfileDialog();
        // The presenter runs only if the dialog emits an event, and the event's type field is
        // passed on as the integer the delete use case receives. The show tag only names the
        // fragment in the child manager.
        dialog.subscribe(eventParam -> presenter.deleteProfile(eventParam.type))
                .show(getChildFragmentManager(), "showit!");
    }

    @OnClick(R.id.muteProfile)
    public void muteProfile() {
        presenter.muteProfile();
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
    public void openByeBye() {
        // The token refresh armed at login has no account left to refresh.
        ((AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(getContext(), 0,
                new Intent("com.sellaza.sellaza.REFRESH"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The host is cast to AppCompatActivity, so this fragment must be attached to one when
        // deletion succeeds.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .bye()
                .start();
    }

    @Override
    public void showError(RetrofitError pError) {
        // The RetrofitError's details are not shown: every failure shows the same unknown-error
        // text. getView() must still return the attached view.
        new WPSnackbar(getContext())
                .make(getView(), R.string.error_unknown, BaseTransientBottomBar.LENGTH_SHORT)
                .show();
    }
}
