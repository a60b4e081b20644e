/*
 * Shows the reward cards in a dialog as swipeable pages with a circle indicator. onCreateView
 * inflates the layout, binds its views and creates a FreeInfoPresenter, which starts fetching
 * rewards at once. The presenter then calls setupList with the cards to show, or calls showError
 * after a network failure. The dialog closes when the container view is tapped or when the user
 * touches outside it.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Takes care of the freeinfo free credit view
 */
public class FreeInfoDialog extends DialogFragment implements FreeInfoView {
    @BindView(R.id.temperature_pager)
    ViewPager rewardViewPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window with its custom theme and lets a touch outside the dialog cancel it.
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_payment_free_info, null);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater activityInflater = getActivity().getLayoutInflater();
        View view = activityInflater.inflate(R.layout.dialog_payment_free_info, null);
        ButterKnife.bind(this, view);
        // The presenter is kept in no field; its constructor starts the request, and its callbacks
        // reach this dialog through the view reference.
        FreeInfoPresenter presenter = new FreeInfoPresenter(this);
        // Stops parent views from intercepting the gesture so horizontal swipes reach the pager;
        // returning false still lets the pager handle the event itself.
        rewardViewPager.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        return view;
    }

    @OnClick(R.id.container)
    public void onClickBackground(){
        getDialog().dismiss();
    }

    @Override
    public void showError(RetrofitError re) {
        // Only network failures reach here. A dialog closed meanwhile shows nothing.
        if (!isAdded()) return;
        new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.ERROR).make(getView(), R.string.error_no_network, -1).show();
    }

    @Override
    public void setupList(ArrayList<RewardCard> rewards) {
        // A new adapter is built on each call, using the child fragment manager because the pages
        // are nested fragments; the indicator is then reattached so it follows the new pages.
        rewardViewPager.setAdapter(new FreeInfoAdapter(getChildFragmentManager(), rewards));
        indicator.setViewPager(rewardViewPager);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Nothing is shown once the manager is destroyed; commitAllowingStateLoss lets the add go
        // through after state has been saved, though the dialog is then not restored with that
        // state.
        if(!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
