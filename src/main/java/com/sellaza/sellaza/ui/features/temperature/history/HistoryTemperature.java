/*
 * A screen fragment that lists past rewards, each with a date and a temperature icon, and shows a
 * progress bar while the list loads. initView inflates the layout, binds the views and attaches a
 * HistoryTemperatureAdapter to the list. The presenter's setup shows the progress bar and then
 * fetches pages, and it pushes each page into updatedList. Half a second after each update, the
 * fragment runs the callback registered through onLoad, if there is one, and dismisses the
 * progress bar.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.HistoricReward;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

import rx.functions.Action1;

public class HistoryTemperature extends MeigicFragment<HistoryTemperaturePresenter, HistoryTemperatureView> implements HistoryTemperatureView {

    @BindView(R.id.history_title)
    TextView title;
    @BindView(R.id.history_desc)
    TextView desc;
    @BindView(R.id.history_list)
    RecyclerView list;

    private HistoryTemperatureAdapter adapter;
    private RainbowProgressBar progressBar;
    /**
     * Stays null until onLoad is called, and is then invoked with a null argument after every list
     * update.
     */
    private Action1<Void> onLoadAction;

    @Override
    protected HistoryTemperaturePresenter initPresenter() {
        return new HistoryTemperaturePresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_temperature_history, container, false);

        // This must run before list is used below, because it fills title, desc and list through
        // HistoryTemperature_ViewBinding.
        ButterKnife.bind(this, view);

        // showLoading and hideLoading dereference this field, so they rely on initView having run
        // first.
        progressBar = RainbowProgressBar.build(getContext());

        adapter = new HistoryTemperatureAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        // Turning off the list's own nested scrolling leaves scrolling to the surrounding layout.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);

        return view;
    }

    @Override
    public void updatedList(List<HistoricReward> rewards) {
        // The adapter appends rather than replaces, so each page adds to the rows already shown,
        // and sending the same page twice shows it twice.
        adapter.addAll(rewards);

        // The Handler uses the calling thread's Looper, so this method must be called on a thread
        // that has one. It runs once per call, so when there are several pages the callback and
        // hideLoading run once for each page.
        new Handler().postDelayed(() -> {
            if (onLoadAction != null) onLoadAction.call(null);

            hideLoading();
        }, 500);
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    @Override
    public void onLoad(Action1<Void> action) {
        // Only one action is kept; a later call replaces the earlier one.
        onLoadAction = action;
    }
}
