/*
 * Shows a profile's book moments as a swipeable list with a profile header and a chat button,
 * driven by MomentGroupBookPresenter through the MomentGroupBookView calls. build creates the view
 * and hands the model to the presenter. The presenter's setup then asks this view to draw the
 * header, build the adapter, attach the swipe menus and hide chat on one's own profile. A
 * swipe-menu click calls the presenter's like or fav, which flips the item's flag and calls back
 * updateContentAdapterAndMenu to rebuild the adapter and menus. The adapter reads the presenter's
 * own list, so both sides share the same item objects.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupBookModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.views.CustomViewPagingEnabled;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicViewGroup;

public class MomentGroupBook extends MeigicViewGroup<MomentGroupBookPresenter, MomentGroupBookView> implements MomentGroupBookView {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_age_location)
    TextView profileAgeLocation;
    @BindView(R.id.free_chat)
    ImageView freeChat;
    @BindView(R.id.free_chat_text)
    TextView freeChatText;
    @BindView(R.id.free_chat_parent)
    LinearLayout freeChatParent;
    @BindView(R.id.feature_profile_moment_group_list)
    SwipeMenuListView featureProfileMomentGroupList;
    @BindView(R.id.feature_profile_moment_group_chat)
    ImageView featureProfileMomentGroupChat;
    @BindView(R.id.feature_profile_moment_group_container)
    RelativeLayout featureProfileMomentGroupContainer;
    @BindView(R.id.profile_image)
    RoundedImageView profileImage;

    /**
     * Fills the header views for a user; it is created in initView, so showProfileHeader works
     * only after initView has run.
     */
    private ProfileHeaderHelper headerHelper;
    /**
     * Host pager, looked up only when the context is a Profile activity; it stays null otherwise,
     * and then no touch listeners are set.
     */
    private CustomViewPagingEnabled customViewPagingEnabled;

    /**
     * Replaced by a new instance on each setupList call; updateContentAdapterAndMenu uses it
     * directly, so setupList must have run before that call.
     */
    private MomentGroupBookAdapter momentGroupAdapter;
    private MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance();

    public MomentGroupBook(Context context) {
        super(context);
    }

    public MomentGroupBook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentGroupBook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The presenter's setup reads model.user, so the model is handed to the presenter right after
     * construction.
     */
    public static MomentGroupBook build(Context context, MomentGroupBookModel momentGroupBookModel) {
        MomentGroupBook momentGroup = new MomentGroupBook(context);
        momentGroup.setMomentGroupBookModel(momentGroupBookModel);
        return momentGroup;
    }

    @Override
    protected MomentGroupBookPresenter initPresenter() {
        return new MomentGroupBookPresenter(this);
    }

    @Override
    protected void initView() {
        // Inflates the layout with this view as parent and binds the annotated fields to it; every
        // bound field is null until this runs.
        ButterKnife.bind(inflate(this.getContext(), R.layout.feature_profile_momentsgroup, this));

        headerHelper = new ProfileHeaderHelper(this);
        if (this.getContext() instanceof Profile){
            customViewPagingEnabled = ((Profile) this.getContext()).findViewById(R.id.feature_profile_viewpager);
            if (customViewPagingEnabled != null){
                // Block pager swiping while touching the list so the swipe menu can open
                featureProfileMomentGroupList.setOnTouchListener((view, motionEvent) -> {
                    customViewPagingEnabled.setPagingEnabled(false);
                    // Returning false leaves the event unconsumed, so the list still scrolls and
                    // opens its swipe menu.
                    return false;
                });
                // Touches on the surrounding container turn paging back on, so the pager can swipe
                // again once the finger leaves the list.
                featureProfileMomentGroupContainer.setOnTouchListener((view, motionEvent) -> {
                    customViewPagingEnabled.setPagingEnabled(true);
                    return false;
                });
            }
        }
        featureProfileMomentGroupChat.setOnClickListener(view -> {
            MarketingServices.get().sendGATrackerEvent("perfil-momentos", "books group", "chat");

            // Needs the context to be an AppCompatActivity and the user's id to be set, since the
            // id is unboxed with intValue.
            Router.get()
                    .from((AppCompatActivity) getContext())
                    .to()
                        .chat()
                            .with("profile_user_id", presenter.getUser().userId.intValue())
                            .with("profile_user_nickname", presenter.getUser().nickname)
                            .start();
        });
    }

    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }

    @Override
    public void setupList() {
        if (presenter != null) {
            // Builds a fresh adapter over the presenter's own list, so flags the presenter changes
            // on those items show on the next redraw.
            momentGroupAdapter = new MomentGroupBookAdapter(getContext(), presenter.getMomentGroupBookModelItems());
            featureProfileMomentGroupList.setAdapter(momentGroupAdapter);
        }
    }

    @Override
    public void setupListBackgroundMenu() {
        // No swipe menu on one's own profile; userItsMe also returns true when the model, user or
        // itsMe flag is missing, so the menu stays off then too.
        if (presenter.userItsMe()){
            return;
        }
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The adapter gives each row one of four view types from its like and fav flags,
                // and the menu is built per view type, so each row gets a menu drawn for its
                // current state; MENU_LIKE_FAV falls to the default branch.
                int viewType = menu.getViewType();
                switch (viewType){
                    case MomentGroupBookAdapter.MENU_UNLIKE_UNFAV:
                        this.createMenuConfig(menu, false, false);
                        break;
                    case MomentGroupBookAdapter.MENU_UNLIKE_FAV:
                        this.createMenuConfig(menu, false, true);
                        break;
                    case MomentGroupBookAdapter.MENU_LIKE_UNFAV:
                        this.createMenuConfig(menu, true, false);
                        break;
                    default:
                        this.createMenuConfig(menu, true, true);
                        break;
                }
            }

            // Adds the like item first and the fav item second; the click listener relies on this
            // order, with index 0 for like and 1 for fav.
            private void createMenuConfig(SwipeMenu menu, boolean like, boolean fav) {
                SwipeMenuItem item1 = new SwipeMenuItem(getContext());

                // An active like gets the app background and the filled icon; the fav item keeps a
                // white background in both states and changes only its icon.
                if (like){
                    item1.setBackground(R.color.app_background);
                    item1.setIcon(R.drawable.like_icon_act);
                }else{
                    item1.setBackground(R.color.white);
                    item1.setIcon(R.drawable.like_icon);
                }
                item1.setWidth((int) getResources().getDimension(R.dimen.autosize_90));

                menu.addMenuItem(item1);

                SwipeMenuItem item2 = new SwipeMenuItem(getContext());

                if (fav){
                    item2.setBackground(R.color.white);
                    item2.setIcon(R.drawable.fav_translucent_icon_act);
                }else{
                    item2.setBackground(R.color.white);
                    item2.setIcon(R.drawable.fav_translucent_icon);
                }
                item2.setWidth((int) getResources().getDimension(R.dimen.autosize_90));

                menu.addMenuItem(item2);
            }
        };

        featureProfileMomentGroupList.setOnMenuItemClickListener((position, menu, index) -> {
            try {
                // getItem throws IndexOutOfBoundsException for a position outside the list, which
                // the catch below drops so the click does nothing.
                MomentItemGroupBookModel item = momentGroupAdapter.getItem(position);
                switch (index){
                    case 0:
                        // Each click asks for the opposite of the current flag; for example, a
                        // liked item calls like(position, false).
                        if (item.ilikeMoment){
                            presenter.like(position, false);
                        }else{
                            presenter.like(position, true);
                        }
                        break;
                    case 1:
                        if (item.favouriteMoment){
                            presenter.fav(position, false);
                        }else{
                            presenter.fav(position, true);
                        }
                        break;
                }
            } catch (IndexOutOfBoundsException e) {
            }
            return false;
        });
        featureProfileMomentGroupList.setMenuCreator(creator);
        featureProfileMomentGroupList.setSwipeDirection(1);
    }

    @Override
    public void updateContentAdapterAndMenu(ArrayList<MomentItemGroupBookModel> momentGroupBookModelItems) {
        // Points the current adapter at the list, then setupList replaces it with a new adapter
        // attached to the list, and the menu creator is set again so rows get menus that match
        // their new view types.
        momentGroupAdapter.setMomentItemGroupBookModelArrayList(momentGroupBookModelItems);
        setupList();
        setupListBackgroundMenu();
    }

    private void setMomentGroupBookModel(MomentGroupBookModel momentGroupBookModel) {
        presenter.setMomentGroupBookModel(momentGroupBookModel);
    }

    @Override
    public void configChatButton(Boolean isMe) {
        // Only hides the button; a false value or a later call never shows it again.
        if (isMe){
            featureProfileMomentGroupChat.setVisibility(GONE);
        }
    }
}
