/*
 * Shows one Moment in a cancelable, full-window dialog. The Moment comes from the fragment
 * arguments under the key "moment". onCreateDialog builds the dialog from its own inflated copy of
 * the layout. onCreateView inflates the layout again, binds the title and frame through
 * ButterKnife, and fills the frame with the view MomentViewBuilder builds for the dynamic
 * dashboard. That built view is handed an action that dismisses the dialog, and a tap on the title
 * dismisses it too.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.profile.moments.MomentViewBuilder;

import rx.functions.Action0;

public class MomentDynamicDashboardPreviewDialog extends DialogFragment {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.main_fragment) FrameLayout frame;
    /**
     * Handed to the view built in chooseView; invoking it dismisses this dialog.
     */
    Action0 actionCloseMomentPreview = () -> dismiss();
    private Moment moment;

    public MomentDynamicDashboardPreviewDialog() {
        // default constructor
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MomentPreviewDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_moment_preview, null);

        dialog.getWindow().setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_moment_preview, null);
        // Binding has to come before chooseView and the title setup, because both use the bound
        // frame and title fields.
        ButterKnife.bind(this, view);

        // getArguments is read without a null check, so the fragment must be created with an
        // arguments Bundle. A Bundle with no "moment" entry leaves moment null, and chooseView
        // then adds nothing.
        moment = getArguments().getParcelable("moment");
        chooseView();

        title.setText(R.string.dialog_moment_preview_back);
        title.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    private void chooseView() {
        // Without a Moment or an attached context the frame stays empty, but the title still shows
        // and still closes the dialog.
        if (moment != null && getContext() != null) {
            frame.addView(MomentViewBuilder
                    .getInstanceMomentViewBuilder(getContext(), moment)
                    .buildForDynamicDashboard(actionCloseMomentPreview));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager cannot run a transaction, so show returns without showing anything.
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state; a dialog added that way is not restored with that state.
        if (manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
