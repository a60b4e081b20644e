// Stand-in for the Meigic MVP library (not served on Maven Central): only the members this app calls.
package org.webpartners.meigic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * The presenter and the view are made in the constructor; the presenter is set up when the view is
 * attached to a window (so setters called after construction are in place) and destroyed when it
 * is detached.
 */
public abstract class MeigicViewGroup<P extends MeigicPresenter, V extends MeigicView> extends FrameLayout {

    protected P presenter;

    public MeigicViewGroup(Context context) {
        super(context);
        init();
    }

    public MeigicViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeigicViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        presenter = initPresenter();
        initView();
    }

    protected abstract P initPresenter();

    protected abstract void initView();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.setup();
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.destroy();
        super.onDetachedFromWindow();
    }
}
