/*
 * Provides a dashboard moment component with no content of its own: a bare view group whose
 * presenter does nothing on setup or destroy.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.locked;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class Locked extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView{

    public Locked(Context context) {
        super(context);
    }

    public Locked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Locked(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the component from a context alone, so every moment passed in yields the same empty
     * view.
     */
    public static Locked build(Context context, Moment moment) {
        return new Locked(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        // An anonymous presenter is enough because both lifecycle hooks are empty and there is
        // nothing to release.
        return new MeigicPresenter(this) {
            @Override
            public void setup() {

            }

            @Override
            public void destroy() {

            }
        };
    }

    /**
     * Inflates nothing and binds nothing, so the group holds no children of its own.
     */
    @Override
    protected void initView() {
    }
}
