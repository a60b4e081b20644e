/*
 * Shows an in-place menu of moment types as a plain Fragment and launches the Uploader activity
 * for the chosen type. Each create method first notifies the dismiss listener, then puts a type
 * code and the user into the shared intent and starts Uploader through the host activity. The
 * result therefore arrives at the activity's onActivityResult under CREATING_MOMENT_RESULT. The
 * host must set the dismiss listener before any tap, and may call setUser only once the view
 * exists.
 */
package com.sellaza.sellaza.views.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.utils.ImageUtils;

public class MomentCreationMenuDialog extends Fragment {

    /**
     * Request code passed to startActivityForResult; the same value is declared in
     * MomentCreationProfileDialog.
     */
    public static final int CREATING_MOMENT_RESULT = 1010;

    public interface OnDismissListener {
        void OnDismiss();
    }

    private OnDismissListener listener;
    /**
     * Created once in onCreateView and reused by every tap; putExtras merges into the existing
     * extras, so each tap overwrites the same two keys.
     */
    private Intent intent;
    /**
     * Until setUser is given a non-null user, the taps put a null user into the intent.
     */
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_moment_creation, null);
        ButterKnife.bind(this, view);

        intent = new Intent(getContext(), Uploader.class);

        TextView subtitle1 = (TextView) view.findViewById(R.id.textview_subitle_1);
        // Passed through Html.fromHtml so any markup in the string resource renders as styled
        // text.
        subtitle1.setText(Html.fromHtml(getString(R.string.dialog_moment_creation_subtitle1)));

        return view;
    }

    @OnClick(R.id.dialog_moment_selfie)
    public void createSelfie() {
        // Notifies the listener before launching; the type codes are 1 here, 2 for media, 3 for
        // music, 4 for audio, 5 for position, 7 for book and 8 for plan.
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 1);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_book)
    public void createBook() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 7);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_music)
    public void createSpotify() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 3);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_audio)
    public void createAudio() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 4);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_media)
    public void createMedia() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 2);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_position)
    public void createPosition() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 5);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    @OnClick(R.id.dialog_moment_plan)
    public void createPlan() {
        close();
        Bundle args = new Bundle();
        args.putInt("moment_selection_extra", 8);
        args.putParcelable("profile_user_parcelable", user);
        intent.putExtras(args);

        getActivity().startActivityForResult(intent, CREATING_MOMENT_RESULT);
    }

    public void bottomBarClose() {
        close();
    }

    /**
     * Does not remove this fragment; it only calls the listener, which throws a
     * NullPointerException if setOnDismissListener was never called.
     */
    private void close() {
        listener.OnDismiss();
    }

    public void setUser(User u) {
        if (u != null) {
            user = u;
            /** Loading user image */
            RoundedImageView user_image = getView().findViewById(R.id.user_image);

            if (user.getAvatar() == null || user.getAvatar().getUrl60Safe() == null) {
                // Without an avatar or its getUrl60Safe URL, the placeholder follows gender: id 1
                // gets the male sample, any other id gets the female one.
                if (user.gender.id == 1) {
                    ImageUtils.setImageDrawableNative(user_image, R.drawable.sample_profile_male);
                } else {
                    ImageUtils.setImageDrawableNative(user_image, R.drawable.sample_profile_female);
                }
            } else {
                ImageUtils.setImageUrl(user_image, user.getAvatar().getUrl60Safe());
            }
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }
}
