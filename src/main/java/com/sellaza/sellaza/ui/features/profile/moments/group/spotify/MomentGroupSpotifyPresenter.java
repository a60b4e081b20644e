/*
 * Holds a group of track moments and carries out the actions of its view. setup fills the header,
 * list, swipe menu and chat button, in that order. like and fav flip an item's flag and send the
 * matching request. clickOnPlayOrPause toggles preview playback, clearing every other item's
 * playing flag when a new track starts. Each change is made on the model's own item list, and then
 * the view is asked to redraw from it.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

import com.sellaza.sellaza.domain.models.MomentGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.DislikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.FavMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.LikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.UnfavMomentUseCase;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class MomentGroupSpotifyPresenter extends MeigicPresenter<MomentItemGroupSpotifyView> {

    private MomentGroupSpotifyModel momentGroupSpotifyModel;
    /**
     * Given to the adapter through getActionPlay, so row taps reach clickOnPlayOrPause with the
     * row position.
     */
    private Action1<Integer> actionPlay =  position -> clickOnPlayOrPause(position);
    public MomentGroupSpotifyPresenter(MomentItemGroupSpotifyView view) {
        super(view);
    }

    @Override
    public void setup() {
        // Reads the model's user, so setMomentGroupSpotifyModel must have been called before
        // setup.
        view.showProfileHeader(momentGroupSpotifyModel.user);
        view.setupList();
        view.setupListBackgroundMenu();
        view.configChatButton(momentGroupSpotifyModel.user.itsMe);
    }

    @Override
    public void destroy() {

    }

    public void setMomentGroupSpotifyModel(MomentGroupSpotifyModel momentGroupSpotifyModel) {
        this.momentGroupSpotifyModel = momentGroupSpotifyModel;
    }

    public MomentGroupSpotifyModel getMomentGroupSpotifyModel() {
        return momentGroupSpotifyModel;
    }

    public ArrayList<MomentItemGroupSpotifyModel> getMomentGroupSpotifyModelItems() {
        return momentGroupSpotifyModel.momentItemGroupSpotifyArrayList;
    }

    /**
     * The local flag changes at once; a failed request turns it back.
     */
    public void like(int position, boolean liked){
        MomentItemGroupSpotifyModel moment = momentGroupSpotifyModel.momentItemGroupSpotifyArrayList.get(position);
        moment.ilikeMoment=liked;
        // Captures the moment and the requested value, so a failure restores the opposite value on
        // that same item even if the list has been redrawn since.
        Action1<Throwable> undo = f -> {
            moment.ilikeMoment = !liked;
            view.updateContentAdapterAndMenu(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
        };
        if (liked) new LikeMomentUseCase(moment.id).execute(f->{},undo);
        else new DislikeMomentUseCase(moment.id).execute(f->{},undo);
        view.updateContentAdapterAndMenu(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
    }

    /**
     * Unlike like, this redraws the view before sending the request. A failed request also turns
     * the flag back.
     */
    public void fav(int position, boolean favor){
        MomentItemGroupSpotifyModel moment = momentGroupSpotifyModel.momentItemGroupSpotifyArrayList.get(position);
        moment.favouriteMoment=favor;
        view.updateContentAdapterAndMenu(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
        Action1<Throwable> undo = f -> {
            moment.favouriteMoment = !favor;
            view.updateContentAdapterAndMenu(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
        };
        if(favor)
            new FavMomentUseCase(moment.id).execute(f->{},undo);
        else
            new UnfavMomentUseCase(moment.id).execute(f->{},undo);
    }

    public Action1<Integer> getActionPlay() {
        return actionPlay;
    }

    /**
     * The argument is a list position, not a moment id. Starting a track first clears every
     * playing flag and stops the player. For example, if item 2 is playing and item 0 is tapped,
     * item 2 becomes false and item 0 true, and the player is set to item 0's preview url and
     * started; tapping item 0 again only stops it.
     */
    private void clickOnPlayOrPause(Integer id)
    {
        MomentItemGroupSpotifyModel modelWicthEventInit = momentGroupSpotifyModel.momentItemGroupSpotifyArrayList.get(id);
        if(modelWicthEventInit.playing)
        {
            modelWicthEventInit.playing=false;
            view.stopMediaPlayer();
        }
        else
        {
            markStopAllSong();
            view.stopMediaPlayer();
            modelWicthEventInit.playing=true;
            view.setMedia(modelWicthEventInit.id,modelWicthEventInit.spotify_info.preview_url,"Canción/playlist de spotify");
            view.playMediaPlayer();
        }
        // A plain redraw is enough here, because the playing flag does not affect view types.
        view.updateContentAdapter(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
    }

    private void markStopAllSong(){
        for (MomentItemGroupSpotifyModel itemModel :momentGroupSpotifyModel.momentItemGroupSpotifyArrayList)
            itemModel.playing=false;
    }

    public void markStopAllSongAndUpdateView(){
        markStopAllSong();
        view.updateContentAdapter(momentGroupSpotifyModel.momentItemGroupSpotifyArrayList);
    }

    public User getUser() {
        return momentGroupSpotifyModel.user;
    }

    /**
     * Falls back to true when the model, its user or the flag is missing, which keeps the view
     * from installing the like and favourite swipe menu.
     */
    public boolean userItsMe(){
        if(momentGroupSpotifyModel != null && momentGroupSpotifyModel.user!=null && momentGroupSpotifyModel.user.itsMe!=null ){
            return momentGroupSpotifyModel.user.itsMe;
        }
        return true;
    }
}
