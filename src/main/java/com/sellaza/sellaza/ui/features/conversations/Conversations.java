/*
 * Shows the user's chat conversations as a list and serves as the view that ConversationsPresenter
 * drives. The presenter loads data and calls back into methods here to build the adapter, add
 * rows, change single rows and toggle the loader, footer, empty and error views. Each onResume
 * attaches an endless-scroll listener, then clears the list and downloads it again; onStop removes
 * the listener. The toolbar menu has a search box that filters the adapter as text is typed, and a
 * sort filter that opens a separate activity. Its result is saved to preferences and shown by the
 * filter icon. Rows have a left-swipe menu, and each message notification rebuilds and reloads the
 * list on the UI thread.
 */
package com.sellaza.sellaza.ui.features.conversations;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.NewMessage;
import com.sellaza.sellaza.ui.features.conversations.filter.Filter;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.EndlessScrollListener;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

import rx.functions.Action2;

public class Conversations extends MeigicFragment<ConversationsPresenter, ConversationsView> implements ConversationsView {

    /**
     * Action codes that the new-conversation dialog passes to onDismiss as its first value. Every
     * non-zero code reloads the list, and codes 1 to 4 also show an info snackbar that includes
     * the user's name.
     */
    public static final int MESSAGE_NOTHING = 0;
    public static final int MESSAGE_ERROR = -1;
    public static final int MESSAGE_HIDE = 1;
    public static final int MESSAGE_BLOCK = 2;
    public static final int MESSAGE_COMPLAIN = 3;
    public static final int MESSAGE_CLOSE_ARCHIVE = 4;

    @BindView(R.id.conversations_list)
    SwipeMenuListView list;

    @BindView(R.id.conversations_empty)
    View emptyView;

    @BindView(R.id.loader)
    FZProgressBar loader;

    @BindView(R.id.loader_text)
    TextView loaderText;

    @BindView(R.id.loader_view)
    View loaderView;

    @BindView(R.id.message_error_view)
    TextView messageErrorView;

    /**
     * True when a non-zero sort preference is stored. configIconFilterItem uses it to choose
     * between the active and the plain filter icon.
     */
    private boolean filtersActive = false;

    /**
     * Created by setupList and replaced each time setupList runs again. It is null before then,
     * which is why most callers check it first.
     */
    private ConversationsAdapter adapter;

    private Unbinder unbinder;

    /**
     * Loader row shown below the list items; showFooter and hideFooter switch it on and off.
     */
    private View listFooterView = null;

    /**
     * Assigned only when the options menu is built. Methods that run before that see null and skip
     * all search handling.
     */
    private SearchView searchView;

    private MenuItem filterItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A stored value of 0 means no sort filter. Any other value, for example 2, marks the
        // filters as active.
        int sortPreference = Preferences.loadInt(Preferences.CHAT_SORT_PREF);
        if (sortPreference != 0) {
            filtersActive = true;
        } else {
            filtersActive = false;
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected ConversationsPresenter initPresenter() {
        return new ConversationsPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_chat_conversations, viewGroup, false);
        ButterKnife.bind(this, view);
        this.unbinder = ButterKnife.bind(this, view);
        // The footer is added here, before setupList sets the adapter, because ListView only
        // accepts footers in that order on older Android versions.
        listFooterView = layoutInflater.inflate(R.layout.component_list_footer_loader, null);
        list.addFooterView(listFooterView);

        setupListBackgroundMenu();
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // bundle. If the flag is missing, the user is treated as not a spammer.
        boolean hasSpammerStatus = getArguments().getBoolean("profile_is_spammer", false);
        // Kept on the presenter so that setupList can later pass it to each new adapter.
        presenter.setSpammerStatus(hasSpammerStatus);
        loaderText.setText(R.string.fragment_chat_conversations_loader_text);
        loader.bar_config((int) Scale.pxFromDp(getContext(), 3), (int) Scale.pxFromDp(getContext(), 170), (int) Scale.pxFromDp(getContext(), 3), ContextCompat.getColor(getContext(), R.color.profile_background), new int[]{ContextCompat.getColor(getContext(), R.color.gradient_start), ContextCompat.getColor(getContext(), R.color.gradient_end)});
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is set on every resume and removed in onStop. When the end of the list is
        // reached, it calls setEndlessScrollListRecommendations(true) on the presenter, but only
        // while one exists.
        list.setOnScrollListener(new EndlessScrollListener(() -> {
            if (presenter != null) {
                presenter.setEndlessScrollListRecommendations(true);
            }
        }));
        // Each resume throws away the current rows and shows the loader before downloading again.
        clearAndDownloadConversation();
    }


