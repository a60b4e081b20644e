/*
 * Holds the working list of hashtags for the editor, seeded with a copy of the user's hashtags.
 * Add and save run use cases with a loading indicator, while delete changes the list directly. The
 * view is then told to redraw, close or show an error. The user's hashtags change only when save
 * is called.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.CreateHashtagUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import java.util.ArrayList;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class HashtagEditPresenter extends MeigicPresenter<HashtagEditView> {

    private final User user;
    private ArrayList<Hashtag> hashtags;

    public HashtagEditPresenter(HashtagEditView view, User user) {
        super(view);
        this.user = user;
        // Copies the list so adds and deletes do not touch the user until save.
        this.hashtags = new ArrayList<>(user.hashtags);
    }

    @Override
    public void setup() {
        view.addItems(hashtags);
    }

    public void addItem(String description) {
        view.showLoading();
        // Adds the leading hash sign, so typing "sun" creates "#sun". The new hashtag is added to
        // the list only when the create call succeeds.
        new CreateHashtagUseCase("#" + description).execute(hashtag -> {
            hashtags.add(new Hashtag(hashtag.getHashtagId(), hashtag.getHashtag()));
            view.redraw();
            view.hideLoading();
        }, error -> {
            view.hideLoading();
            view.unknownError();
        });
    }

    public void deleteItem(int position) {
        // Deletion is refused unless more than three remain. With exactly three hashtags, every
        // delete shows the minimum error, so deleting can never bring the list below three.
        if (hashtags.size() > 3) {
            hashtags.remove(position);
            view.redraw();
        } else {
            view.showMinHashtagsError();
        }
    }

    public void save() {
        view.showLoading();
        // The working list is assigned to the user before the request is sent, so the user holds
        // it even if the update fails.
        user.hashtags = hashtags;
        new UpdateProfileUseCase(user).execute(user -> {
            view.hideLoading();
            view.close();
        }, error -> {
            view.hideLoading();
            view.unknownError();
        });
    }

    @Override
    public void destroy() {
    }
}
