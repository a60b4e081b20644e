/*
 * Holds the user shown on a hashtags card and, on setup, pushes edit mode, header, love state and
 * menu actions to the view. It then loads the own profile to mark the shared hashtags. setUser
 * must come before setup, because without a user setup does nothing. paintHashtags builds the
 * hashtag map off the main thread and delivers it on the main thread.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard;

import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class HashtagsCardPresenter extends MeigicPresenter<HashtagsCardView> {

    private User user;

    public HashtagsCardPresenter(HashtagsCardView view) {
        super(view);
    }

    @Override
    public void setup() {
        if (user != null){
            if (user.itsMe) view.enableEditFeatures();
            else view.disableEditFeatures();
            view.showProfileHeader(user);
            view.showLove(user.likesMe, user.iLike);
            view.addActions(user);
            HashtagsCardPresenter presenter = this;
            // Errors from loading the own profile are only printed, and in that case the card
            // shows no hashtags.
            new ObtainMyProfileUseCase().execute(
                    presenter::paintHashtags
                    , Throwable::printStackTrace
            );

        }
    }

    @Override
    public void destroy() {

    }

    public void setUser(User user){
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    // Maps each hashtag of the shown user to whether the own profile shares it
    private void paintHashtags(User myProfile){
        // scan copies the map for each tag and last keeps the final copy. For example, tags [a, b]
        // with own tags [b] give {a=false, b=true}. With no tags, only the seed is emitted, so the
        // view gets an empty map.
        Observable.from(user.hashtags).scan(new HashMap<String, Boolean>(), (hashTable, hashtag) ->{
            HashMap<String, Boolean> result = new HashMap<>(hashTable);
            boolean isSelective = false;
            for(Hashtag tag : myProfile.hashtags){
                if (hashtag.description.equals(tag.description)) isSelective = true;
            }
            result.put(hashtag.description, isSelective);
            return result;
        }).last()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        hashTable -> {
                            view.showHashtags(hashTable);
                        }
                        , Throwable::printStackTrace
                        , () -> {}
                );
    }
}
