/*
 * One news page: it shows a post's title and opens the post's url with a view intent when the
 * content area is tapped. build stores the model in PostPresenter right after construction. The
 * presenter's setup then calls showTitle and addUrl.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Post extends MeigicViewGroup<PostPresenter, PostView> implements PostView {

    @BindView(R.id.feature_dynamic_dash_post_title)
    TextView postTitle;
    @BindView(R.id.feature_dynamic_dash_news_content)
    LinearLayout newsContent;

    public Post(Context context) {
        super(context);
    }

    public Post(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Post(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Relies on the presenter already existing once the constructor returns, because setPost goes
     * straight to it.
     */
    public static Post build(Context context, PostModel post){

        Post view = new Post(context);
        view.setPost(post);
        return view;
    }

    @Override
    protected PostPresenter initPresenter() {
        return new PostPresenter(this);
    }

    @Override
    protected void initView() {
        // Binds postTitle and newsContent from the inflated post layout.
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_post, this));
    }

    private void setPost(PostModel post) {
        this.presenter.setPost(post);
    }

    @Override
    public void showTitle(String title) {
        this.postTitle.setText(title);
    }

    @Override
    public void addUrl(String url) {
        // Only the content layout reacts to taps, and a later call replaces the earlier listener.
        this.newsContent.setOnClickListener(v -> {
            // ACTION_VIEW lets the system choose an app able to show the parsed uri, for example a
            // browser for an http address.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
        });
    }
}
