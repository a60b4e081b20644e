/*
 * Checkable hashtag chip inflated from component_hashtag: a CheckBox with its button drawable
 * cleared, a text label, and a tint overlay. setChecked keeps the tint visible exactly when the
 * box is checked, while setTintVisible and getCheckBox let callers change either one alone, so
 * callers who use them directly must keep the two in step themselves.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellaza.sellaza.R;

public class SellazaHashtag extends LinearLayout {
    private CheckBox hashtag;
    private TextView text;
    private View tint;

    public SellazaHashtag(Context context) {
        super(context);

        init();
    }

    public SellazaHashtag(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SellazaHashtag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflated with this as root and attached, so the children sit directly under this
        // LinearLayout and findViewById works right after.
        inflate(getContext(), R.layout.component_hashtag, this);

        hashtag = findViewById(R.id.sellaza_hashtag);
        text = findViewById(R.id.sellaza_hashtag_text);
        hashtag.setButtonDrawable(android.R.color.transparent);
        tint = findViewById(R.id.sellaza_hashtag_tint);
    }

    public void setContentString(String string) {
        text.setText(string);
    }

    public void setChecked(boolean param) {
        hashtag.setChecked(param);

        tint.setVisibility(param ? VISIBLE : GONE);
    }

    public boolean getIsChecked() {
        return (hashtag.isChecked());
    }

    public CheckBox getCheckBox() {
        return (hashtag);
    }

    public void setTintVisible(boolean isVisible) {
        tint.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
