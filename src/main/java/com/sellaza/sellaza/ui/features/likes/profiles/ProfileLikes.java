/*
 * Shows a paged grid of users who liked the current profile, backed by a presenter that fetches
 * pages and handles fav and love actions. initView inflates the layout, binds the view fields, and
 * prepares the empty and loading views. It also connects the adapter's item callbacks to the
 * presenter, to the chat screen, or to report use cases. The presenter reports back through the
 * view methods. Its network callbacks can arrive after onDestroyView has unbound the fields or
 * after the fragment is detached, so most of those methods check fields for null, or check
 * isAdded, before touching the UI.
 */
package com.sellaza.sellaza.ui.features.likes.profiles;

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
import butterknife.Unbinder;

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

public class ProfileLikes
        extends MeigicFragment<ProfileLikesPresenter, ProfileLikesView>
        implements ProfileLikesView {

    /**
     * Created in initView, so it is null until the view exists; showResults checks it for that
     * reason.
     */
    private ProfileLikesFeedAdapter adapter;

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can null the bound fields; it is
     * reset there so the same binding is never unbound twice.
     */
    private Unbinder unbinder;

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

    @Override
    protected ProfileLikesPresenter initPresenter() {
        return new ProfileLikesPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View curView = inflater.inflate(R.layout.fragment_likes_profile, container, false);

        // Must come before any use of the annotated fields below, which stay null until this call
        // fills them.
        unbinder = ButterKnife.bind(this, curView);

        // Empty View
        emptyTitle.setText(R.string.fragment_likes_profiles_empty_title);
        emptyText.setText(R.string.fragment_likes_profiles_empty_text);

        adapter = new ProfileLikesFeedAdapter(this, false);

        profiles.setAdapter(adapter);
        // Each time the scroll listener fires, the presenter requests its next page, and
        // showResults adds it to the adapter.
        profiles.setOnScrollListener(new EndlessScrollListener(() -> presenter.downloadProfiles()));

        // Loader View
        ImageUtils.setNullBackground(loaderView);
        loaderText.setText(R.string.fragment_likes_profiles_loader_text);

        // Sizes are given in dp and converted to pixels, truncated by the int cast, so the bar
        // keeps the same physical size across screen densities.
        loader.bar_config((int) Scale.pxFromDp(getContext(), 3),
                (int) Scale.pxFromDp(getContext(), 170),
                (int) Scale.pxFromDp(getContext(), 3),
                ContextCompat.getColor(getContext(), R.color.profile_background),
                new int[] { ContextCompat.getColor(getContext(), R.color.gradient_start),
                            ContextCompat.getColor(getContext(), R.color.gradient_end) });

        // The first two callbacks pass the item's current state and position to the presenter,
        // which sends the opposite state and then calls setFav or setLove; the third opens a chat;
        // the fourth opens the report dialog.
        adapter.subscribe(
                (userId, isFav, position) -> presenter.sendFav(userId, isFav, position),
                (userId, isLove, position) -> presenter.sendLove(userId, isLove, position),
                (userId, nickname)-> openChatWith(userId, nickname),
                profileToReport -> {
                    // The dialog offers three outcomes, each running its own use case for the same
                    // user. The dismiss outcome removes the user from the grid on success. Block
                    // and complain only show a confirmation naming the user, and only while the
                    // fragment is still attached.
                    new ReportProfileDialogHelper(getChildFragmentManager(), profileToReport)
                            .startReportUser(
                                    (dismiss) -> new HideProfileUseCase(profileToReport.userId).execute(
                                            (success) -> adapter.remove(profileToReport.userId),
                                            (error) -> showGenericError()),
                                    (block) -> new BlockProfileUseCase(profileToReport.userId).execute(
                                            (success) -> { if (isAdded()) showInfo(getString(R.string.toast_block_user, profileToReport.nickname)); },
                                            (error) -> showGenericError()),
                                    (complain) -> new ComplainProfileUseCase(getChildFragmentManager(), profileToReport.userId, profileToReport.nickname).execute(
                                            (success) -> { if (isAdded()) showInfo(getString(R.string.toast_complain_user, profileToReport.nickname)); },
                                            (error) -> showGenericError())
                            );
                });

        return curView;
    }

    @Override
    public void showResults(ArrayList<User> items) {
        // Results can arrive after the view was destroyed and the bound fields were nulled; in
        // that case the whole update is skipped.
        if (adapter != null && emptyView != null) {
            adapter.addItems(items);

            // The check uses the total count after adding, so an empty later page leaves the grid
            // as it is. The empty view appears only when nothing has been loaded at all, such as a
            // first page of zero users.
            if (adapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }

        if (loader != null) {
            loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
        }
    }

    @Override
    public void hideLoading() {
        // Stops the animation before hiding its container; both steps are guarded because the
        // presenter may call this after unbinding.
        if (loader != null) {
            loader.animation_stop();
        }

        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openChatWith(int userId, String nickname) {
        // Opens the chat screen with the user's id and nickname as extras; getActivity is cast to
        // AppCompatActivity, so the host must be one.
        Router.get()
                .from((AppCompatActivity) getActivity())
                    .to()
                        .chat()
                            .with("profile_user_id", userId)
                            .with("profile_user_nickname", nickname)
                                .start();
    }

    @Override
    public void setFav(int position, boolean favorite) {
        // The position is the one the adapter passed to the presenter with the fav request.
        adapter.setFavOnItem(position, favorite);
    }

    @Override
    public void setLove(int position, boolean love) {
        adapter.setLoveOnItem(position, love);
    }

    @Override
    public void showInfo(int textResId) {
        // getContext and getView are only usable while the fragment is attached, so a message for
        // a detached fragment is dropped.
        if (isAdded()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getView(),
                            textResId, -1)
                    .show();
        }
    }

    /**
     * String variant for messages already formatted with a nickname, which a bare resource id
     * cannot carry.
     */
    private void showInfo(String text) {
        if (isAdded()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getView(), text, -1)
                    .show();
        }
    }

    @Override
    public void showGenericError() {
        if(isAdded()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(),
                            R.string.error_unknown, -1)
                    .show();
        }
    }

    @Override
    public void showNoNetworkError() {
        if (isAdded()) {
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(),
                            R.string.error_no_network, -1)
                    .show();
        }
    }

    @Override
    public void showPaymentError() {
        if (isAdded()) {
            // A payment error opens the temperature screen with "like" as its origin instead of
            // showing a message.
            Router.get()
                    .from((AppCompatActivity) getContext())
                    .to()
                        .temperature()
                            .with("temperature_from", "like")
                                .start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaching this fragment is forwarded to the adapter with its
        // request code, result code and data.
        adapter.applyProfileResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all seven bound fields, which is why the presenter-driven methods above
        // check them before use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
