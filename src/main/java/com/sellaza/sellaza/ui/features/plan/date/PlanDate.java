/*
 * Lays out four date choices (today, any, weekend, fixed) and shows the chosen one in the buttons'
 * look, while PlanDatePresenter holds the choice as a SelectedOption. Each click handler first
 * tells the presenter, then paints the clicked button white on dark at full opacity and the other
 * three bordered, title-coloured and dimmed to 0.6. The presenter calls back through
 * callSelectAction, which runs the action a parent registered with onSelectAction. For fixed, that
 * callback waits until the DatePlanPicker dialog returns a day through onSelectedDate.
 */
package com.sellaza.sellaza.ui.features.plan.date;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.SelectedOption;
import com.sellaza.sellaza.events.SelectedDate;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.views.dialogs.DatePlanPicker;

import java.util.Calendar;
import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class PlanDate extends MeigicViewGroup<PlanDatePresenter, PlanDateView> implements PlanDateView {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.today) Button today;
    @BindView(R.id.any) Button any;
    @BindView(R.id.weekend) Button weekend;
    @BindView(R.id.fixed) Button fixed;

    /**
     * Parent-supplied callback run whenever a choice is complete; it must be registered before the
     * first click, because callSelectAction calls it without a null check.
     */
    private Action0 onSelectAction;

    public PlanDate(Context context) {
        super(context);
    }

    public PlanDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PlanDatePresenter initPresenter() {
        return new PlanDatePresenter(this);
    }

    @Override
    protected void initView() {
        // Inflating with this as root attaches the layout's children to this group itself, so the
        // bind on the next line can find the title and four buttons by id.
        inflate(getContext(), R.layout.fragment_plan_date_selector, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.today)
    @Override
    public void today() {
        // The presenter records option 0 and calls back synchronously into callSelectAction, so
        // the parent's action runs before the buttons change look.
        presenter.selectToday();
        today.setTextColor(getResources().getColor(android.R.color.white));
        ImageUtils.setBackgroundDrawableNative(today, R.drawable.sellaza_button_minimal_dark);
        today.setAlpha(1);

        ImageUtils.setBackgroundDrawableNative(any, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(weekend, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(fixed, R.drawable.sellaza_button_minimal_border_squared_dark);

        any.setTextColor(getResources().getColor(R.color.app_title));
        weekend.setTextColor(getResources().getColor(R.color.app_title));
        fixed.setTextColor(getResources().getColor(R.color.app_title));

        any.setAlpha(0.6f);
        weekend.setAlpha(0.6f);
        fixed.setAlpha(0.6f);
    }

    @OnClick(R.id.any)
    @Override
    public void any() {
        // Records option 1; the styling below matches the today handler, with any as the
        // highlighted button.
        presenter.selectAny();

        any.setTextColor(getResources().getColor(android.R.color.white));
        ImageUtils.setBackgroundDrawableNative(any, R.drawable.sellaza_button_minimal_dark);
        any.setAlpha(1);

        ImageUtils.setBackgroundDrawableNative(today, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(weekend, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(fixed, R.drawable.sellaza_button_minimal_border_squared_dark);

        today.setTextColor(getResources().getColor(R.color.app_title));
        weekend.setTextColor(getResources().getColor(R.color.app_title));
        fixed.setTextColor(getResources().getColor(R.color.app_title));

        today.setAlpha(0.6f);
        weekend.setAlpha(0.6f);
        fixed.setAlpha(0.6f);
    }

    @OnClick(R.id.weekend)
    @Override
    public void weekend() {
        presenter.selectWeekend();

        weekend.setTextColor(getResources().getColor(android.R.color.white));
        ImageUtils.setBackgroundDrawableNative(weekend, R.drawable.sellaza_button_minimal_dark);
        weekend.setAlpha(1);

        ImageUtils.setBackgroundDrawableNative(any, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(today, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(fixed, R.drawable.sellaza_button_minimal_border_squared_dark);

        any.setTextColor(getResources().getColor(R.color.app_title));
        today.setTextColor(getResources().getColor(R.color.app_title));
        fixed.setTextColor(getResources().getColor(R.color.app_title));

        any.setAlpha(0.6f);
        today.setAlpha(0.6f);
        fixed.setAlpha(0.6f);
    }

    @OnClick(R.id.fixed)
    @Override
    public void fixed() {
        // Unlike the other three, selectFixed records option 3 without calling the select action;
        // the action fires only once onSelectedDate hands a picked day to setFixedDate.
        presenter.selectFixed();

        fixed.setTextColor(getResources().getColor(android.R.color.white));
        ImageUtils.setBackgroundDrawableNative(fixed, R.drawable.sellaza_button_minimal_dark);
        fixed.setAlpha(1);

        ImageUtils.setBackgroundDrawableNative(any, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(weekend, R.drawable.sellaza_button_minimal_border_squared_dark);
        ImageUtils.setBackgroundDrawableNative(today, R.drawable.sellaza_button_minimal_border_squared_dark);

        any.setTextColor(getResources().getColor(R.color.app_title));
        weekend.setTextColor(getResources().getColor(R.color.app_title));
        today.setTextColor(getResources().getColor(R.color.app_title));

        any.setAlpha(0.6f);
        weekend.setAlpha(0.6f);
        today.setAlpha(0.6f);

        DatePlanPicker dialog = new DatePlanPicker();
        dialog.setOnSelectAction(this::onSelectedDate);


        Bundle bundle = new Bundle();
        // The picker's start value is the current moment, kept whole in date.date as well as split
        // into year, month and day.
        Date currentDate = new Date();

        // DateUtils.createDatePicker takes a 1-based month, hence the +1. The picker starts on the
        // current day.
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);

        SelectedDate date = new SelectedDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        date.date = currentDate;
        bundle.putParcelable("date", date);

        dialog.setArguments(bundle);

        // getContext() must itself be an AppCompatActivity, not a wrapper around one, or this cast
        // throws ClassCastException.
        dialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "showit!");
    }

    @Override
    public SelectedOption getSelectedOption() {
        // May be null while fixed is chosen but no day has come back from the picker yet.
        return presenter.getSelectedOption();
    }

    @Override
    public void callSelectAction() {
        onSelectAction.call();
    }

    private void onSelectedDate(SelectedDate date) {
        // The label is day, month name and year, with the month name taken from R.array.months at
        // index monthOfYear, so that value must lie inside the array.
        fixed.setText(date.dayOfMonth + " " + getResources().getStringArray(R.array.months)[date.monthOfYear] + " " + date.year);

        // monthOfYear is zero-based like Calendar.MONTH
        Calendar calendar = Calendar.getInstance();
        // Hour and minute become 0, but seconds and milliseconds keep the values
        // Calendar.getInstance() gave, so the stored Date can lie up to a minute past midnight.
        calendar.set(date.year, date.monthOfYear, date.dayOfMonth, 0, 0);
        // setFixedDate stores the date and then fires the select action, completing the fixed
        // choice.
        presenter.setFixedDate(calendar.getTime());
    }

    /**
     * Replaces any callback registered earlier.
     */
    public void onSelectAction(Action0 action) {
        onSelectAction = action;
    }
}
