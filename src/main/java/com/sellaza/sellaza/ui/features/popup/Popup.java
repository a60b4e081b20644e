/*
 * Dialog fragment that shows a notification popup with text, an optional icon, a close control and
 * a row of buttons, filled in by PopupPresenter from the "popup_model" argument. A notification
 * sound plays each time it starts. A button opens its URL through Router or, with no URL, runs the
 * accept action; the close control runs the accept action. Both then dismiss. The callOnDismiss
 * flag keeps those dismissals from also firing the dismiss action, so it runs only when the dialog
 * is closed some other way. Both actions are read at click time.
 */
package com.sellaza.sellaza.ui.features.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.SoundUtils;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action0;

public class Popup extends MeigicDialog<PopupPresenter, PopupView> implements PopupView {

    @BindView(R.id.popup_close)
    View close;
    @BindView(R.id.popup_text)
    TextView text;
    @BindView(R.id.popup_buttons)
    LinearLayout buttons;
    @BindView(R.id.popup_icon)
    ImageView icon;

    private Action0 onDismiss;
    private Action0 onButtonClickAction;


    /**
     * Cleared by the close control and by buttons before they dismiss; onDismiss checks it.
     */
    private boolean callOnDismiss = true;

    @Override
    protected PopupPresenter initPresenter() {
        // The fragment must be created with arguments holding "popup_model".
        return new PopupPresenter(this, getArguments().getParcelable("popup_model"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PopupTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.feature_popup, null);

        ButterKnife.bind(this, view);
        return dialog;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_popup, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the sound plays again whenever the popup becomes visible again.
        SoundUtils.playNotificationSound(getContext());
    }

    @Override
    public void setClosable(boolean closable) {
        if (closable) {
            // Closing runs the accept action after dismissing, and not the dismiss action too.
            close.setOnClickListener(view -> {
                // Set before dismissing so that onDismiss already sees false when the dismissal
                // reaches it.
                callOnDismiss = false;
                getDialog().dismiss();
                if (onButtonClickAction != null) {
                    onButtonClickAction.call();
                }
            });
        } else {
            // A popup that cannot be closed has no close control at all; only its buttons dismiss
            // it.
            close.setVisibility(View.GONE);
        }
    }

    @Override
    public void setText(String text) {
        // Text is trimmed, and its web addresses, email addresses and phone numbers become white
        // links.
        this.text.setText(text.trim());
        this.text.setLinkTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        Linkify.addLinks(this.text, Linkify.ALL);
    }

    @Override
    public void setHtmlText(String html) {
        // HTML text is neither trimmed nor linkified.
        text.setText(Html.fromHtml(html));
    }

    @Override
    public void addButton(String title, String url) {
        Button button = new Button(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 5 dp and a minimum width of 150 dp are converted to pixels, so button size
        // stays the same across screen densities.
        params.setMargins((int) Scale.pxFromDp(getContext(), 5), 0, (int) Scale.pxFromDp(getContext(), 5), 0);
        button.setLayoutParams(params);

        button.setMinimumWidth((int) Scale.pxFromDp(getContext(), 150));
        button.setText(title);
        button.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        button.setTypeface(button.getTypeface(), Typeface.BOLD);
        ImageUtils.setBackgroundDrawableNative(button, R.drawable.popup_background);
        button.setOnClickListener(v -> {
            // A button with a URL only navigates; the accept action runs only for buttons without
            // one.
            if (url != null) {
                Router.get().from((AppCompatActivity) getActivity()).to().decode(url).start();
            } else {
                if (onButtonClickAction != null) {
                    onButtonClickAction.call();
                }
            }
            callOnDismiss = false;
            getDialog().dismiss();
        });

        buttons.addView(button);
    }

    @Override
    public void setIcon(int icon) {
        ImageUtils.setImageDrawableNative(this.icon, icon);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs only when the dialog was not dismissed by a button or the close control.
        if (callOnDismiss && onDismiss != null) {
            onDismiss.call();
        }
    }

    public void setDismissAction(Action0 action) {
        this.onDismiss = action;
    }

    public void setAcceptAction(Action0 acceptAction) {
        this.onButtonClickAction = acceptAction;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Nothing is shown once the manager is destroyed; commitAllowingStateLoss lets the popup
        // be added even after state was saved, but it may then be lost on restore.
        if (!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
