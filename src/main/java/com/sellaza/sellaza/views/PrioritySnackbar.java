/*
 * Shows a short message as a dialog fragment that closes itself after two seconds or on a tap
 * outside. Callers set the text, and optionally the error look, with setText and setIsError before
 * show, because onCreateDialog reads both only once when it builds the view. show adds the
 * fragment through a transaction committed even after state is saved, and skips it when the
 * fragment manager is already destroyed.
 */
package com.sellaza.sellaza.views;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;

public class PrioritySnackbar extends DialogFragment
{
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.background)
    LinearLayout background;
    private boolean      isError = false;
    private String       infoText;
    private Unbinder unbinder;

    public PrioritySnackbar()
    {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.PrioritySnackbarTheme);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_priority_snakbar, null);

        ButterKnife.bind(this, view);

        unbinder = ButterKnife.bind(this, view);

        if (isError)
        {
            background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.snackbar_error));

            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.snackbar_error_icon));
        }

        text.setText(infoText);

        dialog.getWindow().setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        // The delayed dismiss tolerates running after state is saved, so it does not throw if the
        // host has gone to the background within those 2000 ms.
        new Handler().postDelayed(this::dismissAllowingStateLoss, 2000);

        return dialog;
    }

    public void setText(String text)
    {
        this.infoText = text;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        unbinder.unbind();
    }

    public void setIsError()
    {
        this.isError = true;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        if (!manager.isDestroyed())
        {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
