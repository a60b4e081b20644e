/*
 * A moment card with no content of its own. It inflates no layout, its presenter's setup and
 * destroy do nothing, and build ignores the moment it is given. It has the same three constructors
 * as the other moment cards.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.hashtag;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class Hashtag extends MeigicViewGroup<MeigicPresenter, MeigicView>
        implements MeigicView {
    public Hashtag(Context context) {
        super(context);
    }

    public Hashtag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Hashtag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the same parameters as Checkin.build, but the moment is never stored or read.
     */
    public static Hashtag build(Context context, Moment moment) {
        return new Hashtag(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        // An anonymous presenter with empty hooks, since this card has no state to load or
        // release.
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
