/*
 * Holds the book moment group model for a MomentGroupBook view and drives that view. setup calls
 * the view in a fixed order: header, list, swipe menu, then chat button. like and fav change an
 * item's flag in place, ask the view to redraw, and start a use case for the server request. On
 * error the flag is set back and the view redraws again.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.book;

import com.sellaza.sellaza.domain.models.MomentGroupBookModel;
import com.sellaza.sellaza.domain.models.MomentItemGroupBookModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.DislikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.FavMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.LikeMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.UnfavMomentUseCase;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class MomentGroupBookPresenter extends MeigicPresenter<MomentGroupBookView> {

    private MomentGroupBookModel momentGroupBookModel;

    public MomentGroupBookPresenter(MomentGroupBookView view) {
        super(view);
    }

    @Override
    public void setup(){
        // Needs the model and its user to be set; itsMe is passed on as a Boolean.
        view.showProfileHeader(momentGroupBookModel.user);
        view.setupList();
        view.setupListBackgroundMenu();
        view.configChatButton(momentGroupBookModel.user.itsMe);
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns the model's own list reference, so the adapter and these methods share the same
     * items.
     */
    public ArrayList<MomentItemGroupBookModel> getMomentGroupBookModelItems() {
        return momentGroupBookModel.momentItemGroupBookArrayList;
    }

    /**
     * The position must be inside the list, or get throws. The flag is set before the request, so
     * the list shows the new state at once. Responses leave it as set; an error turns it back.
     */
    public void like(int positon, boolean like){
        MomentItemGroupBookModel moment = momentGroupBookModel.momentItemGroupBookArrayList.get(positon);

        moment.ilikeMoment = like;

        if (like){
            new LikeMomentUseCase(moment.id).execute(response -> {

            }, error -> {
                moment.ilikeMoment = false;
                view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);
            });
        }else{
            new DislikeMomentUseCase(moment.id).execute(response -> {

            }, error -> {
                moment.ilikeMoment = true;
                view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);
            });
        }

        view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);
    }

    /**
     * Unlike like, the view redraws before the request starts. Example: fav(2, true) sets item 2
     * to favourite, redraws, then starts FavMomentUseCase; an error sets it back to false and
     * redraws.
     */
    public void fav(int positon, boolean fav){
        MomentItemGroupBookModel moment = momentGroupBookModel.momentItemGroupBookArrayList.get(positon);

        moment.favouriteMoment = fav;

        view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);

        if (fav){
            new FavMomentUseCase(moment.id).execute(response -> {

            }, error -> {
                moment.favouriteMoment = false;
                view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);
            });
        }else{
            new UnfavMomentUseCase(moment.id).execute(response -> {

            }, error -> {
                moment.favouriteMoment = true;
                view.updateContentAdapterAndMenu(momentGroupBookModel.momentItemGroupBookArrayList);
            });
        }
    }

    public void setMomentGroupBookModel(MomentGroupBookModel momentGroupBookModel) {
        this.momentGroupBookModel = momentGroupBookModel;

    }
    public User getUser() {
        return momentGroupBookModel.user;
    }

    /**
     * Treats a missing model, user or itsMe flag as one's own profile and returns true, which
     * keeps the swipe menu off.
     */
    public boolean userItsMe(){
        if (momentGroupBookModel != null && momentGroupBookModel.user != null && momentGroupBookModel.user.itsMe != null){
            return momentGroupBookModel.user.itsMe;
        }

        return true;
    }
}
