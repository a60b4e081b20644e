/*
 * Shows a recommended Moment in a cancelable dialog. onCreateDialog reads a RecommendationModel
 * from the arguments under "recommendation". It copies the recommendation's type id and user id
 * onto the Moment it contains, then fills the frame with the view MomentViewBuilder builds for
 * recommendations. Tapping the title dismisses the dialog, and detaching the fragment stops the
 * shared MediaPlayerHelper. show skips a destroyed manager and otherwise adds the fragment with a
 * commit that tolerates state loss.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.ui.features.profile.moments.MomentViewBuilder;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;

public class MomentPreviewDialog extends DialogFragment {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.main_fragment) FrameLayout frame;

    public MomentPreviewDialog() {
        // default constructor
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MomentPreviewDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_moment_preview, null);
        // Binding happens here, on the dialog's own inflated view, because this class has no
        // onCreateView.
        ButterKnife.bind(this, view);

        // Nothing here is null-checked. The arguments, the recommendation, and its moment, type
        // and user must all be present, or a NullPointerException is thrown.
        final RecommendationModel recommendationModel = getArguments().getParcelable("recommendation");
        title.setText(getResources().getString(R.string.dialog_moment_preview_back_recommendations));

        // Getting moment
        Moment moment = recommendationModel.moment;
        // Both fields are set on the Moment before the view is built, so the builder sees the
        // notification type and the allowed user id.
        moment.fromNotificationType = recommendationModel.type.id; // Adding the type.

        moment.allowedUserId = recommendationModel.user.userId; // Adding the allowed userId.

        // Set up the dialog with the view.
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Add the content view.
        frame.addView(MomentViewBuilder
                .getInstanceMomentViewBuilder(getContext(), moment)
                .buildForRecommendations());

        // handle tap on title
        title.setOnClickListener(v -> dismiss());

        return dialog;
    }

    @Override
    public void onDetach() {
        // Stop any media playback.
        super.onDetach();
        // Runs after super.onDetach. It stops the MediaPlayerHelper singleton so that playback
        // started by the Moment view does not continue after the dialog is gone.
        MediaPlayerHelper.getInstance().stop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns silently for a destroyed manager, because a transaction cannot run there.
        if (manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
