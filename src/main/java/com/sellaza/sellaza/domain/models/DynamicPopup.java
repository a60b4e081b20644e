package com.sellaza.sellaza.domain.models;

/**
 * Texts of a popup served by the web service: two headings and two paragraphs.
 */
public class DynamicPopup {
    public String h1;
    public String h2;
    public String text1;
    public String text2;
}
