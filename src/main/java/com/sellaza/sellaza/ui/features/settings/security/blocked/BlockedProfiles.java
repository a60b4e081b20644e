/*
 * Shows the blocked profiles as a grid of cards and lets the user unblock one by tapping its
 * overlay. The presenter starts the download and then drives this screen through the
 * BlockedProfilesView calls: loader on or off, empty state or results, and an error snackbar.
 * initView binds the layout views, sets up the loader and the adapter, and routes card taps to the
 * presenter. onDestroyView releases the bindings, and after that the bound fields are null.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

public class BlockedProfiles extends MeigicFragment<BlockedProfilesPresenter, BlockedProfilesView> implements BlockedProfilesView {
    /**
     * Kept from binding so that onDestroyView can clear the view fields; it is set only once
     * initView has run.
     */
    private Unbinder unbinder;

    @BindView(R.id.profiles) GridView profiles;
    private BlockedProfilesAdapter adapter;

    @BindView(R.id.empty_view) View emptyView;
    @BindView(R.id.empty_view_title) TextView emptyViewTitle;
    @BindView(R.id.empty_view_text) TextView emptyViewText;

    @BindView(R.id.loader_view) View loaderView;
    @BindView(R.id.loader_text) TextView loaderText;
    @BindView(R.id.loader) FZProgressBar loader;

    @Override
    protected BlockedProfilesPresenter initPresenter() {
        return new BlockedProfilesPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blocked_profiles, container, false);

        ButterKnife.bind(this, root);
        unbinder = ButterKnife.bind(this, root);

        emptyViewTitle.setText(R.string.fragment_blocked_profiles_empty_view_title);
        emptyViewText.setText(R.string.fragment_blocked_profiles_empty_view_text);

        loaderText.setText(R.string.fragment_blocked_profiles_loader);
        // The three sizes are given in dp (3, 170 and 3) and converted to pixels for this screen's
        // density. They are followed by a background color and a two-color gradient.
        loader.bar_config(
            (int)Scale.pxFromDp(getContext(), 3),
            (int)Scale.pxFromDp(getContext(), 170),
            (int)Scale.pxFromDp(getContext(), 3),
            getResources().getColor(R.color.profile_background),
            new int[] { getResources().getColor(R.color.gradient_start), getResources().getColor(R.color.gradient_end) }
        );

        adapter = new BlockedProfilesAdapter(getContext());
        profiles.setAdapter(adapter);

        // Each tap on a card's overlay passes that card's SelectedProfile to the presenter, which
        // unblocks that user.
        adapter.subscribe(selected -> presenter.unBlockProfile(selected));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Presenter callbacks can arrive after onDestroyView has cleared these fields, so both
        // loader methods skip null views.
        if(null != loaderView) loaderView.setVisibility(View.VISIBLE);
        if(null != loader) loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hideLoading() {
        if(null != loader) loader.animation_stop();
        if(null != loaderView) loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showResults(ArrayList<User> users) {
        // The adapter keeps the given list and replaces any earlier one, so results are not
        // appended.
        adapter.addAll(users);
        refresh();
    }

    @Override
    public void showError(RetrofitError error) {
        // Any failure shows the same generic message, unless the screen was left meanwhile.
        if (getView() == null) return;
        new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        // The grid position is turned into the user id at that position, and the adapter then
        // drops every entry with that id.
        adapter.remove(adapter.getItem(position).userId);
    }
}
