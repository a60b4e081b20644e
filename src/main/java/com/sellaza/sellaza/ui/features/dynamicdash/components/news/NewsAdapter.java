/*
 * Pager adapter that builds one Post view per PostModel on demand. It adds that view to the
 * container and removes it when the pager discards the page.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.sellaza.sellaza.ui.features.dynamicdash.components.news.post.Post;

import java.util.ArrayList;
import java.util.List;

class NewsAdapter extends PagerAdapter {

    private List<PostModel> items;

    NewsAdapter() {
    }

    void addItems(List<PostModel> items) {
        // A null list becomes an empty one, so the pager shows zero pages instead of failing.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Returns zero before addItems has been called.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup trashContainer, int position) {
        Post post = Post.build(trashContainer.getContext(), items.get(position));
        trashContainer.addView(post);
        return post;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup trashContainer, int position, @NonNull Object trash) {
        trashContainer.removeView((FrameLayout) trash);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so all pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object trash) {
        // The page object is the view itself, so a plain identity comparison matches them.
        return view == trash;
    }

}
