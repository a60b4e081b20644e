// Stand-in for the Meigic MVP library (not served on Maven Central): only the members this app calls.
package org.webpartners.meigic.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * A presenter is made with each view; it is set up once the view exists and destroyed with it.
 */
public abstract class MeigicFragment<P extends MeigicPresenter, V extends MeigicView> extends Fragment {

    protected P presenter;

    protected abstract P initPresenter();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = initPresenter();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setup();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }
}
