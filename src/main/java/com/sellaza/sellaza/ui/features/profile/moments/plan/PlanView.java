/*
 * Display operations that a plan moment card adds to the shared moment view: plan time, type,
 * location name, text, hashtags and like state.
 */
package com.sellaza.sellaza.ui.features.profile.moments.plan;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface PlanView extends MomentView {
    void setPlanTime(String timeType);

    void setPlanType(String type);

    void setLocationName(String name);

    void showText(String text);

    void hideText();

    void showHashtags(String hashtags);

    void hideHashtags();

    void showLike(boolean isMyLike);
}
