/*
 * A placeholder dashboard view that joins the view-group base to a presenter whose setup and
 * destroy do nothing, and its initView is empty. As a result it inflates no layout and shows no
 * content.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.video;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class Video extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {
    public Video(Context context) {
        super(context);
    }

    public Video(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Video(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Video build(Context context, Moment moment) {
        return new Video(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        // An anonymous presenter with empty lifecycle hooks, because the view keeps no state to
        // set up or release.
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

    }
}
