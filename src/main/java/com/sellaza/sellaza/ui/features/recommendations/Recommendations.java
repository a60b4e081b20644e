/*
 * Fragment that shows a paged list of recommendations driven by RecommendationsPresenter, with
 * loader, empty and error views and a filter menu item. The presenter calls setupList first, and
 * each showResultsRecommendations call then appends a page. Scrolling to the end asks the
 * presenter for more, and item clicks go to presenter.selectRoute, which answers with goToProfile
 * or goToMoment. The filter screen's result comes back through onActivityResult to
 * presenter.handleResult. Views are bound in initView and unbound in onDestroyView, which is why
 * most view methods null-check their widgets or check isAdded first.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.NotificationFilter;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.recommendations.filter.Filter;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.dialogs.MomentPreviewDialog;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicFragment;

public class Recommendations extends MeigicFragment<RecommendationsPresenter, RecommendationsView> implements RecommendationsView {


    /**
     * Created in setupList; until then showResultsRecommendations drops incoming data.
     */
    private RecommendationsAdapter recommendationsAdapter;

    @BindView(R.id.parent)
    View parent;

    @BindView(R.id.loader_view)
    View loaderView;

    @BindView(R.id.loader)
    FZProgressBar loader;

    @BindView(R.id.loader_text)
    TextView loaderText;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.recommendations)
    ListView recommendationsList;

    @BindView(R.id.message_error_view)
    TextView messageErrorView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this flag the fragment would never get onCreateOptionsMenu, and the filter item
        // would not appear.
        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected RecommendationsPresenter initPresenter() {
        return new RecommendationsPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommendations, container, false);

        ButterKnife.bind(this, view);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        loaderText.setText(R.string.fragment_recommendations_loader_text);

        // Each dp size is converted to pixels and truncated to an int by the cast.
        int thickness = (int) Scale.pxFromDp(getContext(), 3f);
        int mRadius = (int) Scale.pxFromDp(getContext(), 170f);
        int mStrokeWidth = (int) Scale.pxFromDp(getContext(), 3f);
        int mProgressColor = ContextCompat.getColor(getContext(), R.color.profile_background);


        // Passes stroke width, radius, thickness and progress colour, plus a two-colour gradient
        // from start to end.
        loader.bar_config(mStrokeWidth, mRadius, thickness, mProgressColor
                , new int[]{ContextCompat.getColor(getContext(), R.color.gradient_start)
                        , ContextCompat.getColor(getContext(), R.color.gradient_end)});

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; every selection still returns the superclass
        // result.
        if (item.getItemId() == R.id.action_filter) presenter.openNotificationFilter();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupList() {
        // runOnUiThread lets the presenter call this from any thread, while the views are only
        // touched on the main thread.
        getActivity().runOnUiThread(() -> {
            recommendationsAdapter = new RecommendationsAdapter(getActivity());
            recommendationsList.setAdapter(recommendationsAdapter);
            // The clicked row's model is taken from the adapter by position and handed to the
            // presenter to pick a route.
            recommendationsList.setOnItemClickListener((parent, view, position, id) -> presenter.selectRoute(recommendationsAdapter.getItem(position)));
            // Reaching the end of the list asks the presenter to load the next page.
            recommendationsList.setOnScrollListener(new EndlessScrollListener(() -> presenter.setEndlessScrollListRecommendations(true)));
            // Resets the list to its top and clears the adapter so that results start from empty.
            recommendationsList.setSelection(0);
            recommendationsAdapter.clear();
            recommendationsAdapter.clear();
        });
    }

    @Override
    public void showResultsRecommendations(ArrayList<RecommendationModel> data) {
        if (recommendationsAdapter != null) {
            // Appends rather than replaces, so each page adds to earlier ones; when hosted in the
            // dashboard, its menu notifications are cleared as well.
            recommendationsAdapter.addAll(data);
            if (getActivity() instanceof DashboardActivity) {
                ((DashboardActivity) getActivity()).deleteNotificationsFromMenu();
            }
        }
    }

    @Override
    public void showLoading() {
        // Skipped when the fragment is detached, since getActivity would then have no activity to
        // post to.
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                if (loaderView != null) {
                    loaderView.setVisibility(View.VISIBLE);
                }
                if (loader != null) {
                    loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                if (loader != null) {
                    loader.animation_stop();
                }
                if (loaderView != null) {
                    loaderView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError() {
        if (isAdded()) {
            new WPSnackbar(getContext()).overlaysStatusbar().make(getView(), R.string.error_no_network, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showGenericError() {
        if (isAdded()) {
            new WPSnackbar(getContext()).overlaysStatusbar().make(getView(), R.string.error_unknown, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorLoadData() {
        // The error text shows only when no items are listed, so a failed later page keeps the
        // results already shown.
        if (messageErrorView != null && recommendationsAdapter.getCount() == 0) {
            messageErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorLoadData() {
        if (messageErrorView != null) {
            messageErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToProfile(RecommendationModel recommendationModel) {
        Router.get().from((AppCompatActivity) getActivity())
                .to()
                .profileById(0, recommendationModel.user.userId)
                .start();
    }

    @Override
    public void goToMoment(RecommendationModel recommendationModel) {
        // Without a moment nothing happens; otherwise a preview dialog receives the whole model
        // under the key "recommendation".
        if (recommendationModel.moment != null) {
            onSaveInstanceState(getArguments());
            MomentPreviewDialog momentPreviewDialog = new MomentPreviewDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("recommendation", recommendationModel);
            momentPreviewDialog.setArguments(bundle);
            momentPreviewDialog.show(getChildFragmentManager(), "showit!");
        }
    }

    @Override
    public void goToFilters(NotificationFilter notificationFilter) {
        Intent intentFilter = new Intent(getContext(), Filter.class);
        Bundle bundle = new Bundle();
        // The bundle takes the presenter's current filter, and request code 100 later comes back
        // through onActivityResult to presenter.handleResult.
        bundle.putParcelable("notification_filter_parcelable", presenter.getNotificationFilter());
        intentFilter.putExtras(bundle);
        startActivityForResult(intentFilter, 100);
    }

    @Override
    public void onMatchNotification(Match match) {
        // Only while resumed: opens the match screen, then asks the presenter to refresh.
        if (isResumed()) {
            Router.get().from((AppCompatActivity) getActivity())
                    .to().match(match).start();
            if (presenter != null) {
                presenter.update();
            }
        }
    }

    @Override
    public void onDefaultNotification() {
        // Other notifications only refresh the data, without any navigation.
        if (presenter != null) {
            presenter.update();
        }
    }

}
