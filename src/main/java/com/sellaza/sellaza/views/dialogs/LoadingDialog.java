/*
 * Shows a progress dialog on a transparent window, with the logo pulsing in a loop. The user
 * cannot close it by pressing back or touching outside. show starts the loop. hide and dismiss set
 * canceled and cancel the current animation. Each cycle's onStop callback reads canceled to decide
 * whether to start the next cycle.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.sellaza.sellaza.R;

@Deprecated
public class LoadingDialog extends ProgressDialog {

    @BindView(R.id.logo)
    ImageView logo;

    /**
     * False while shown, true after hide or dismiss; read at the end of each cycle to stop the
     * loop.
     */
    private boolean canceled;
    private ViewAnimator animation;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent background leaves only the layout's content visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.component_loader_dialog);

        // Binding on the dialog looks in its window decor view, so it has to follow setContentView
        // or logo won't be found.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    @Deprecated
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    @Override
    public void show() {
        super.show();
        // Reset before the loop starts, so a dialog shown again after hide pulses again.
        canceled = false;
        heartAnimation();
    }

    @Override
    public void hide() {
        super.hide();
        // Set so that when the current cycle stops, onStop does not start another one.
        canceled = true;
        if (animation != null) animation.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        canceled = true;
        if (animation != null) animation.cancel();
    }

    private void heartAnimation() {
        // One cycle grows and fades the logo in from nothing over 500 ms, then shrinks and fades
        // it out over 500 ms, so one pulse takes one second. Each restart replaces animation,
        // which lets hide and dismiss cancel the cycle that is running.
        animation = ViewAnimator
                .animate(logo)
                    .scaleX(0f, 1f)
                    .scaleY(0f, 1f)
                    .alpha(0f, 1f)
                .descelerate()
                .duration(500)
                .thenAnimate(logo)
                    .scaleX(1f, 0f)
                    .scaleY(1f, 0f)
                    .alpha(1f, 0f)
                .accelerate()
                .duration(500)
                .onStop(() -> {
                    if (!canceled) heartAnimation();
                });
        animation.start();
    }
}
