/*
 * Callbacks the temperature presenter uses to push the level and the loaded user to the screen.
 */
package com.sellaza.sellaza.ui.features.billing.temperature;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

public interface TemperaturePurchaseView extends MeigicView {
    void setTemperatureLevel(int level);
    void openTutorial(User user);
}
