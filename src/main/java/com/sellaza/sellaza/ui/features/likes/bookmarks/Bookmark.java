/*
 * Displays a paged list of rows, each pairing a user with an optional moment, over a loader
 * overlay and an empty-state view. The presenter from initPresenter fetches pages and reports back
 * through the BookmarkView callbacks, which append rows to the adapter and toggle the loader and
 * empty view. Scrolling requests further pages. Tapping a row opens a moment preview or starts a
 * profile screen for result, and that result can remove the user's rows.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.UserMoment;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.dialogs.MomentBookmarksPreviewDialog;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;
import com.sellaza.sellaza.utils.ParcelableList;

import java.util.Collections;
import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

public class Bookmark extends MeigicFragment<BookmarkPresenter, BookmarkView>
        implements BookmarkView{

    @BindView(R.id.profiles) ListView profiles;
    @BindView(R.id.empty_view) View emptyView;
    @BindView(R.id.empty_view_title) TextView emptyTitle;
    @BindView(R.id.empty_view_text) TextView emptyText;
    @BindView(R.id.loader_view) View loaderView;
    @BindView(R.id.loader_text) TextView loaderText;
    @BindView(R.id.loader) FZProgressBar loader;

    private BookmarkAdapter adapter;

    @Override protected BookmarkPresenter initPresenter() {
        return new BookmarkPresenter(this);
    }

    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_likes_bookmarks, container, false);
        // Fills the annotated fields through Bookmark_ViewBinding; every view field used below is
        // null until this runs.
        ButterKnife.bind(this, view);

        emptyTitle.setText(R.string.fragment_likes_bookmark_empty_title);
        emptyText.setText(R.string.fragment_likes_bookmark_empty_text);

        adapter = new BookmarkAdapter(getContext());

        profiles.setAdapter(adapter);
        // Each time the scroll listener fires its callback, the presenter requests the next page,
        // whose rows are appended by showResults.
        profiles.setOnScrollListener(new EndlessScrollListener(() -> {
            presenter.downloadBookmarks();
        }));
        profiles.setOnItemClickListener((parent, view1, position, id) -> {
            UserMoment like = adapter.getItem(position);
            // Rows with a moment open the preview dialog, which receives the moment under the key
            // notification; rows without one navigate to the user's profile.
            if (like.moment != null) {
                MomentBookmarksPreviewDialog d = new MomentBookmarksPreviewDialog();
                Bundle args = new Bundle();
                args.putParcelable("notification", like.moment);
                d.setArguments(args);
                d.show(getChildFragmentManager(), "showit!");
            } else {
                // The host activity must be an AppCompatActivity or the cast throws; the request
                // code is the one onActivityResult checks before pruning rows.
                Router
                        .get()
                        .from((AppCompatActivity) getActivity())
                        .to().profileByUser(0, like.user)
                        .with("profile_user_id", like.user.userId.intValue())
                        .startForResult(ParcelableList.PROFILE_FOR_RESULT);
            }
        });

        ImageUtils.setNullBackground(loaderView);
        loaderText.setText(R.string.fragment_likes_bookmark_loader_text);
        // Sizes of 3, 170 and 3 dp are converted to pixels and passed with a background colour and
        // a two-colour gradient.
        loader.bar_config(
                (int) Scale.pxFromDp(getContext(), 3),
                (int) Scale.pxFromDp(getContext(), 170),
                (int) Scale.pxFromDp(getContext(), 3),
                ContextCompat.getColor(getContext(), R.color.profile_background),
                new int[] {
                        ContextCompat.getColor(getContext(), R.color.gradient_start),
                        ContextCompat.getColor(getContext(), R.color.gradient_end)});

        return view;
    }

    @Override public void showResults(List results) {
        // Does nothing while these fields are null, such as before initView or after the binding's
        // unbind.
        if (adapter != null && emptyView != null) {
            // Reverses the given list in place, so each page shows backwards while pages still
            // append in request order: page one [a, b, c] shows c, b, a, and a later page [d, e]
            // adds e, d below it.
            Collections.reverse(results);
            adapter.addItems(results);
            // The check uses the adapter's total count, so an empty later page does not bring the
            // empty view back once rows exist.
            if (adapter.getCount() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);

        }
    }

    @Override public void showLoading() {
        if (loaderView != null)
            loaderView.setVisibility(View.VISIBLE);
        if (loader != null)
            loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override public void hideLoading() {
        if (loader != null)
            loader.animation_stop();
        if (loaderView != null)
            loaderView.setVisibility(View.GONE);
    }

    @Override public void showInfo(int message) {
        // The isAdded checks keep getContext and getView from being used while the fragment is
        // detached.
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getView(), message, -1)
                    .show();
    }

    @Override public void showGenericError() {
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(), R.string.error_unknown, -1)
                    .show();
    }

    @Override public void showNoNetworkError() {
        if (isAdded())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(getView(), R.string.error_no_network, -1)
                    .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, non-OK results and missing data are ignored.
        if (requestCode != ParcelableList.PROFILE_FOR_RESULT || resultCode != Activity.RESULT_OK || data == null) return;
        User user = data.getParcelableExtra("profile_user_parcelable");
        if (user == null) return;
        // Without refresh_only every row of the user is dropped; with it, only the favourite row
        // is dropped, and only when the returned user is no longer a favourite, so moment rows
        // stay.
        if (!data.getBooleanExtra("refresh_only", false)) adapter.remove(user.userId, false);
        else if (user.favourite == null || !user.favourite) adapter.remove(user.userId, true);
    }
}
