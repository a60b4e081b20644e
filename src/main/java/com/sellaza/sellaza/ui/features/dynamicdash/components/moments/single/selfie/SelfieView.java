/*
 * Contract the presenter uses to draw a moment, passing whether distance is filtered by GPS.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.views.MeigicView;

interface SelfieView extends MeigicView {
    void showProfile(Moment moment, boolean filterByGps);
}
