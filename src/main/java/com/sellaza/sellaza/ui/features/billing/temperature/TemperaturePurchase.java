/*
 * Fragment that shows the temperature purchase screen: a colored title naming the current
 * temperature band, an info carousel with a dot indicator, and an underlined link. It builds its
 * presenter and binds its views in initView. Results come back through setTemperatureLevel and
 * openTutorial. Tapping the link asks the presenter for the user's profile, which returns through
 * openTutorial to show a dialog; bindings are released in onDestroyView.
 */
package com.sellaza.sellaza.ui.features.billing.temperature;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo.FreeInfoDialog;
import com.viewpagerindicator.CirclePageIndicator;

import org.webpartners.meigic.views.MeigicFragment;

public class TemperaturePurchase extends MeigicFragment<TemperaturePurchasePresenter, TemperaturePurchaseView> implements TemperaturePurchaseView {
    private Unbinder unbinder;
    @BindView(R.id.temperature_purchase_title) TextView title;
    @BindView(R.id.temperature_purchase_pager) ViewPager pager;
    @BindView(R.id.temperature_purchase_indicator) CirclePageIndicator indicator;
    @BindView(R.id.temperature_purchase_other_options) TextView otherOptions;

    @Override
    protected TemperaturePurchasePresenter initPresenter() {
        return new TemperaturePurchasePresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_temperature_purchase, container, false);
        ButterKnife.bind(this, view);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields and the click
        // listener.
        unbinder = ButterKnife.bind(this, view);
        // OR-ing in the underline flag keeps whatever paint flags the view already has.
        otherOptions.setPaintFlags(otherOptions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pager.setAdapter(new TemperatureInfoAdapter());
        // The adapter is set first, so the indicator attaches to a pager that already has its
        // pages.
        indicator.setViewPager(pager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setTemperatureLevel(int level) {
        String timmy = getString(R.string.fragment_temperature_up_title);
        int color;
        String part;
        if (level < 26) {
            color = getContext().getResources().getColor(R.color.low_temp);
            part = getString(R.string.fragment_temperature_up_tlow).toLowerCase();
        } else if (level > 25 && level < 71) {
            color = getContext().getResources().getColor(R.color.medium_temp);
            part = getString(R.string.fragment_temperature_up_tmiddle).toLowerCase();
        } else {
            color = getContext().getResources().getColor(R.color.high_temp);
            part = getString(R.string.fragment_temperature_up_thigh).toLowerCase();
        }
        // The title and the band word are joined by one space, and only the band word is colored.
        final Spannable text = new SpannableString(timmy + " " + part);
        // The start skips the title and the space, and the end reaches the end of the string. For
        // example, a 5-character title plus "low" gives length 9 and a span from 6 to 9.
        text.setSpan(new ForegroundColorSpan(color), timmy.length()+1,
                (timmy + part).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(text, TextView.BufferType.SPANNABLE);
    }

    @OnClick(R.id.temperature_purchase_other_options)
    void setOtherOptionsClick() {
        // The presenter loads the profile and calls back openTutorial with the user.
        presenter.openTutorial();
    }

    @Override
    public void openTutorial(User user) {
        FreeInfoDialog dialog = new FreeInfoDialog();
        Bundle args = new Bundle();
        // The user reaches the dialog through its arguments under this key.
        args.putParcelable("profile_user_parcelable", user);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "showit!");
    }
}
