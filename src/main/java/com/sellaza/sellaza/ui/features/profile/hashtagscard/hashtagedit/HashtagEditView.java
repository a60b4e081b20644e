/*
 * Lists the callbacks HashtagEditPresenter uses to drive the hashtag editor screen: filling the
 * list, redrawing, loading, errors and closing.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import com.sellaza.sellaza.domain.models.Hashtag;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface HashtagEditView extends MeigicView {

    void addItems(List<Hashtag> list);

    void redraw();

    void close();

    void unknownError();

    void showLoading();

    void hideLoading();

    void showMinHashtagsError();

}
