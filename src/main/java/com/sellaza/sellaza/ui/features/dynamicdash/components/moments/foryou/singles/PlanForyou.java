package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan.Plan;

/**
 * "For you" strip card for a plan moment. It is the single Plan card; ButterKnife finds
 * Plan_ViewBinding through the superclass, so the layout and taps are the same.
 */
public class PlanForyou extends Plan {

    public PlanForyou(Context context) {
        super(context);
    }

    public PlanForyou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanForyou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static PlanForyou build(Context context, Moment moment) {
        PlanForyou card = new PlanForyou(context);
        card.setPlan(moment);
        return card;
    }
}
