/*
 * Shows a single moment in a cancelable preview dialog. onCreateDialog runs first and takes the
 * moment from the "notification" argument, which may be a RecommendationModel wrapping a moment or
 * a Moment itself. onCreateView then inflates the same layout again, and chooseView adds the
 * moment's bookmark view into its frame. Tapping the title dismisses, and show commits the add
 * even after state is saved.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.ui.features.profile.moments.MomentViewBuilder;

public class MomentBookmarksPreviewDialog extends DialogFragment {

    @BindView(R.id.title)
    TextView title;
    /**
     * Stays null when the argument is neither type, in which case chooseView adds nothing and the
     * frame stays empty.
     */
    private Moment moment;
    private FrameLayout frame;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MomentPreviewDialogTheme);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_moment_preview, null);
        ButterKnife.bind(this, view);
        Parcelable notificationModelParcelable = getArguments().getParcelable("notification");
        if (notificationModelParcelable instanceof RecommendationModel) {
            moment = ((RecommendationModel) notificationModelParcelable).moment;
        } else if (notificationModelParcelable instanceof Moment) {
            moment = (Moment) notificationModelParcelable;
        }

        dialog.getWindow().setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so moment is already set when
        // chooseView runs below.
        View view = inflater.inflate(R.layout.dialog_moment_preview, null);
        frame = view.findViewById(R.id.main_fragment);
        chooseView();
        view.findViewById(R.id.title).setOnClickListener(v -> dismiss());
        return view;
    }

    private void chooseView() {
        if (moment == null) {
            return;
        }

        // Guards a detached fragment, where MomentViewBuilder would get no context.
        if (getContext() == null) {
            return;
        }

        MomentViewBuilder builder = MomentViewBuilder.getInstanceMomentViewBuilder(getContext(), moment);
        frame.addView(builder.buildForBookmarks());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState; a destroyed manager is skipped and nothing is shown.
        if (!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
