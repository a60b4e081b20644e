/*
 * Contract for an app-menu banner whose type can be read and set, and whose click callback
 * receives it.
 */
package com.sellaza.sellaza.ui.features.appmenu.banner;

import org.webpartners.meigic.views.MeigicView;

import rx.functions.Action1;

public interface BannerView extends MeigicView{
    int getType();
    void setType(int type);
    void setActionSelectBannerMenu(Action1<Integer> onClick);
}
