/*
 * Fragment that edits the user's job text through its own DefaultEditorPresenter, built from the
 * "profile_user_parcelable" argument. It shows the current job and stores edits as they are typed.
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
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

public class JobEditor extends Fragment implements Editor{
    @BindView(R.id.editor_job_edit)
    EditText jobEditText;

    private DefaultEditorPresenter presenter;
    private RainbowProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_editor_job, null);
        ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());
        presenter =
                new DefaultEditorPresenter(this,
                        (User) getArguments().getParcelable("profile_user_parcelable"));
        // Shows the job currently held by the presenter's User, which may be null.
        jobEditText.setText(presenter.getJob());
        jobEditText.addTextChangedListener(new AfterTextWatcher().observe(text -> {
            // Blank or whitespace-only text is not stored, so clearing the field keeps the
            // previous job. Other text is stored untrimmed; for example, " cook " is saved with
            // its spaces.
            if (text.trim().length() > 0)
                presenter.setJob(text);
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
}
