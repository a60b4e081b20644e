package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

/**
 * Shows one tag in the cloud as a TextView inflated from its own layout. Its presenter is an
 * anonymous MeigicPresenter whose setup and destroy do nothing. setTitle therefore writes straight
 * to the bound TextView, and initView must have bound it first.
 */
public class Tag extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

    @BindView(R.id.feature_dynamic_dash_tag_title)
    TextView tagTitle;

    public Tag(Context context) {
        super(context);
    }

    public Tag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Tag build(Context context) {
        return new Tag(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        return new MeigicPresenter(this) {

            @Override
            public void setup() {

            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    protected void initView() {
        // The layout is inflated into this view, and the result is this view, so binding fills
        // tagTitle.
        Tag tagView = (Tag) inflate(getContext(), R.layout.feature_dynamicdash_cloud_tag, this);
        ButterKnife.bind(tagView);
    }

    public void setTitle(String title) {
        tagTitle.setText(title);
    }
}
