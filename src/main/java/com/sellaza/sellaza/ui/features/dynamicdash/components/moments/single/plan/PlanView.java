/*
 * Callbacks that PlanPresenter uses to push each piece of plan text, and the poster's profile
 * header, into Plan.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

interface PlanView extends MeigicView{
    void setPlanType(String planType);
    void setPlanTime(String planTime);
    void setLocationName(String locationName);
    void showProfileHeader(User userPoster);
}
