/*
 * Shows a paged grid of user profiles and lets the user favourite, like, open a chat with or
 * report each one. initView builds the layout and adapter, then forwards adapter events and
 * scroll-to-end events to ChemistryPresenter. The presenter runs the network use cases and calls
 * back through the ChemistryView methods here to append results, flip one item's fav or love
 * state, show or hide the loader and show snackbars. Report actions are the exception: their use
 * cases run directly in this fragment. Activity results are passed on to the adapter.
 */
package com.sellaza.sellaza.ui.features.likes.chemistry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.ui.features.likes.ProfileLikesFeedAdapter;
import com.sellaza.sellaza.ui.helpers.ReportProfileDialogHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicFragment;

public class Chemistry extends MeigicFragment<ChemistryPresenter, ChemistryView> implements ChemistryView {

    /**
     * Views from fragment_likes_chemistry, filled in by Chemistry_ViewBinding when
     * ButterKnife.bind runs in initView. They are null until then, which is what the null checks
     * in the view callbacks guard against.
     */
    @BindView(R.id.profiles)
    GridView profiles;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_view_title)
    TextView emptyTitle;
    @BindView(R.id.empty_view_text)
    TextView emptyText;
    @BindView(R.id.loader_view)
    View loaderView;
    @BindView(R.id.loader_text)
    TextView loaderText;
    @BindView(R.id.loader)
    FZProgressBar loader;

    /**
     * Created in initView and null before it, so showResults checks it before use.
     */
    private ProfileLikesFeedAdapter adapter;

    @Override
    protected ChemistryPresenter initPresenter() {
        // The presenter gets this fragment as its ChemistryView, so every presenter callback lands
        // on the methods below.
        return new ChemistryPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes_chemistry, container, false);
        // Must come before the setText and adapter calls below, because it is what assigns the
        // bound fields they use.
        ButterKnife.bind(this, view);

        emptyTitle.setText(R.string.fragment_likes_chemistry_empty_title);
        emptyText.setText(R.string.fragment_likes_chemistry_empty_text);

        adapter = new ProfileLikesFeedAdapter(this, false);
        profiles.setAdapter(adapter);

        // Each trigger of the endless scroll listener asks the presenter for more profiles. The
        // presenter's own page counter, not this listener, decides which page is fetched.
        profiles.setOnScrollListener(new EndlessScrollListener(() -> presenter.downloadProfiles()));

        ImageUtils.setNullBackground(loaderView);
        loaderText.setText(R.string.fragment_likes_chemistry_loader_text);

        // The three dp sizes are converted to pixels for the screen density and truncated to int.
        // They are followed by a base color and a two-color gradient taken from the app colors.
        loader.bar_config(
                (int) Scale.pxFromDp(getContext(), 3.0F),
                (int) Scale.pxFromDp(getContext(), 170.0F),
                (int) Scale.pxFromDp(getContext(), 3.0F),
                ContextCompat.getColor(getContext(), R.color.profile_background),
                new int[]{
                        ContextCompat.getColor(getContext(), R.color.gradient_start),
                        ContextCompat.getColor(getContext(), R.color.gradient_end)
                }
        );

        // Registers four listeners in order. The fav and love toggles pass the profile's current
        // state and grid position to the presenter, so it can flip that state and update the same
        // item. The third opens a chat, and the fourth opens a report dialog whose three callbacks
        // run the hide, block and complain use cases. A successful hide removes that user from the
        // adapter. Block and complain only show a snackbar naming the user, guarded by isAdded()
        // because getContext() returns null once the fragment is detached. Any failure shows the
        // generic error.
        adapter.subscribe(
                (userId, isFav, position) -> presenter.sendFav(userId, isFav, position),
                (userId, isLove, position) -> presenter.sendLove(userId, isLove, position),
                this::openChatWith,
                user -> new ReportProfileDialogHelper(getChildFragmentManager(), user)
                        .startReportUser(
                                chosenOption ->
                                        new HideProfileUseCase(user.userId)
                                                .execute(
                                                        next -> adapter.remove(user.userId),
                                                        error -> showGenericError()
                                                ),
                                chosenOption ->
                                        new BlockProfileUseCase(user.userId)
                                                .execute(
                                                        next -> { if (isAdded()) showInfo(getContext().getString(R.string.toast_block_user, user.nickname)); },
                                                        error -> showGenericError()
                                                ),
                                chosenOption ->
                                        new ComplainProfileUseCase(getChildFragmentManager(), user.userId, user.nickname)
                                                .execute(
                                                        next -> { if (isAdded()) showInfo(getContext().getString(R.string.toast_complain_user, user.nickname)); },
                                                        error -> showGenericError()
                                                )
                        )
        );

        return view;
    }

    // INTERFACE
    @Override
    public void showResults(ArrayList<User> chemistries) {
        // Both fields are null until initView has run, so a result arriving earlier is dropped
        // instead of crashing.
        if (adapter != null && emptyView != null) {
            // Each page is appended to what the adapter already holds, not swapped in.
            adapter.addItems(chemistries);

            // Visibility follows the size of this batch alone, not the adapter's total count.
            if (chemistries.size() == 0) emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The container is made visible before the bar animation starts, and hideLoading reverses
        // that order.
        if (loaderView != null) loaderView.setVisibility(View.VISIBLE);
        if (loader != null) loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hideLoading() {
        if (loader != null) loader.animation_stop();
        if (loaderView != null) loaderView.setVisibility(View.GONE);
    }

    @Override
    public void openChatWith(int userId, String name) {
        // Routes from the hosting activity to the chat screen, passing the user id and name as
        // launch parameters. The cast requires the host to be an AppCompatActivity.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .chat()
                .with("profile_user_id", userId)
                .with("profile_user_nickname", name)
                .start();
    }

    @Override
    public void setFav(int position, boolean status) {
        // The presenter calls this only after a fav or unfav request succeeds, so the grid item
        // changes state once the server has answered.
        adapter.setFavOnItem(position, status);
    }

    @Override
    public void setLove(int position, boolean status) {
        // Like setFav, this is reached only after a successful like or dislike request.
        adapter.setLoveOnItem(position, status);
    }

    @Override
    public void showInfo(int text) {
        // Skipped when the fragment is not attached, since getContext() and getView() would then
        // give no usable context or root view for the snackbar.
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getView(), text, -1)
                    .show();
    }

    @Override
    public void showInfo(String text) {
        // Same as the resource-id variant, for text that is already formatted, such as the block
        // and complain messages.
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getView(), text, -1)
                    .show();
    }

    @Override
    public void showGenericError() {
        // Uses the default snackbar type instead of INFO, with the unknown-error text. It is
        // reached through the presenter's generic error entry and from failed report actions.
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(), R.string.error_unknown, -1)
                    .show();
    }

    @Override
    public void showNoNetworkError() {
        // Reached through the presenter's network error entry.
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(), R.string.error_no_network, -1)
                    .show();
    }

    @Override
    public void showPaymentError() {
        // Reached through the presenter's payment error entry. Instead of a snackbar, it opens the
        // temperature screen and marks the source as a like. The context is cast to
        // AppCompatActivity, so the host must be one.
        if (isAdded()) Router.get()
                .from((AppCompatActivity) getContext())
                .to()
                .temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, unchanged, to the adapter's applyProfileResult after the base
        // class has handled it.
        adapter.applyProfileResult(requestCode, resultCode, data);
    }
}
