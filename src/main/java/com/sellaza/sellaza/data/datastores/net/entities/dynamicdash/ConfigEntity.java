/*
 * Display configuration for the dashboard: section orderings as lists of strings, color strings,
 * and section or card titles. DashboardMapper's ConfigMapper copies the orderings and titles
 * unchanged and passes every color field through ColorUtils.checkFormatTransparent before it
 * reaches ConfigModel.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

import java.util.List;

public class ConfigEntity {
    /**
     * Order of the dashboard sections, copied into ConfigModel as the same list.
     */
    public List<String> section_order;
    public String visibility_text_color;
    public String normal_visibility_text_color;
    public String button_bg_color;
    public String title_card_color;
    public List<String> notifications_section_order;
    public String button_text_color;
    public String visibility_bg_color;
    public String normal_visibility_bg_color;
    public String section_text_color;
    public String plans_more_card_title;
    public String blog_section_title;
    public String plans_section_title;
    public String nearby_more_card_title;
    public String for_you_section_title;
    public String for_you_more_card_title;
    public String nearby_section_title;
    public String by_hashtag_section_title;
    public String text_share_moment;
    public String high_quality_section_title;
    public String high_quality_more_card_title;
    public String share_moment_text_color;
}
