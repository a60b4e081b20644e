/*
 * Full-screen blocking loader: a dialog on a translucent, title-less theme whose dimmed overlay
 * shows an FZProgressBar centred in it. Instances come only from build, because the constructor is
 * private. show starts the bar's sweep after the dialog appears, and hide and dismiss both stop it
 * before the window goes away, so no animator keeps running unseen. Neither the back key nor
 * touches outside cancel it.
 */
package com.sellaza.sellaza.views.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.Scale;

/**
 * Blocking full-screen loader: a dimmed overlay with a gradient bar sweeping in the middle.
 * It cannot be cancelled by the user; the screen that shows it dismisses it.
 */
public class RainbowProgressBar extends Dialog {

    private final FZProgressBar bar;

    private RainbowProgressBar(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        FrameLayout root = new FrameLayout(context);
        // Black at alpha 0x66, which is 102 of 255, dims the screen behind.
        root.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        bar = new FZProgressBar(context);
        // Height 3 dp, width 170 dp and corner radius 3 dp, converted to pixels; the two gradient
        // colours meet bar_config's need for at least two.
        bar.bar_config(Scale.pxFromDp(context, 3), Scale.pxFromDp(context, 170), Scale.pxFromDp(context, 3),
                ContextCompat.getColor(context, R.color.profile_background),
                new int[]{ContextCompat.getColor(context, R.color.gradient_start), ContextCompat.getColor(context, R.color.gradient_end)});
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static RainbowProgressBar build(Context context) {
        return new RainbowProgressBar(context);
    }

    @Override
    public void show() {
        super.show();
        bar.animation_start(FZProgressBar.Mode.INDETERMINATE);
    }

    @Override
    public void hide() {
        bar.animation_stop();
        super.hide();
    }

    @Override
    public void dismiss() {
        bar.animation_stop();
        super.dismiss();
    }
}
