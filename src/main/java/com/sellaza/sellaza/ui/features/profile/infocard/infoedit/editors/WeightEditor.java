/*
 * Fragment that edits the user's weight in a text field through its own DefaultEditorPresenter,
 * built from the "profile_user_parcelable" argument. Every text change is passed to
 * presenter.setWeight. The presenter reports back through showValidationError or
 * showValidationSuccess.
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

public class WeightEditor extends Fragment implements Editor {

    @BindView(R.id.editor_weight_edit)
    EditText weightEditText;

    private DefaultEditorPresenter presenter;
    private RainbowProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_editor_weight, null);
        ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());
        // this must be passed as caller because the presenter casts it to WeightEditor.
        presenter =
                new DefaultEditorPresenter(this,
                        (User) getArguments().getParcelable("profile_user_parcelable"));
        try {
            // getWeight returns String.valueOf of an int, so an unset weight of 0 appears as "0".
            weightEditText.setText("" + Integer.parseInt(presenter.getWeight()));
        }catch (NumberFormatException ignored){}
        // Any numeric text is stored without a range check. Non-numeric text turns the border red,
        // and empty text is ignored.
        weightEditText.addTextChangedListener(new AfterTextWatcher().observe(text -> {
            presenter.setWeight(text);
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
     * Switches the field to the error-border drawable; showValidationSuccess puts back the normal
     * border.
     */
    public void showValidationError() {
        ImageUtils.setBackgroundDrawableNative(weightEditText, R.drawable.sellaza_edittext_border_error);
    }

    public void showValidationSuccess() {
        ImageUtils.setBackgroundDrawableNative(weightEditText, R.drawable.sellaza_edittext_border);
    }
}
