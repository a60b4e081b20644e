/*
 * Presenter for the temperature screen. setup turns the reward balance into a temperature level
 * for the view, and openTutorial loads the current profile and hands it to the view. Failures of
 * either load are only printed.
 */
package com.sellaza.sellaza.ui.features.billing.temperature;

import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.rewards.ObtainRewardBalance;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class TemperaturePurchasePresenter extends MeigicPresenter<TemperaturePurchaseView> {
    public TemperaturePurchasePresenter(TemperaturePurchaseView view) {
        super(view);
    }

    @Override
    public void setup() {
        new ObtainRewardBalance().execute(balance -> {
            // The value is capped at 100 and its fraction is truncated; for example, 72.9 becomes
            // 72 and 130.0 becomes 100.
            int temperature = balance.balance > 100.0F ? 100 : (int) balance.balance;
            view.setTemperatureLevel(temperature);
        }, e -> {
            e.printStackTrace();
        });
    }

    public void openTutorial() {
        new ObtainMyProfileUseCase().execute(user -> {
            view.openTutorial(user);
        }, Throwable::printStackTrace);
    }

    @Override
    public void destroy() {

    }
}