    @Override
    public void onStop() {
        super.onStop();
        list.setOnScrollListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The bound views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.conversations_menu, menu);
        filterItem = menu.findItem(R.id.action_filter);
        configIconFilterItem();
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);

        // If the search item or its action view is missing, no search listeners are attached. In
        // that case searchView keeps whatever value it held before.
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            if(getActivity() != null){
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            }

            final SearchView finalSearchView = searchView;
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only closes and collapses the box. The filtering has already been
                    // done by onQueryTextChange on each keystroke.
                    finalSearchView.setIconified(true);
                    finalSearchView.clearFocus();
                    if (searchItem != null) {
                        searchItem.collapseActionView();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Filters in place using the trimmed text, so "  ana " and "ana" give the same
                    // rows.
                    adapter.filter(newText.trim());
                    return true;
                }
            });

            searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    searchView.clearFocus();
                }
            });

            changeColorTextSearchViewAndIcons();

            // The filter action is hidden while the search box is open. The close listener brings
            // it back through showItemMenuFilter.
            searchView.setOnSearchClickListener(view -> {
                if(filterItem != null) {
                    filterItem.setVisible(false);
                }
            });

            searchView.setOnCloseListener(() -> {
                showItemMenuFilter();
                // Returning false lets SearchView carry out its default close handling.
                return false;
            });
        }
    }

    /**
     * Recolors the query text, the hint, and the search and close icons to the app background
     * color. The two icons are tinted only when both of them are found.
     */
    private void changeColorTextSearchViewAndIcons() {
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.app_background));
            searchText.setHintTextColor(getResources().getColor(R.color.app_background));
        }

        ImageView btnSearch = searchView.findViewById(R.id.search_button);
        ImageView btnCloseSearch = searchView.findViewById(R.id.search_close_btn);

        if (btnSearch != null && btnCloseSearch != null) {
            btnSearch.getBackground().setColorFilter(getResources().getColor(R.color.app_background), PorterDuff.Mode.SRC_IN);
            btnSearch.setColorFilter(getResources().getColor(R.color.app_background), PorterDuff.Mode.SRC_IN);
            btnCloseSearch.getBackground().setColorFilter(getResources().getColor(R.color.app_background), PorterDuff.Mode.SRC_IN);
            btnCloseSearch.setColorFilter(getResources().getColor(R.color.app_background), PorterDuff.Mode.SRC_IN);
        }
    }

    private void configIconFilterItem() {
        if (filtersActive) {
            filterItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.dynamicdash_order_act));
        } else {
            filterItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.dynamicdash_order));
        }
    }

    private void showItemMenuFilter() {
        if(filterItem != null) {
            filterItem.setVisible(true);
            // Invalidating the menu runs onCreateOptionsMenu again, which recreates filterItem and
            // applies the icon that matches the current filtersActive value.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_filter) {
            Intent filterIntent = new Intent(getContext(), Filter.class);
            // The result comes back through onActivityResult, which treats every request code the
            // same way.
            startActivityForResult(filterIntent, 100);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter can be null when the result arrives, so it is created here before anything
        // else happens.
        if (presenter == null) {
            presenter = initPresenter();
        }
        // A cancelled result or missing data leaves the stored preference and filtersActive
        // unchanged.
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            // A missing extra reads as 0, which clears filtersActive and stores 0 as the
            // preference.
            int sortPreference = data.getIntExtra("chat_filter_int", 0);
            if (sortPreference != 0) {
                filtersActive = true;
            } else {
                filtersActive = false;
            }
            String preference = Preferences.CHAT_SORT_PREF;
            // Saved so that onAttach restores the same filter state the next time the fragment is
            // attached.
            Preferences.saveInt(preference, sortPreference);
            // filterItem is null until the menu has been built. Until then, the icon is applied
            // when onCreateOptionsMenu runs.
            if (filterItem != null) {
                configIconFilterItem();
            }
        }
    }


    /**
     * The loader is shown first, then the presenter clears its state and downloads again. Nothing
     * happens while the presenter is null.
     */
    public void clearAndDownloadConversation() {
        if (presenter != null) {
            showLoading();
            presenter.clear();
            presenter.downloadConversations();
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
        if (loader != null) {
            loader.animation_stop();
        }
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFooter() {
        if (listFooterView != null) {
            listFooterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFooter() {
        if (listFooterView != null) {
            listFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Skips the snackbar once the fragment is detached, when getContext and getView are no
        // longer usable.
        if (isAdded()) {
            new WPSnackbar(getContext()).make(getView(), message, -1).show();
        }
    }

    @Override
    public void showGenericError() {
        if (isAdded()) {
            new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
        }
    }

    @Override
    public void showNetworkError() {
        if (isAdded()) {
            new WPSnackbar(getContext()).make(getView(), R.string.error_no_network, -1).show();
        }
    }

    @Override
    public void removeAll() {
        if (adapter != null) {
            adapter.removeAll();
        }
    }

    /**
     * Requires that setupList has already created the adapter and that position is a valid row
     * index.
     */
    @Override
    public void setFav(int position) {
        adapter.getItem(position).isFavourite = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUnFav(int position) {
        adapter.getItem(position).isFavourite = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * When removing this row leaves the list with no rows, the empty view is shown.
     */
    @Override
    public void setDelete(int position) {
        if (adapter != null) {
            adapter.remove(position);
            if (adapter.getCount() == 0) {
                checkIfNecessaryShowEmptyView();
            }
        }
    }

    /**
     * Resets the presenter and empties the search box without submitting. SearchView reports the
     * change to onQueryTextChange, which calls adapter.filter(""), and the box is then collapsed.
     */
    @Override
    public void setCurrentConversationsState() {
        if (isAdded()) {
            if (presenter != null) {
                presenter.clear();
                if (searchView != null) {
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                }
            }
        }
    }

    @Override
    public void setupList() {
        if (isAdded()) {
            if (presenter != null) {
                // A fresh adapter replaces any earlier one along with its rows. It receives the
                // spammer flag that initView stored on the presenter.
                adapter = new ConversationsAdapter(getActivity(), presenter.hasSpammerStatus());
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, view, position, id) -> {
                    // The bounds check excludes the footer row, whose position equals the item
                    // count. With 5 items, tapping position 5 (the footer) does nothing.
                    if (adapter.getCount() > 0 && position < adapter.getCount()) {
                        ConversationModel model = adapter.getItem(position);
                        if (model.isNewChat) {
                            // A new chat opens a dialog instead of the chat screen, and its
                            // dismissal reports back through onDismiss.
                            Router.get().from((AppCompatActivity) getActivity()).to().newConversationDialog(onDismiss)
                                    .with("conversationModel", model).start();
                        } else {
                            boolean temperatureFrom = false;
                            if (model.lastMessage != null) {
                                // Read before readed is set below. If the last message came from
                                // the other user, the value is its previous read flag, so an
                                // unread message gives false. If the current user sent it, the
                                // value is true.
                                temperatureFrom = ((model.lastMessage.from.userId != presenter.getUserId()) ? model.lastMessage.readed : true);
                                // Marked as read locally and redrawn right away, before the chat
                                // screen opens.
                                model.lastMessage.readed = true;
                                adapter.notifyDataSetChanged();
                            }
                            Router.get().from((AppCompatActivity) getActivity()).to().chat()
                                    .with("profile_user_id", model.userId.intValue())
                                    .with("profile_user_nickname", model.userName)
                                    .with("temperature_from", temperatureFrom).start();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showResults(List<ConversationModel> data) {
        if (adapter != null) {
            adapter.addAll(data);
            // Updates the empty view after each batch is added. It is shown only while the adapter
            // holds no rows.
            checkIfNecessaryShowEmptyView();
        }
    }

    private void checkIfNecessaryShowEmptyView() {
        if (adapter.getCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void onMatchNotification(Match match) {
        // The match screen opens only while the fragment is resumed; otherwise this method does
        // nothing.
        if (isResumed()) {
            Router.get().from((AppCompatActivity) getActivity()).to().match(match).start();
        }
    }

    @Override
    public void onMessageNotification(NewMessage newMessage) {
        if (isAdded()) {
            if (presenter != null) {
                // The rebuild is posted to the UI thread because it changes views. It resets the
                // search and the presenter, creates a new adapter, then shows the loader and
                // downloads.
                getActivity().runOnUiThread(() -> {
                    setCurrentConversationsState();
                    setupList();
                    clearAndDownloadConversation();
                });
            }
        }
    }

    private void setupListBackgroundMenu() {
        // Builds three 90 dp buttons for each row, in the order favourite, block, archive. Their
        // positions 0, 1 and 2 are the indexes the click listener below switches on.
        SwipeMenuCreator creator = menu -> {
            // create "favourite" item
            SwipeMenuItem openItem = new SwipeMenuItem(getContext());
            // set item background
            openItem.setBackground(R.color.swipe_color_yellow);
            // set item width

            openItem.setWidth(Scale.dp2px(getContext(), 90));
            // set item icon
            openItem.setIcon(R.drawable.conversations_makefav_icon);
            openItem.setTitleSize(12);
            openItem.setTitleColor(getResources().getColor(android.R.color.white));
            openItem.setTitle(R.string.fragment_chat_conversations_swipe_menu1);
            menu.addMenuItem(openItem);

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            // set item background
            deleteItem.setBackground(R.color.swipe_color_red);
            // set item width
            deleteItem.setWidth(Scale.dp2px(getContext(), 90));
            // set a icon
            deleteItem.setIcon(R.drawable.conversations_block_icon);
            deleteItem.setTitleSize(12);
            deleteItem.setTitleColor(getResources().getColor(android.R.color.white));
            deleteItem.setTitle(R.string.fragment_chat_conversations_swipe_menu2);
            // add to menu
            menu.addMenuItem(deleteItem);

            // create "archive" item
            SwipeMenuItem archive = new SwipeMenuItem(getContext());
            // set item background
            archive.setBackground(R.color.swipe_color_orange);
            // set item width
            archive.setWidth(Scale.dp2px(getContext(), 90));
            // set a icon
            archive.setIcon(R.drawable.conversations_trash_icon);
            archive.setTitleSize(12);
            archive.setTitleColor(getResources().getColor(android.R.color.white));
            archive.setTitle(R.string.fragment_chat_conversations_swipe_menu3);
            // add to menu
            menu.addMenuItem(archive);

        };
        // handle swipe menu actions: 0 favourite, 1 delete, 2 archive
        list.setOnMenuItemClickListener((position, menu, index) -> {
            try {
                ConversationModel model = adapter.getItem(position);
                switch (index) {
                    case 0:
                        // The event label is "si" when the row is already a favourite, meaning
                        // this tap removes it, and "no" otherwise.
                        MarketingServices.get().sendGATrackerEvent("chat", (model.isFavourite) ? "si" : "no", "me_atraes");
                        if (model.isFavourite) {
                            // Toggles the state: an existing favourite is unfavoured, and any
                            // other row is favoured. The position is passed along with the user
                            // id.
                            presenter.unfav(model.userId, position);
                        } else {
                            presenter.fav(model.userId, position);
                        }
                        break;
                    case 1:
                        MarketingServices.get().sendGATrackerEvent("chat", "bloquear", "puntos");
                        presenter.delete(model.userId, position);
                        break;
                    case 2:
                        MarketingServices.get().sendGATrackerEvent("chat", "E", "puntos");
                        presenter.archive(model.userId, position);
                        break;
                }
                return true;
            }catch (IndexOutOfBoundsException e){
                return false;
            }
        });
        
        list.setMenuCreator(creator);

        // A row opens its menu only when swiped to the left.
        list.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

    }

    @Override
    public void showErrorLoadData(int typeError) {
        // The error text appears only when typeError is 1, the adapter is empty and the search
        // query is empty. Every other case hides it, including a searchView that is still null.
        // For example, typeError 1 with the query "ana" hides it.
        boolean viewsNotNull = messageErrorView != null && searchView != null;
        boolean noResultsFound = adapter != null && adapter.getCount() == 0 && searchView != null && searchView.getQuery().length() == 0;
        if (viewsNotNull && adapter != null && noResultsFound && typeError == 1) {
            messageErrorView.setVisibility(View.VISIBLE);
        } else {
            hideErrorLoadData();
        }
    }

    @Override
    public void hideErrorLoadData() {
        if (messageErrorView != null) {
            messageErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the new-conversation dialog. The first value is one of the MESSAGE_ codes, and
     * the second is the user name placed into the info text.
     */
    private Action2<Integer, String> onDismiss = (actionType, name) -> {
        switch (actionType) {
            case MESSAGE_ERROR:
                showError(R.string.error_unknown);
                break;
            case MESSAGE_NOTHING:
                break;
            case MESSAGE_HIDE:
                showInfo(getContext().getString(R.string.toast_hide_user, name));
                break;
            case MESSAGE_BLOCK:
                showInfo(getContext().getString(R.string.toast_block_user, name));
                break;
            case MESSAGE_COMPLAIN:
                showInfo(getContext().getString(R.string.toast_complain_user, name));
                break;
            case MESSAGE_CLOSE_ARCHIVE:
                showInfo(getContext().getString(R.string.toast_close_archive_conversation, name));
                break;
        }
        // Every action except MESSAGE_NOTHING reloads the list, including MESSAGE_ERROR and any code not
        // listed above.
        if (presenter != null && actionType != MESSAGE_NOTHING) {
            clearAndDownloadConversation();
        }
    };

    /**
     * Shows message as an INFO-type snackbar on the fragment's root view.
     */
    public void showInfo(String message) {
        if (Build.VERSION.SDK_INT > 18 && isVisible()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getView(), message, -1).show();
        } else {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getView(), message, -1).show();
        }

    }

    /**
     * Overload of showError that takes a string resource id. onDismiss uses it for MESSAGE_ERROR.
     */
    public void showError(int messageId) {
        if (Build.VERSION.SDK_INT > 18 && isVisible()) {
            new WPSnackbar(getContext()).make(getView(), messageId, -1).show();
        } else {
            new WPSnackbar(getContext()).make(getView(), messageId, -1).show();
        }
    }
}
