/*
 * Fragment that edits the user's height in a text field. It builds its own DefaultEditorPresenter
 * from the "profile_user_parcelable" argument and sends every text change to it. The presenter
 * reports the result back through showValidationError or showValidationSuccess.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.AfterTextWatcher;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

public class HeightEditor extends Fragment implements Editor{

    @BindView(R.id.editor_height_edit)
    EditText heightEditText;

    private RainbowProgressBar progressBar;
    private DefaultEditorPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so container is not used.
        View view = inflater.inflate(R.layout.component_editor_height, null);
        ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());
        // Passing this as caller is required because the presenter casts it to HeightEditor. The
        // arguments must contain the user, or getParcelable yields null.
        presenter =
                new DefaultEditorPresenter(this,
                        (User) getArguments().getParcelable("profile_user_parcelable"));
        try {
            // getHeight returns String.valueOf of an int, so a height of 0 is displayed as "0".
            heightEditText.setText("" + Integer.parseInt(presenter.getHeight()));
        }catch (NumberFormatException ignored){}
        // Each text change re-validates. Text outside 120–210 shows the error border and is not
        // stored.
        heightEditText.addTextChangedListener(new AfterTextWatcher().observe(text -> {
            presenter.setHeight(text);
        }));
        return view;
    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.dismiss();
    }

    /**
     * Switches the field to the error-border drawable; showValidationSuccess restores the normal
     * border.
     */
    public void showValidationError() {
        ImageUtils.setBackgroundDrawableNative(heightEditText, R.drawable.sellaza_edittext_border_error);
    }

    public void showValidationSuccess() {
        ImageUtils.setBackgroundDrawableNative(heightEditText, R.drawable.sellaza_edittext_border);
    }
}
