package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.selfie.Selfie;

/**
 * "For you" strip card for a selfie moment. It is the single Selfie card; ButterKnife finds
 * Selfie_ViewBinding through the superclass, so the layout and taps are the same.
 */
public class SelfieForyou extends Selfie {

    public SelfieForyou(Context context) {
        super(context);
    }

    public SelfieForyou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfieForyou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static SelfieForyou build(Context context, Moment moment) {
        SelfieForyou card = new SelfieForyou(context);
        card.setProfile(moment);
        return card;
    }
}
