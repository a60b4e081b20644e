/*
 * Small string helpers: HTML to linkified text, first-letter capitalisation, shrinking a text size
 * to fit a width, and an integer check.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;

public class TextUtils {

    public static Spannable linkifyHtml(String html, int linkifyMask) {
        Spanned text = Html.fromHtml(html);
        // Links from the HTML must be captured before Linkify runs, because addLinks drops
        // existing URL spans from the buffer. The loop below puts them back at their original
        // positions.
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        SpannableString buffer = new SpannableString(text);
        Linkify.addLinks(buffer, linkifyMask);

        for (URLSpan span : currentSpans) {
            int end = text.getSpanEnd(span);
            int start = text.getSpanStart(span);
            buffer.setSpan(span, start, end, 0);
        }

        return buffer;
    }

    public static String capitalizeFirstLetter(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // Uppercases only the first character, using the default locale: "hello world" becomes
        // "Hello world". Null or empty input comes back unchanged.
        final String firstLetter = str.substring(0, 1).toUpperCase();

        final String restOfString = str.substring(1);
        return firstLetter + restOfString;
    }

    /**
     * It calculates the text size for a text in order to fit in a container with the specified width.
     *
     * @return The text size that makes the text fit in the container with the specified width.
     */
    public static float calculateTextsizeAdjustWidthTextView(Context context, int width, float textsize, String text) {
        boolean fits = false;
        TextView mText = new TextView(context);
        mText.setText(text);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        while (!fits) {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            float textWidth = mText.getPaint().measureText(text);
            if (!(textWidth > width)) {
                fits = true;
            } else {
                // Steps down one pixel at a time: text measuring 110px at size 20 in a 100px width
                // is retried at 19, 18 and so on, until it measures at most 100.
                textsize = textsize - 1;
            }
        }
        return textsize;
    }

    public static boolean isInteger(String input) {
        try {
            // Null, surrounding spaces, decimals and values outside the int range all throw
            // NumberFormatException and give false.
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
