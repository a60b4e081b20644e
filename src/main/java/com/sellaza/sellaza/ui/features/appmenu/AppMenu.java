/*
 * Side menu view that inflates its layout, binds its child views and builds a fixed list of six
 * menu items, which it shows in a RecyclerView through AppMenuAdapter. When an item is clicked,
 * the integer the adapter reports is matched against item types to mark the selection, then passed
 * to the callback set through setActionSelectOptionMenu. Profile and logout clicks go to the
 * presenter as view ids. The presenter drives counters, the profile image and the volume icon
 * through the view-interface methods. Each of these changes the shared itemMenuList and then posts
 * an adapter refresh to the UI thread.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.ItemAppMenuModel;
import com.sellaza.sellaza.ui.features.appmenu.banner.Banner;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;

import java.util.ArrayList;
import java.util.Random;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action1;

public class AppMenu extends MeigicViewGroup<AppMenuPresenter, AppMenuView>
        implements AppMenuView, View.OnClickListener {

    /**
     * Values written into each item's background field to flag whether it is the selected entry.
     */
    public static final int BACKGROUND_NOT_SELECT  = 0;
    public static final int BACKGROUND_SELECT      = 1;

    public static final int APP_MENU_TYPE_HOME          = 0;
    public static final int APP_MENU_TYPE_NOTIFICATIONS = 1;
    public static final int APP_MENU_TYPE_LIKES         = 2;
    public static final int APP_MENU_TYPE_PUBLISH       = 3;
    public static final int APP_MENU_TYPE_FILTER        = 4;
    public static final int APP_MENU_TYPE_SETTING       = 6;
    public static final int APP_MENU_SUBTYPE_SETTING_VISIBILITY = 100;

    /**
     * The banner currently attached to bannerPlaceholder; changePopup removes it before attaching
     * another.
     */
    private Banner currentBanner;

    @BindView(R.id.appmenu_options_list)
    RecyclerView appMenuOptionList;

    @BindView(R.id.appmenu_banner_placeholder)
    FrameLayout bannerPlaceholder;

    @BindView(R.id.appmenu_debug)
    View debugMode;

    @BindView(R.id.appmenu_profile)
    View profile;

    @BindView(R.id.appmenu_profile_image)
    ImageView profileImage;

    @BindView(R.id.appmenu_logout)
    ImageView logout;

    private ArrayList<Banner> banners;
    private ArrayList<ItemAppMenuModel> itemMenuList;

    private AppMenuAdapter appMenuAdapter;
    /**
     * actionSelectOptionMenu is called without a null check on every item click, so it must be set
     * first. actionSelectBannerMenu is handed to the banner when createBanners runs, so it must be
     * set before that call.
     */
    private Action1<Integer> actionSelectOptionMenu, actionSelectBannerMenu;

    public AppMenu(Context context) {
        super(context);
    }

    public AppMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AppMenuPresenter initPresenter() {
        return new AppMenuPresenter(this);
    }

    @Override
    public void initView() {

        // Inflate view
        inflate(getContext(), R.layout.feature_appmenu, this);
        // Must follow inflate so the @BindView fields find their views in the freshly added
        // layout.
        ButterKnife.bind(this);

        // Listeners
        profile.setOnClickListener(this);

        // Resolves the theme's selectableItemBackground to a resource id, which the adapter
        // receives together with the status bar colour.
        int[] attrs = new int[] { R.attr.selectableItemBackground };

        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        final int colorForeground = ta.getResourceId(0, 0);
        ta.recycle();


        // Must run before the adapter is created, because the adapter is built with this list.
        createOptionsMenu();

        // Options menu
        appMenuOptionList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        appMenuOptionList.setLayoutManager(layoutManager);
        // The adapter reports the clicked value here. It is used as an item type for highlighting
        // before it is forwarded to the option callback.
        actionClickItemList = position -> {
            markMenuOption(position);
            actionSelectOptionMenu.call(position);
        };
        appMenuAdapter = new AppMenuAdapter(itemMenuList,
                actionClickItemList, colorForeground, ContextCompat.getColor(getContext(), R.color.app_statusbar));
        appMenuOptionList.setAdapter(appMenuAdapter);

        // Menu
        logout.setOnClickListener(this);

    }


    private void createOptionsMenu() {
        itemMenuList = new ArrayList<>();
        // Only the home entry starts out selected; the other entries use constructors without an
        // explicit background.
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_HOME, getResources().getString(R.string.ui_features_appmenu_home), getResources().getString(R.string.ui_features_appmenu_home_info), getResources().getDrawable(R.drawable.appmenu_home), BACKGROUND_SELECT));
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_PUBLISH, getResources().getDrawable(R.drawable.appmenu_publish), getResources().getString(R.string.ui_features_appmenu_publish)));
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_NOTIFICATIONS, getResources().getDrawable(R.drawable.appmenu_notifications), getResources().getString(R.string.ui_features_appmenu_recommendations)));
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_LIKES, getResources().getDrawable(R.drawable.appmenu_likes), getResources().getString(R.string.ui_features_appmenu_likes)));
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_FILTER, getResources().getDrawable(R.drawable.appmenu_filters), getResources().getString(R.string.ui_features_appmenu_filters)));
        // The settings entry also carries a subtype, and it is the entry whose accent icon
        // setVolume changes.
        itemMenuList.add(new ItemAppMenuModel(APP_MENU_TYPE_SETTING, APP_MENU_SUBTYPE_SETTING_VISIBILITY, getResources().getDrawable(R.drawable.appmenu_settings), getResources().getString(R.string.ui_features_appmenu_settings)));
    }


    /** View interface */
    @Override
    public void subscribe(Action1<Integer> action) {
        // The presenter is created here if subscribe arrives before it exists.
        if (presenter == null) {
            presenter = new AppMenuPresenter(this);
        }

        presenter.subscribe(action);
    }

    @Override
    public void markDynamicDashboardOption() {
        markMenuOption(APP_MENU_TYPE_HOME);
    }

    @Override
    public void update() {
        presenter.update();
        updateAdapterListView();
    }

    @Override
    public void updateNotifications() {
        // If there is no presenter, the counters are left unchanged and no refresh is posted.
        if (presenter != null) {

            for (ItemAppMenuModel i : itemMenuList) {
                if (i.type == AppMenu.APP_MENU_TYPE_NOTIFICATIONS) {
                    i.showCounter = presenter.hasRecommendations();
                    i.counter = presenter.getRecommendationsCount();
                }
            }
            updateAdapterListView();
        }
    }

    @Override
    public void deleteNotifications() {
        presenter.delete();
    }

    @Override
    public void changePopup() {
        bannerPlaceholder.removeView(currentBanner);
        // Picks a banner at random from banners, which createBanners must have filled. With a
        // single banner, the same one is removed and added again.
        currentBanner = banners.get((new Random()).nextInt(banners.size()));
        bannerPlaceholder.addView(currentBanner);
    }

    @Override
    public void showProfileImage(String url) {
        ImageUtils.setImageUrl(profileImage, url);
    }

    @Override
    public void showDefaultProfileImage(int defaultRes) {
        ImageUtils.setImageDrawableNative(profileImage, defaultRes);
    }

    @Override
    public void setVolumeMax() {
        setVolume(true, getResources().getDrawable(R.drawable.appmenu_volume_max));
    }

    @Override
    public void setVolumeNormal() {
        setVolume(false, getResources().getDrawable(R.drawable.appmenu_volume_low));
    }

    @Override
    public void setVolumeNone() {
        setVolume(true, getResources().getDrawable(R.drawable.appmenu_volume_mute));
    }

    /**
     * Max and mute show the accent icon, while normal hides it; either way the drawable is stored
     * on the settings entry.
     */
    public void setVolume(boolean showIconAccent, Drawable icon) {
        for (ItemAppMenuModel i : itemMenuList) {
            if (i.type == AppMenu.APP_MENU_TYPE_SETTING) {
                i.showIconAccent = showIconAccent;
                i.iconAccent = icon;
            }
        }
        updateAdapterListView();
    }

    private Action1<Integer> actionClickItemList;

    @Override
    public void onClick(View v) {
        // Profile and logout share this listener, so the presenter tells them apart by view id.
        presenter.emit(v.getId());
    }

    ////////////////////////////////////////////////////////////////////
    // Methods

    @Override
    public void createBanners(String publishItem) {
        // Create banner
        banners = new ArrayList<Banner>();
        // Only one banner is built, so the index 0 below is always that banner.
        banners.add(Banner.build(getContext(), 5, actionSelectBannerMenu, publishItem));
        currentBanner = banners.get(0);
        bannerPlaceholder.addView(currentBanner);
        // The banner starts invisible and 55dp below its place. After a 5000ms delay it fades in
        // and slides up by the same 55dp over 700ms.
        currentBanner.setAlpha(0f);
        currentBanner.setVisibility(View.VISIBLE);
        currentBanner.setY(currentBanner.getY() + Scale.pxFromDp(getContext(), 55));
        currentBanner.animate()
                .alpha(1f)
                .setStartDelay(5000)
                .translationYBy(- Scale.pxFromDp(getContext(), 55))
                .setDuration(700)
                .start();
    }

    private void markMenuOption(int selectType) {
        for (ItemAppMenuModel item : itemMenuList) {
            if (item.type == selectType) {
                // Exactly the entries whose type matches are marked selected, and every other
                // entry is cleared, so the highlight moves instead of adding up.
                item.background = BACKGROUND_SELECT;
            } else {
                item.background = BACKGROUND_NOT_SELECT;
            }
        }
        updateAdapterListView();
    }

    @Override
    public void onDefaultNotification() {
        presenter.updateRecommendations();
        updateAdapterListView();
    }

    // Refreshes the adapter with the current menu items on the UI thread
    @Override
    public void updateAdapterListView(){
        ((AppCompatActivity)getContext()).runOnUiThread(() -> {
            // The cast needs this view's context to be an AppCompatActivity; any other context
            // throws ClassCastException.
            appMenuAdapter.setItemMenuList(itemMenuList);
            appMenuAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void markMenuOption(String optionName) {
        int selectIndex = -1;
        // Unrecognised names leave -1, which matches no item type, so every entry ends up
        // deselected.
        switch (optionName){
            case "Likes":
                selectIndex = APP_MENU_TYPE_LIKES;
                break;
            case "Notifications":
                selectIndex = APP_MENU_TYPE_NOTIFICATIONS;
                break;
            case "DynamicDash":
                selectIndex = APP_MENU_TYPE_HOME;
                break;
        }
        for (ItemAppMenuModel item : itemMenuList) {
            if (item.type == selectIndex) {
                item.background = BACKGROUND_SELECT;
            } else {
                item.background = BACKGROUND_NOT_SELECT;
            }
        }
        updateAdapterListView();
    }

    @Override
    public void updateNumberNotification(int size) {
        if (presenter != null) {

            for (ItemAppMenuModel i : itemMenuList) {
                if (i.type == AppMenu.APP_MENU_TYPE_NOTIFICATIONS) {
                    // The counter is shown even when size is 0, unlike updateNotifications, which
                    // asks the presenter whether to show it.
                    i.showCounter = true;
                    i.counter = size;
                }
            }
            updateAdapterListView();
        }

    }

    /** Setters */
    public void setActionSelectOptionMenu(Action1<Integer> actionSelectOptionMenu) {
        this.actionSelectOptionMenu = actionSelectOptionMenu;
    }

    public void setActionSelectBannerMenu(Action1<Integer> actionSelectBannerMenu) {
        this.actionSelectBannerMenu = actionSelectBannerMenu;
    }
}
