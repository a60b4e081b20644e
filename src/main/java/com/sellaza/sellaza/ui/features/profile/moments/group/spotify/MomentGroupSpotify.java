/*
 * Shows one profile's group of track moments as a swipeable list under a profile header, with a
 * chat button and preview playback. MomentGroupSpotify is the view half and
 * MomentGroupSpotifyPresenter holds the logic: build hands the model to the presenter, and the
 * presenter's setup drives the header, list, swipe menu and chat button through the view
 * interface. List rows report taps back to the presenter through the adapter's play action. Like
 * and favourite taps from the swipe menu also go to the presenter, which flips flags on the shared
 * item list and asks the view to redraw. Playback goes through a MediaPlayerHelper that setMedia
 * replaces each time a new preview starts.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.views.CustomViewPagingEnabled;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicViewGroup;

public class MomentGroupSpotify extends MeigicViewGroup<MomentGroupSpotifyPresenter, MomentItemGroupSpotifyView> implements MomentItemGroupSpotifyView {

    @BindView(R.id.profile_image)
    RoundedImageView profileImage;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_age_location)
    TextView profileAgeLocation;
    @BindView(R.id.feature_profile_moment_group_list)
    SwipeMenuListView featureProfileMomentGroupList;
    @BindView(R.id.free_chat)
    ImageView freeChat;
    @BindView(R.id.free_chat_text)
    TextView freeChatText;
    @BindView(R.id.free_chat_parent)
    LinearLayout freeChatParent;
    @BindView(R.id.feature_profile_moment_group_container)
    RelativeLayout featureProfileMomentGroupContainer;

    /**
     * Set in initView and used by showProfileHeader to fill the header views from a user.
     */
    private ProfileHeaderHelper headerHelper;
    /**
     * Taken in every constructor so that playMediaPlayer and stopMediaPlayer have a helper even
     * before setMedia has configured one; setMedia destroys it and takes a new one.
     */
    private MediaPlayerHelper mediaPlayerHelper;
    /**
     * Replaced with a new instance each time setupList runs; the menu click listener and
     * updateContentAdapter use whichever instance is current.
     */
    private MomentGroupSpotifyAdapter momentGroupSpotifyAdapter;
    /**
     * Pager found in the hosting Profile activity. It stays null when the context is some other
     * activity, and then no touch listeners are installed.
     */
    private CustomViewPagingEnabled customViewPagingEnabled;


    @BindView(R.id.feature_profile_moment_group_chat)
    ImageView featureProfileMomentGroupChat;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    public MomentGroupSpotify(Context context) {
        super(context);
        mediaPlayerHelper  = MediaPlayerHelper.getInstance();
    }

    public MomentGroupSpotify(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayerHelper  = MediaPlayerHelper.getInstance();
    }

    public MomentGroupSpotify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaPlayerHelper  = MediaPlayerHelper.getInstance();
    }


    /**
     * Creates the view and sets the model on its presenter. The presenter's setup reads the
     * model's user, so the model has to be in place before setup runs.
     */
    public static MomentGroupSpotify build(Context context, MomentGroupSpotifyModel momentGroupSpotifyModel) {
        MomentGroupSpotify momentGroupSpotify = new MomentGroupSpotify(context);
        momentGroupSpotify.setMomentGroupSpotifyModel(momentGroupSpotifyModel);
        return (momentGroupSpotify);
    }

    private void setMomentGroupSpotifyModel(MomentGroupSpotifyModel momentGroupSpotifyModel) {
        presenter.setMomentGroupSpotifyModel(momentGroupSpotifyModel);
    }

    @Override
    protected MomentGroupSpotifyPresenter initPresenter() {
        return new MomentGroupSpotifyPresenter(this);
    }

    @Override
    protected void initView() {
        // Inflates the layout into this view group and binds the annotated fields, which must
        // happen before any of them is used below.
        View view = inflate(getContext(),R.layout.feature_profile_momentsgroup,this);
        ButterKnife.bind(view);
        headerHelper = new ProfileHeaderHelper(this);

        // Touching the list turns pager swiping off, so a horizontal swipe opens a row's menu
        // instead of changing page. Touching anywhere in the container turns it back on. Both
        // listeners return false, so the touch still reaches the view's normal handling.
        if (getContext() instanceof Profile) {
            customViewPagingEnabled = (CustomViewPagingEnabled)  ((Profile) getContext()).findViewById(R.id.feature_profile_viewpager);
            if( customViewPagingEnabled!= null) {
                featureProfileMomentGroupList.setOnTouchListener((v, event) -> {
                    customViewPagingEnabled.setPagingEnabled(false);
                    return false;
                });
                featureProfileMomentGroupContainer.setOnTouchListener((v, event) -> {
                    customViewPagingEnabled.setPagingEnabled(true);
                    return false;
                });
            }
        }

        // Logs an analytics event, then opens chat with the profile owner's id and nickname taken
        // from the presenter's user. The context is cast to AppCompatActivity, so this view has to
        // be hosted by one.
        featureProfileMomentGroupChat.setOnClickListener( (event) -> {
            MarketingServices.get().sendGATrackerEvent("perfil-momentos","Canción/playlist de spotify","chat");
            Router.get().from((AppCompatActivity) getContext()).to().chat().with("profile_user_id", (presenter.getUser()).userId.intValue()).with("profile_user_nickname", (presenter.getUser()).nickname).start();
        });
    }


    @Override
    public void showProfileHeader(User user) {
        headerHelper.execute(user);
    }


    @Override
    public void setupList() {
        // Builds a fresh adapter over the presenter's own item list, so flag changes the presenter
        // makes on those items show on the next redraw.
        if (presenter != null) {
            momentGroupSpotifyAdapter = new MomentGroupSpotifyAdapter(getContext(), presenter.getMomentGroupSpotifyModelItems(),
                    presenter.getActionPlay());
            featureProfileMomentGroupList.setAdapter(momentGroupSpotifyAdapter);
        }
    }

    @Override
    public void setupListBackgroundMenu(){
        // Skipped for the user's own moments, and also when the presenter cannot tell whose they
        // are, because userItsMe then returns true.
        if(!presenter.userItsMe()){
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // The adapter's view type encodes the row's like and favourite flags, so each
                    // row gets a menu whose icons match its state. For example, a liked but not
                    // favourited row has type MENU_LIKE_UNFAV and gets an active like icon and a
                    // plain favourite icon.
                    switch (menu.getViewType()) {
                        case MomentGroupSpotifyAdapter.MENU_LIKE_UNFAV:
                            createMenuConfig(menu,true,false);
                            break;
                        case MomentGroupSpotifyAdapter.MENU_UNLIKE_FAV:
                            createMenuConfig(menu,false,true);
                            break;
                        case MomentGroupSpotifyAdapter.MENU_UNLIKE_UNFAV:
                            createMenuConfig(menu,false,false);
                            break;
                        case MomentGroupSpotifyAdapter.MENU_LIKE_FAV:
                        default:
                            createMenuConfig(menu,true,true);
                            break;
                    }
                }
                // Adds two items in a fixed order, like first and favourite second; the click
                // listener below relies on those indexes, 0 and 1. A liked row gets the app
                // background color behind its like icon, otherwise white. The favourite item is
                // white in both cases and only its icon changes.
                private void createMenuConfig(SwipeMenu menu,boolean liked,boolean fav){
                    SwipeMenuItem openItemFirst = new SwipeMenuItem(getContext());
                    if(liked){
                        openItemFirst.setBackground(R.color.app_background);
                        openItemFirst.setIcon(R.drawable.like_icon_act);
                    }else{
                        openItemFirst.setBackground(R.color.white);
                        openItemFirst.setIcon(R.drawable.like_icon);
                    }
                    openItemFirst.setWidth((int) getResources().getDimension(R.dimen.autosize_90));
                    menu.addMenuItem(openItemFirst);


                    SwipeMenuItem openItemSecond = new SwipeMenuItem(getContext());
                    if(fav){
                        openItemSecond.setBackground(R.color.white);
                        openItemSecond.setIcon(R.drawable.fav_translucent_icon_act);
                    }else{
                        openItemSecond.setBackground(R.color.white);
                        openItemSecond.setIcon(R.drawable.fav_translucent_icon);
                    }
                    openItemSecond.setWidth((int) getResources().getDimension(R.dimen.autosize_90));
                    menu.addMenuItem(openItemSecond);
                }
            };


            // Each tap asks the presenter for the opposite of the row's current flag, so tapping
            // the like item on a liked row sends an unlike.
            featureProfileMomentGroupList.setOnMenuItemClickListener((position, menu, index) -> {
                // getItem throws IndexOutOfBoundsException when the position is outside the
                // current list; such taps are ignored.
                try {
                    MomentItemGroupSpotifyModel item = momentGroupSpotifyAdapter.getItem(position);
                    switch (index) {
                        case 0:
                            if (item.ilikeMoment) {
                                presenter.like(position, false);
                                break;
                            } else {
                                presenter.like(position, true);
                                break;
                            }
                        case 1:
                            if (item.favouriteMoment) {
                                presenter.fav(position, false);
                                break;
                            } else {
                                presenter.fav(position, true);
                                break;
                            }
                    }
                } catch (IndexOutOfBoundsException e) {
                    //just swallow the exception
                }
                return false;
            });
            featureProfileMomentGroupList.setMenuCreator(creator);
            featureProfileMomentGroupList.setSwipeDirection(1);
        }
    }

    /**
     * Swaps in the list and redraws the rows with the existing adapter and swipe menus. This is
     * enough for play state, which does not change view types.
     */
    @Override
    public void updateContentAdapter(ArrayList<MomentItemGroupSpotifyModel> momentItemGroupSpotifyModels) {
        momentGroupSpotifyAdapter.setMomentItemGroupSpotifyModelArrayList(momentItemGroupSpotifyModels);
        momentGroupSpotifyAdapter.notifyDataSetChanged();
    }

    /**
     * Used after a like or favourite change. A row's view type changes with its flags, so the list
     * gets a new adapter and menu creator instead of just a redraw.
     */
    @Override
    public void updateContentAdapterAndMenu(ArrayList<MomentItemGroupSpotifyModel> momentItemGroupSpotifyModels) {
        momentGroupSpotifyAdapter.setMomentItemGroupSpotifyModelArrayList(momentItemGroupSpotifyModels);
        setupList();
        setupListBackgroundMenu();
    }

    /**
     * Releases the previous player before configuring a new one for the given moment id, preview
     * url and type, using the same label the chat button sends as its event category. The action
     * callbacks do nothing, because the play and pause icons follow the presenter's playing flags
     * instead.
     */
    @Override
    public void setMedia(int id, String media, String type){

        if (mediaPlayerHelper!=null)
            mediaPlayerHelper.destroy();
        mediaPlayerHelper  = MediaPlayerHelper.getInstance();
        mediaPlayerHelper.config(id,media,type,"perfil-momentos");
        mediaPlayerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions(){
            @Override
            public void onPlaying(int id) {

            }

            @Override
            public void onPrepared(int id) {

            }

            @Override
            public void onCompleted(int id) {

            }
        });
        mediaPlayerHelper.execute();

    }

    @Override
    public void playMediaPlayer(){
        if (mediaPlayerHelper!=null)
            mediaPlayerHelper.play();
    }

    @Override
    public void stopMediaPlayer(){
        if (mediaPlayerHelper!=null)
            mediaPlayerHelper.stop();
    }

    @Override
    public void markStopAllSong() {
        presenter.markStopAllSongAndUpdateView();
    }

    /**
     * Hides the chat button on the user's own moments; nothing here shows it again when the flag
     * is false.
     */
    @Override
    public void configChatButton(Boolean photoItsMe) {
        if(photoItsMe)
            featureProfileMomentGroupChat.setVisibility(View.GONE);
    }
}
