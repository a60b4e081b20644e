/*
 * Keeps the post model and, on setup, passes its title and url to the view. setPost must come
 * first, because setup dereferences the post.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news.post;

import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PostPresenter extends MeigicPresenter<PostView> {

    private PostModel post;

    PostPresenter(PostView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(post.title);
        view.addUrl(post.url);
    }

    @Override
    public void destroy() {

    }

    void setPost(PostModel post) {
        this.post = post;
    }
}
