package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.singles;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo.Photo;

/**
 * "For you" strip card for a photo moment. It is the single Photo card; ButterKnife finds
 * Photo_ViewBinding through the superclass, so the layout and taps are the same.
 */
public class PhotoForYou extends Photo {

    public PhotoForYou(Context context) {
        super(context);
    }

    public PhotoForYou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoForYou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static PhotoForYou build(Context context, Moment moment) {
        PhotoForYou card = new PhotoForYou(context);
        card.showPhoto(moment.getSafeFile().getUrl60Safe());
        card.showProfile(moment.user);
        card.setUser(moment.user);
        card.setMoment(moment);
        return card;
    }
}
