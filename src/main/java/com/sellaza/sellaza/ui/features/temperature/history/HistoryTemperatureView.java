/*
 * The calls the presenter makes on the screen: pass in a page of rewards, show or hide loading,
 * and register a callback for when loading finishes.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import com.sellaza.sellaza.domain.models.HistoricReward;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

import rx.functions.Action1;

public interface HistoryTemperatureView extends MeigicView {

    void updatedList(List<HistoricReward> rewards);

    void showLoading();

    void hideLoading();

    void onLoad(Action1<Void> action);
}
