/*
 * Reorders nine-character color strings. Strings of any other length are returned unchanged.
 */
package com.sellaza.sellaza.utils;

public class ColorUtils {

    public static String checkFormatTransparent(String color) {
        String test = "";
        // For a nine-character string, the last two characters move to just after the leading
        // character. For example, "#11223344" becomes "#44112233". A null color throws
        // NullPointerException.
        if(color.length() == 9) {
            test += "#" + color.substring(7) + color.substring(1,7);
            return test;
        } else
            return color;
    }
}
