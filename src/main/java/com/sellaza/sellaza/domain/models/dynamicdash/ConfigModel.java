/*
 * Plain data holder for dashboard display settings: text labels, section titles and colours kept
 * as strings, plus two string lists that set section order. All fields are public with no logic,
 * so any unset field stays null.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

import java.util.List;

public class ConfigModel {
    public String textShareMoment;
    public String shareMomentTextColor;
    public String normalVisibilityBgColor;
    public String normalVisibilityTextColor;

    public String visibilityBgColor;
    public String visibilityTextColor;
    public String titleCardColor;
    public String sectionTextColor;
    /**
     * Ordering for notification sections, kept separate from sectionOrder below.
     */
    public List<String> notificationsSectionOrder;
    public String blogSectionTitle;

    public String buttonTextColor;
    public String buttonBgColor;
    public String forYouSectionTitle;
    public String nearbySectionTitle;
    public String highQualitySectionTitle;
    public String plansSectionTitle;
    public String byHashtagSectionTitle;

    public String forYouMoreCardTitle;
    public String highQualityMoreCardTitle;
    public String nearbyMoreCardTitle;
    public String plansMoreCardTitle;
    public List<String> sectionOrder;
}
