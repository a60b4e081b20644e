/*
 * Display calls the PlanPresenter makes on its view. Each one passes finished text, or a User for
 * the header, and the view only writes it out.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

interface PlanView extends MeigicView {

    void setPlanType(String text);

    void setPlanTime(String text);

    void setLocationName(String text);

    void showProfileHeader(User user);

    void showTextPlanInfo(String text);
}
