/*
 * Lists the moments the user has liked, one page at a time, and opens a preview dialog for a
 * tapped moment. initView inflates the layout, binds the views, and sets up the adapter and
 * loader. MomentLikesPresenter fetches pages and calls back into showLoading, hideLoading,
 * showResults and showError. Scrolling toward the end asks for the next page. onDestroyView
 * unbinds the views, so callbacks arriving later find null fields, which the loader and result
 * callbacks check for.
 */
package com.sellaza.sellaza.ui.features.likes.moments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.dialogs.MomentBookmarksPreviewDialog;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

import retrofit.RetrofitError;

public class MomentLikes extends MeigicFragment<MomentLikesPresenter, MomentLikesView> implements MomentLikesView {

    @BindView(R.id.moments)
    ListView moments;
    @BindView(R.id.loader_view)
    View loaderView;
    @BindView(R.id.loader_text)
    TextView loaderText;
    @BindView(R.id.loader)
    FZProgressBar loader;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_view_title)
    TextView emptyTitle;
    @BindView(R.id.empty_view_text)
    TextView emptyText;
    @BindView(R.id.parent)
    View parent;
    private MomentLikesAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected MomentLikesPresenter initPresenter() {
        return new MomentLikesPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes_moment, container, false);
        ButterKnife.bind(this, view);
        // The Unbinder kept here is the one onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        emptyTitle.setText(R.string.fragment_likes_moments_empty_title);
        emptyText.setText(R.string.fragment_likes_moments_empty_text);
        initAdapter();
        ImageUtils.setNullBackground(loaderView);
        loaderText.setText(R.string.fragment_likes_moments_loader_text);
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
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields once the view is gone, so presenter callbacks that arrive later
        // hit the null checks below instead of stale views.
        unbinder.unbind();
    }

    private void initAdapter() {
        adapter = new MomentLikesAdapter(getContext());
        moments.setAdapter(adapter);
        // Each trigger fetches the next page; the presenter's counter decides which one.
        moments.setOnScrollListener(new EndlessScrollListener(() -> presenter.downloadMoments()));
        // The lambda parameters shadow the parent field, and position indexes the adapter
        // directly. The tapped Moment is handed to the dialog under the notification key;
        // putParcelable requires Moment to implement Parcelable.
        moments.setOnItemClickListener((parent, view, position, id) -> {
            Moment moment = adapter.getItem(position);
            MomentBookmarksPreviewDialog dialog = new MomentBookmarksPreviewDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("notification", moment);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "showit!");
        });
    }

    @Override
    public void showError(Throwable e) {
        // Only Retrofit network failures show a snackbar, and it uses the generic unknown-error
        // text. Other Retrofit kinds and non-Retrofit throwables produce no message.
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;
            if (error.getKind() == RetrofitError.Kind.NETWORK
                    && getContext() != null
                    && getView() != null)
                new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
        }
    }

    @Override
    public void showLoading() {
        if (loaderView != null) loaderView.setVisibility(View.VISIBLE);
        if (loader != null) loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hideLoading() {
        if (loader != null) loader.animation_stop();
        if (loaderView != null) loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<Moment> content) {
        if (adapter != null && emptyView != null) {
            adapter.addItems(content);
            // This checks the adapter's total rather than the incoming page, so an empty later
            // page keeps the already loaded moments visible.
            if (adapter.getCount() == 0) emptyView.setVisibility(View.VISIBLE);
            else emptyView.setVisibility(View.GONE);
        }
    }

}
