/*
 * Shows plan types as a grid of checkable hashtags. The presenter loads the types and hands them
 * to setTypeAdapter, which builds a PlanSelectorAdapter and passes it the select and deselect
 * actions a parent registered with onSelectUnselectAction. getSelectedType then reads the
 * adapter's last toggled type.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.views.ExpandedGridView;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action0;

public class PlanSelector extends MeigicViewGroup<PlanSelectorPresenter, PlanSelectorView> implements PlanSelectorView {

    @BindView(R.id.plans) ExpandedGridView plans;
    private PlanSelectorAdapter adapter;

    private Action0 onSelectAction;
    private Action0 onDeselectAction;

    public PlanSelector(Context context) {
        super(context);
    }

    public PlanSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PlanSelectorPresenter initPresenter() {
        return new PlanSelectorPresenter(this);
    }

    @Override
    protected void initView() {
        inflate(getContext(), R.layout.fragment_plan_selector, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setTypeAdapter(ArrayList<Type> types) {
        adapter = new PlanSelectorAdapter(getContext(), types);
        plans.setAdapter(adapter);
        // The actions reach the adapter only here, so onSelectUnselectAction must run before the
        // types arrive; later registrations do not reach an existing adapter.
        adapter.onSelectUnselectAction(onSelectAction, onDeselectAction);
    }

    @Override
    public Type getSelectedType() {
        // Null before the types have loaded and after destroy.
        return adapter != null ? adapter.getSelected() : null;
    }

    @Override
    public void destroy() {
        adapter = null;
    }

    public void onSelectUnselectAction(Action0 select, Action0 unselect) {
        onSelectAction = select;
        onDeselectAction = unselect;
    }
}
