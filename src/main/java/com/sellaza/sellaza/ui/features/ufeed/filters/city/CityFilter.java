/*
 * City filter panel: it shows the chosen city in a clickable text field, and a tap opens the city
 * selector for a result. The city itself lives in CityFilterPresenter, and build stores a starting
 * CityModel there. The presenter's setup either shows that city or loads the user's profile
 * location, driving the progress bar through showLoading and hideLoading. save returns the
 * presenter's city, which may be null, while save(CityModel) stores a new city and returns it
 * wrapped.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import org.webpartners.meigic.views.MeigicViewGroup;

public class CityFilter extends MeigicViewGroup<CityFilterPresenter, CityFilterView> implements CityFilterView {

    @BindView(R.id.editor_location_city) TextView city;

    @BindView(R.id.rwd) View rwd;
    @BindView(R.id.fwd) View fwd;

    private RainbowProgressBar progressBar;

    public static CityFilter build(Context context, CityModel city) {
        CityFilter cityFilter = new CityFilter(context);
        // A CityModel argument selects the private setCity overload, which only stores the city in
        // the presenter; the text is set later by setup.
        cityFilter.setCity(city);
        return cityFilter;
    }

    public CityFilter(Context context) {
        super(context);
    }

    public CityFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected CityFilterPresenter initPresenter() {
        return new CityFilterPresenter(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(inflate(getContext(), R.layout.fragment_editor_location, this));
        rwd.setVisibility(GONE);
        fwd.setVisibility(GONE);
        // showLoading and hideLoading rely on this having run, since progressBar is null before
        // it.
        progressBar = RainbowProgressBar.build(getContext());

        city.setOnClickListener(view -> {
            // The cast requires the view to be created with an AppCompatActivity context; the
            // selected city isn't read back here, and save(CityModel) is how it gets stored.
            Router.get().from((AppCompatActivity) getContext())
                    .to().citySelector().with("back_enable", true).startForResult(555);
        });
    }

    private void setCity(CityModel city) {
        presenter.setCityModel(city);
    }

    @Override
    public void setCity(String city) {
        this.city.setText(city);
    }

    @Override
    public CityFilterViewModel save() {
        // Tracking is skipped when no city is known, for example after the profile request failed.
        if (presenter.getCityModel() != null) {
            MarketingServices.get().sendGATrackerEvent("home", presenter.getCityModel().name, "busco_donde");
        }
        return new CityFilterViewModel(presenter.getCityModel());
    }

    @Override
    public CityFilterViewModel save(CityModel city) {
        presenter.setCityModel(city);
        return new CityFilterViewModel(city);
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }
}
