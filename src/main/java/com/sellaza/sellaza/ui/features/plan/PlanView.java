/*
 * Operations PlanPresenter calls on the plan flow screen to swap panels, show or hide Done, and
 * close or finish the flow.
 */
package com.sellaza.sellaza.ui.features.plan;

import android.view.View;

import org.webpartners.meigic.views.MeigicView;

public interface PlanView extends MeigicView {

    void finishProcess();

    void setPanel(View view);

    void openPlanSelector();

    void openPlanDate();

    void openVenueList();

    void showContinue();

    void hideContinue();

    void close();
}
