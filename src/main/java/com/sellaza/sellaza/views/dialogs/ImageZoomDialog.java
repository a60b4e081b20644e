/*
 * Shows the image at the "url" argument in a cancelable dialog with pinch and pan zoom. It can
 * also show a report control. The arguments it reads are "url", a parcelable "user" and a boolean
 * "showReport". PhotoViewAttacher wraps the ImageView and is updated once the loader delivers the
 * bitmap. Tapping report files a complaint about that user through ComplainProfileUseCase. On
 * success it shows a snackbar with the user's nickname and closes; on failure it shows a generic
 * error.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageZoomDialog extends DialogFragment {

    @BindView(R.id.image)
    ImageView image;

    /**
     * Adds zoom gestures to image; it must be told through update() when the drawable changes so
     * its bounds match the new bitmap.
     */
    private PhotoViewAttacher mAttacher;

    private User user;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.VideoPreviewDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_image_zoom, null);

        ButterKnife.bind(this, view);

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Created before the load starts, so the load callback always finds it set.
        mAttacher = new PhotoViewAttacher(image);

        // Null when the argument is absent; report clicks then do nothing.
        user = getArguments().getParcelable("user");

        ImageUtils.setImageUrlWithListener(getArguments().getString("url"),new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                image.setImageBitmap(loadedImage);
                // Recomputes zoom limits for the size of the bitmap just set.
                mAttacher.update();
            }
        });

        boolean showReport = getArguments().getBoolean("showReport");

        // A missing "showReport" key reads as false, so the control is hidden unless the caller
        // asks for it.
        dialog.findViewById(R.id.report_message).setVisibility(showReport ? View.VISIBLE : View.GONE);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!manager.isDestroyed()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.report_message)
    public void onReportClick(){

        if(this.user != null) {

            // The child fragment manager is handed to the use case. On success the info snackbar
            // is shown before dismiss.
            new ComplainProfileUseCase(getChildFragmentManager(), this.user.userId, this.user.nickname).execute((result) -> {
                showInfo(R.string.toast_complain_user);
                dismiss();
            }, (error) -> {
                showError(R.string.error_unknown);
            });

        }

    }

    /**
     * The string resource is formatted with the reported user's nickname; this is only reached
     * after onReportClick has checked that user is not null.
     */
    public void showInfo(int id) {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(getView(), getString(id, this.user.nickname), -1)
                .show();
    }


    public void showError(int id) {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(getView(), id, -1)
                .show();
    }

}
