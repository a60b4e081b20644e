/*
 * Announces a match from the Match passed as "mini_user_parcelable". It shows the nickname in
 * upper case, the match's main selfie and two heart images resized to 1000×1000. The hearts
 * animate to full scale and opacity each time the dialog resumes. Three buttons close the dialog
 * or use Router to open the matched user's profile or chat, and every button then dismisses. A
 * touch outside also closes it.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.utils.ImageUtils;

public class MatchDialog extends DialogFragment {

    @BindView(R.id.main)
    View main;

    @BindView(R.id.h4)
    ImageView h4;

    @BindView(R.id.h3)
    ImageView h3;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.text1)
    TextView text1;

    @BindView(R.id.text2)
    TextView text2;

    private Match match;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ChatMenuDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_match, null);

        ButterKnife.bind(this, view);

        // May be null; each use below checks it, and the buttons then only dismiss.
        match = getArguments().getParcelable("mini_user_parcelable");

        // SDK_INT above 20 means API 21 or later, where setStatusBarColor exists. The flags make
        // the window paint the status bar with that color rather than leave it translucent.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.app_statusbar));
        }

        // When a match is present its nickname must be non-null, since toUpperCase is called on
        // it.
        if (match != null)
            text2.setText(getString(R.string.dialog_match_text, match.nickname.toUpperCase()));

        // Each step of the chain is checked because any may be absent; the image then keeps
        // whatever the layout gives it.
        if (match != null && match.user != null && match.user.main_selfie != null) {
            ImageUtils.setImageUrl(image, match.user.main_selfie.file);
        }

        // The heart resources are decoded and resized to 1000×1000 pixels whatever their source
        // size, with filtering off.
        h3.setImageDrawable(scale(R.drawable.match_heart_3_icon));
        h4.setImageDrawable(scale(R.drawable.match_heart_4_icon));

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both hearts go to scale 1 and full opacity after a 1000 ms delay. h4 takes 300 ms and h3
        // takes 400 ms, so h4 finishes at 1300 ms and h3 at 1400 ms. This runs on every resume,
        // and views already at these values don't change.
        h4.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300)
                .setStartDelay(1000)
                .start();

        h3.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(400)
                .setStartDelay(1000)
                .start();
    }

    @OnClick(R.id.close)
    public void close() {
        this.dismiss();
    }

    @OnClick(R.id.to_profile)
    public void toProfile() {
        if (match != null) {
            // The host activity is cast to AppCompatActivity, so any other host type throws
            // ClassCastException. The profile is opened by id with mode 0, and the nickname is
            // passed along.
            Router.get().from((AppCompatActivity) getActivity())
                    .to().profileById(0, match.user_id)
                    .with("profile_user_nickname", match.nickname)
                    .start();
        }
        this.dismiss();
    }

    @OnClick(R.id.to_chat)
    public void toChat() {
        if (match != null) {
            // The chat screen takes the user id as an int, taken from user_id with intValue().
            Router.get().from((AppCompatActivity) getActivity())
                    .to().chat()
                    .with("profile_mode", 0)
                    .with("profile_user_id", match.user_id.intValue())
                    .with("profile_user_nickname", match.nickname)
                    .start();
        }
        this.dismiss();
    }

    private Drawable scale(int res) {

        Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), res);
        Bitmap b = Bitmap.createScaledBitmap(src, 1000, 1000, false);
        return new BitmapDrawable(getContext().getResources(), b);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!manager.isDestroyed()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }


}
