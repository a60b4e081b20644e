package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin.Checkin;

/**
 * "For you" strip card for a check-in moment. It is the single Checkin card; ButterKnife finds
 * Checkin_ViewBinding through the superclass, so the layout and taps are the same.
 */
public class CheckinForyou extends Checkin {

    public CheckinForyou(Context context) {
        super(context);
    }

    public CheckinForyou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckinForyou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CheckinForyou build(Context context, Moment moment) {
        CheckinForyou card = new CheckinForyou(context);
        card.setMoment(moment);
        return card;
    }
}
