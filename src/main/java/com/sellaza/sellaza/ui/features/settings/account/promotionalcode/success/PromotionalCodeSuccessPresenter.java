package com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * Presenter with no setup or teardown work; the screen needs only its view bindings.
 */
public class PromotionalCodeSuccessPresenter extends MeigicPresenter<PromotionalCodeSuccessView> {

    /**
     * {@link PromotionalCodeSuccess} presenter Constructor
     *
     * @param view View injected to presenter. Typically is an activity or fragment
     */
    public PromotionalCodeSuccessPresenter(PromotionalCodeSuccessView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }
}
