// Stand-in for the Meigic MVP library (not served on Maven Central): only the members this app calls.
package org.webpartners.meigic.views;

import androidx.appcompat.app.AppCompatActivity;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * The presenter and the view are made on the first onStart, after the subclass's onCreate has run;
 * the presenter is set up once both exist and destroyed with the activity.
 */
public abstract class MeigicActivity<P extends MeigicPresenter, V extends MeigicView> extends AppCompatActivity {

    protected P presenter;

    protected abstract P initPresenter();

    protected abstract void initView();

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter == null) {
            presenter = initPresenter();
            initView();
            presenter.setup();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }
}
