// Stand-in for the Meigic MVP library (not served on Maven Central): only the members this app calls.
package org.webpartners.meigic.presenters;

import org.webpartners.meigic.views.MeigicView;

public abstract class MeigicPresenter<V extends MeigicView> {

    protected V view;

    public MeigicPresenter(V view) {
        this.view = view;
    }

    public abstract void setup();

    public abstract void destroy();
}
