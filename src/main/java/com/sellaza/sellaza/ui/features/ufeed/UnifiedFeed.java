/*
 * Fragment that shows the unified feed, a sticky-header list mixing moments and notification
 * items, and acts as the UnifiedFeedView that UnifiedFeedPresenter drives through calls such as
 * fillList, clearList, showEmpty and removeItem. The presenter is built from three filter strings
 * in the fragment arguments. Pull-to-refresh, the endless scroll listener and the filter screen's
 * result all lead back into the presenter. Views are bound in initView and unbound in
 * onDestroyView. The adapter exists only after setupList, so adapter-backed calls do nothing
 * before then. Otto bus handlers for link previews, media previews, profiles, reports, payment and
 * matches receive events only between onStart and onStop.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.events.MomentOpenProfileEvent;
import com.sellaza.sellaza.events.MomentOpenReportEvent;
import com.sellaza.sellaza.events.MomentPreviewEvent;
import com.sellaza.sellaza.events.MomentVideoPreviewEvent;
import com.sellaza.sellaza.events.SearchLinkMoment;
import com.sellaza.sellaza.events.signals.PaymentRequiredSignal;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.helpers.ComplainMomentDialogHelper;
import com.sellaza.sellaza.ui.helpers.ComplainProfileDialogHelper;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.StickyRefreshLayout;
import com.sellaza.sellaza.views.dialogs.ImageZoomDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;
import com.sellaza.sellaza.views.dialogs.VideoPreviewDialog;
import com.sellaza.sellaza.views.dialogs.VideoPreviewDialogCompat;
import com.sellaza.sellaza.views.dialogs.YoutubePreviewDialog;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;
import com.sellaza.sellaza.utils.ParcelableList;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class UnifiedFeed extends MeigicFragment<UnifiedFeedPresenter, UnifiedFeedView>
        implements UnifiedFeedView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound in initView; ButterKnife's unbind in onDestroyView sets these fields back to null,
     * which is why later callbacks null-check them or catch NullPointerException.
     */
    @BindView(R.id.loader) FZProgressBar loader;
    @BindView(R.id.loader_view) View loaderView;
    @BindView(R.id.moments) StickyListHeadersListView ufeedStyckyList;
    @BindView(R.id.message_error_view) TextView messageErrorView;
    @BindView(R.id.swipe_layout) StickyRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view) View emptyView;
    @BindView(R.id.empty_view_title) TextView emptyViewTitle;
    @BindView(R.id.empty_view_text) TextView emptyViewText;
    @BindView(R.id.parent) View parent;

    /**
     * Loader footer that is added under the list in initView; showFooter and hideFooter toggle its
     * visibility.
     */
    private View listFooterView;
    /**
     * Stays null until setupList runs; every list operation below checks for that.
     */
    private UnifiedFeedAdapter adapter;
    private Unbinder unbinder;
    /**
     * One crawler instance is reused for every SearchLinkMoment event.
     */
    private TextCrawler textCrawler = new TextCrawler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this flag onCreateOptionsMenu is not called and the filter action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach(){
        super.onDetach();

        // Hides the moment creation button that initView showed on the dashboard.
        if (getContext() instanceof DashboardActivity){
            ((DashboardActivity) getContext()).hideMomentCreationButtonLayout();
        }

        // Clears the moment id held by the shared MediaPlayerHelper when the feed leaves its
        // activity.
        MediaPlayerHelper.getInstance().resetMomentId();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Otto throws IllegalArgumentException when an object is registered twice or unregistered
        // while not registered, so these catches make repeated start and stop calls harmless.
        try {
            SellazaApplication.getComponent().bus().register(this);
        } catch (IllegalArgumentException ignored){}

        // The list is visible only while the fragment is started; onStop sets it back to GONE.
        ufeedStyckyList.setVisibility(View.VISIBLE);
        ufeedStyckyList.setDrawingCacheEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            SellazaApplication.getComponent().bus().unregister(this);
        } catch (IllegalArgumentException ignored){}

        ufeedStyckyList.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Nulls the bound views. Callbacks that arrive after this must not touch them without
        // checks.
        unbinder.unbind();
    }

    @Override
    protected UnifiedFeedPresenter initPresenter() {
        // Requires arguments to be set. A missing key reaches the presenter as null.
        return new UnifiedFeedPresenter(this,
                getArguments().getString("filterOne"), getArguments().getString("filterTwo"),
                getArguments().getString("filterOrigin"));
    }

    @Override
    protected View initView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_moments, parent, false);
        ButterKnife.bind(this, view);
        // The Unbinder from this binding is what onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);

        // Paired with the hide call in onDetach.
        if (getContext() instanceof DashboardActivity){
            ((DashboardActivity) getContext()).showMomentCreationButtonLayout();
        }

        this.emptyViewTitle.setText(getString(R.string.fragment_feed_moments_empty_view_title));
        this.emptyViewText.setText(getString(R.string.fragment_feed_moments_empty_view_text));

        // A swipe calls onRefresh, which hands the refresh to the presenter.
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout
                .setColorSchemeResources(R.color.sellaza_color_gradient_start,
                                         R.color.sellaza_color_gradient_end,
                                         R.color.swipe_color_red,
                                         R.color.swipe_color_orange);

        // Inflated without a parent, so its position becomes an extra list row past the adapter's
        // last item. The click handlers guard against that row.
        this.listFooterView = inflater.inflate(R.layout.component_list_footer_loader, null);
        this.ufeedStyckyList.addFooterView(listFooterView);

        ((DashboardActivity) getActivity()).getToolbar().setOnClickListener(v -> {
            // Tapping the toolbar jumps the list to the top. The listener can outlive the bound
            // views, hence the null check.
            if (ufeedStyckyList != null) ufeedStyckyList.setSelection(0);
        });

        // Hidden until showEmpty reveals it. fillList and fillListNotifications set it to
        // INVISIBLE again.
        emptyView.setVisibility(View.GONE);

        // The three sizes are given in dp and converted to pixels with Scale.pxFromDp before
        // configuring the loader, along with a background color and a two-color gradient.
        this.loader.bar_config((int) Scale.pxFromDp(getContext(), 3), (int) Scale.pxFromDp(getContext(), 170), (int) Scale.pxFromDp(getContext(), 3),
                               ContextCompat.getColor(getContext(), R.color.profile_background),
                               new int[]{
                                       ContextCompat.getColor(getContext(),R.color.gradient_start),
                                       ContextCompat.getColor(getContext(),R.color.gradient_end)
                               });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Consumes a one-shot flag. It is cleared before refreshing, so one setting of the flag
        // causes exactly one refresh on the next resume.
        if(Preferences.loadBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, false)){
            Preferences.saveBoolean(Preferences.NEED_REFRESH_UNIFIED_FEED, false);
            onRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the filter screen with request code 100. Its result comes back through
        // onActivityResult to presenter.handleResult.
        if (item.getItemId() == R.id.action_filter) {
            Router.get()
                    .from((AppCompatActivity) getActivity())
                    .to()
                    .feedFilters()
                    .startForResult(100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupList() {
        // The profile request may end after the feed's views were unbound.
        if (this.ufeedStyckyList == null) return;
        // A new adapter replaces any previous one, so items held by an earlier adapter are no
        // longer shown.
        this.adapter = new UnifiedFeedAdapter(getActivity());
        this.ufeedStyckyList.setAdapter(this.adapter);
        // The scroll listener's load-more action is presenter.downloadMoments(false).
        this.ufeedStyckyList.setOnScrollListener(
                new EndlessScrollListener(() -> presenter.downloadMoments(false)));
        this.ufeedStyckyList.setOnItemClickListener((parent, view, position, id) -> {
            // The footer row yields a position equal to getCount(), so the bound check skips it.
            // Only notification items navigate, by decoding their uri into a route.
            if (adapter.getCount() > position
                    && adapter.getItem(position) instanceof NotificationUfeedModel){
                Router.get()
                        .from((AppCompatActivity) getActivity())
                        .to()
                        .decode(((NotificationUfeedModel) adapter.getItem(position)).uri)
                        .start();
            }
        });
        // A header click on a moment opens its author's profile for result and logs an analytics
        // event. Nothing happens when the moment has no user.
        this.ufeedStyckyList.setOnHeaderClickListener((list, header, position, headerId, isSticky) -> {
            if (adapter.getCount() > position
                    && adapter.getItem(position) instanceof Moment) {
                User user = ((Moment) adapter.getItem(position)).user;
                // The analytics label is the moment type's value, for example "video", or "" when
                // that value is null.
                String from = ((Moment) adapter.getItem(position)).type.value != null ? ((Moment) adapter.getItem(position)).type.value : "";
                if (user != null ) {
                    MarketingServices.get().sendGATrackerEvent("momentos",
                                                               from,
                                                               "ver_perfil");
                    Router.get()
                            .from((AppCompatActivity) getActivity())
                            .to()
                            .profileById(0, user.userId)
                            .with("profile_user_parcelable", user)
                            .startForResult(ParcelableList.PROFILE_FOR_RESULT);
                }
            }
        });

        // When a moment's header becomes the sticky one, its shadow is given a 10 dp height and
        // its free chat area is made non-clickable. An opened moment's badge is redrawn without
        // animation. Headers without a shadow view are left as they are.
        this.ufeedStyckyList.setOnStickyHeaderChangedListener((list, header, position, headerId) -> {
            if (this.adapter.getItem(position) instanceof Moment) {
                if (header.findViewById(R.id.shadow) != null) {
                    header.findViewById(R.id.shadow).setLayoutParams(
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    (int) Scale.pxFromDp(getContext(), 10)));

                    if (((Moment) this.adapter.getItem(position)).isOpened){
                        adapter.openFreeChatBadgeWithoutAnimation(
                                header, ((Moment) this.adapter.getItem(position)), false);
                    }

                    header.findViewById(R.id.free_chat_parent).setClickable(false);
                }
            }
        });
        // The sticky list wraps a plain ListView; the refresh layout is given that inner list
        // rather than the wrapper.
        this.swipeRefreshLayout.setListView(this.ufeedStyckyList.getWrappedList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter may not exist yet when a result arrives, in which case the result is
        // dropped.
        if (presenter != null) {
            presenter.handleResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onLink(final SearchLinkMoment searchLinkMoment){
        // The moment's callback is invoked only for a non-null, successful preview. On failure it
        // is never called, so the caller gets no signal.
        this.textCrawler.makePreview(new LinkPreviewCallback() {
            @Override
            public void onPre() {
            }

            @Override
            public void onPos(SourceContent sourceContent, boolean isNull) {
                if (!isNull && sourceContent.isSuccess()) {
                    searchLinkMoment.callback.finish(sourceContent);
                }
            }

        }, searchLinkMoment.uri);
    }

    @Override
    @Subscribe
    public void onMatchNotification(Match match){
        // A match event while the fragment is not resumed is ignored rather than queued.
        if (isResumed()){
            Router.get()
                    .from((AppCompatActivity) getActivity())
                    .to()
                    .match(match)
                    .start();
        }
    }

    @Override
    public void onRefresh() {
        this.presenter.onRefresh();
    }

    @Override
    public void showLoading() {
        // Both views may already be unbound when the presenter calls this, so each is checked
        // separately.
        if (this.loaderView != null) this.loaderView.setVisibility(View.VISIBLE);
        if (this.loader != null) this.loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hideLoading() {
        if (this.loader != null) this.loader.animation_stop();
        if (this.loaderView != null) this.loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkError() {
        // Only shown while attached, since WPSnackbar needs a context and the parent view.
        if (isAdded() && getContext() != null) {
            new WPSnackbar(getContext()).
                    overlaysStatusbar().
                    make(this.parent, R.string.error_no_network,
                            -1).show();
        }
    }

    @Override
    public void showGenericError() {
        if (isAdded() && getContext() != null) {
            new WPSnackbar(getContext()).
                    overlaysStatusbar().
                    make(this.parent, R.string.error_unknown, -1).show();
        }
    }

    @Override
    public void showFooter() {
        this.listFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFooter() {
        // Stops the pull-to-refresh spinner, hides the footer and the loader. A
        // NullPointerException from unbound views is swallowed, and any step after the failing one
        // is skipped.
        try {
            this.swipeRefreshLayout.setRefreshing(false);
            this.listFooterView.setVisibility(View.GONE);
            hideLoading();
        } catch (NullPointerException ignored){}
    }

    @Override
    public void fillList(List<Moment> moments) {
        // Moments are appended to the adapter. After 10 ms on a Handler for the calling thread's
        // looper, a fill that came from a filter clears that flag and jumps to the top. Any other
        // fill scrolls the list by one pixel. The loader is hidden either way.
        if (this.adapter != null && this.emptyView != null) {
            this.emptyView.setVisibility(View.INVISIBLE);
            this.adapter.addMoments(moments);
            new Handler().postDelayed(() -> {
                // The fragment may detach during the delay, and getActivity() would then be null.
                if (isAdded()) {
                    getActivity().runOnUiThread(() -> {
                        if (presenter.isFillMomentsFromFilter()){
                            presenter.setFillMomentsFromFilter(false);
                            ufeedStyckyList.setSelection(0);
                        } else {
                            ufeedStyckyList.smoothScrollBy(1, 1);
                        }
                        this.hideLoading();
                    });
                }
            }, 10);
        }
    }

    @Override
    public void fillListNotifications(List<NotificationUfeedModel> notifications) {
        // Notifications are appended without the scroll and loader handling that fillList does.
        if (this.adapter != null && this.emptyView != null) {
            this.emptyView.setVisibility(View.INVISIBLE);
            this.adapter.addNotifications(notifications);
        }
    }

    @Override
    public void showEmpty() {
        // Same unbound-view guard as hideFooter. If hideLoading throws, the empty view stays
        // hidden.
        try {
            this.hideLoading();
            this.emptyView.setVisibility(View.VISIBLE);
        } catch (NullPointerException ignored) {}
    }

    @Override
    public void updateListItem(User user) {
        if (this.adapter != null) this.adapter.update(user);
    }

    @Override
    public void clearList() {
        if (this.adapter != null) this.adapter.clear();
    }

    @Override
    public boolean isListEmpty() {
        // True when there is no adapter yet or the adapter holds no items. For example, before
        // setupList this returns true.
        return !(this.adapter != null && !this.adapter.isEmpty());
    }

    @Override
    public void removeItemList(int momentId, int userId) {
        // Same removal as removeItem; the presenter reaches the adapter through either name.
        if (this.adapter != null) this.adapter.remove(momentId, userId);
    }

    @Override
    public void openProfiles() {
        ((DashboardActivity) getActivity()).startFeeds(false);
    }

    @Override
    public void showErrorLoadData() {
        // The error text appears only when the adapter exists, has no items and the empty view is
        // not visible. This keeps the error and the empty state from showing together.
        if (this.adapter != null && this.adapter.getCount() == 0) {
            if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
                messageErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideErrorLoadData() {
        if (messageErrorView != null) messageErrorView.setVisibility(View.GONE);
    }

    @Override
    public void deleteNotificationsUfeed() {
        // Drops all notification items from the adapter, leaving moments in place.
        if (this.adapter != null) this.adapter.removeElementNotificationsUfeed();
    }

    @Override
    public void removeItem(int momentId, int userId) {
        if (this.adapter != null) {
            this.adapter.remove(momentId, userId);
        }
    }

    @Subscribe
    public void showPaymentRequired(PaymentRequiredSignal paymentRequiredSignal) {
        // A payment-required signal opens the temperature screen, tagged with "like" as its
        // origin.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Subscribe
    public void showImagePreview(final MomentPreviewEvent event){
        // The event's bundle is passed unchanged as the dialog's arguments.
        ImageZoomDialog f = new ImageZoomDialog();
        f.setArguments(event.bundle);
        f.show(getChildFragmentManager(), "showit!");
    }

    @Subscribe
    public void showVideoPreview(final MomentVideoPreviewEvent event){
        DialogFragment f;
        // YouTube videos get their own dialog style. Other videos use VideoPreviewDialog on API 16
        // and above, and the compat dialog below that.
        if (event.bundle.getBoolean("is_youtube",false)) {
            f = new YoutubePreviewDialog();
            f.setStyle(DialogFragment.STYLE_NORMAL, R.style.VideoPreviewDialogTheme);
        } else {
            if (android.os.Build.VERSION.SDK_INT > 15) {
                f = new VideoPreviewDialog();
            } else {
                f = new VideoPreviewDialogCompat();
            }
        }
        f.setArguments(event.bundle);
        f.show(getChildFragmentManager(), "showit!");
    }

    @Subscribe
    public void showProfile(final MomentOpenProfileEvent event){
        // Opens the profile in mode 0 and passes the already-loaded user parcelable along with the
        // id.
        Router.get()
                .from((AppCompatActivity) getActivity())
                .to()
                .profileById(0,event.bundle.getInt("profile_user_id"))
                .with("profile_mode", 0)
                .with("profile_user_parcelable",
                        (User) event.bundle.getParcelable("profile_user_parcelable"))
                .startForResult(ParcelableList.PROFILE_FOR_RESULT);
    }

    @Subscribe
    public void showReportDialog(final MomentOpenReportEvent event){
        // The report dialog's callbacks act on the event's ids. A momentId of -1 means the report
        // targets a profile rather than a moment. The two conversation callbacks do nothing here.
        ReportDialog dialog = new ReportDialog();
        dialog.setArguments(event.bundle);
        dialog.setCallback(new ReportDialog.ReportDialogCallback() {
            @Override
            public void onCloseAndArchiveConversation() { }

            @Override
            public void onEndConversation() { }

            @Override
            public void onHide() {
                MarketingServices.get().sendGATrackerEvent("momentos-", "no_volver_a_ver", "puntos");
                dialog.dismiss();
                // For example, momentId -1 with userId 42 hides the whole profile 42, while
                // momentId 7 hides only that moment.
                if(event.momentId == -1) {
                    presenter.hideProfile(event.userId);
                } else {
                    presenter.hideMoment(event.momentId, event.userId);
                }
            }

            @Override
            public void onBlock() {
                MarketingServices.get().sendGATrackerEvent("perfil_perfiles ", "bloquear", "puntos");
                dialog.dismiss();
                presenter.blockProfile(event.userId);
            }

            @Override
            public void onComplain() {
                MarketingServices.get().sendGATrackerEvent("momentos-", "denunciar", "puntos");
                dialog.dismiss();
                // On a successful complaint the item is removed from the list, using -1 as the
                // moment id for a profile complaint. On failure the generic error is shown.
                if(event.momentId == -1) {
                    new ComplainProfileDialogHelper(getChildFragmentManager(),
                                                    event.userId,
                                                    event.nickname)
                            .execute(() -> removeItem(-1, event.userId),
                                     UnifiedFeed.this::showGenericError);
                } else {
                    new ComplainMomentDialogHelper(getChildFragmentManager(),
                                                   event.momentId,
                                                   event.nickname)
                            .execute(() -> removeItem(event.momentId, event.userId),
                                     UnifiedFeed.this::showGenericError);
                }
            }
        });
        // Shown in the child fragment manager under the same tag as the preview dialogs.
        dialog.show(getChildFragmentManager(), "showit!");
    }
}
