/*
 * Holds the title, user and config for a Share card. In setup it passes the title and the config's
 * share text color to the view.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.share;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

class SharePresenter extends MeigicPresenter<ShareView> {
    private String title;
    private User me;
    /**
     * Read in setup without a null check, so setConfig must be called first.
     */
    private ConfigModel config;

    SharePresenter(ShareView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(title, config.shareMomentTextColor);

    }

    @Override
    public void destroy() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMe(User me) {
        this.me = me;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }
}
