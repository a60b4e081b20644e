/*
 * Fragment that shows a filtered list of Type options and lets the user pick one. Its arguments
 * supply the user, the filter ("info") and the current choice ("selected"). The presenter loads
 * the types and calls back into setTypes. A pick goes to presenter.setType, which updates the User
 * and calls replaceSelected to record the new id in the arguments.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.views.adapters.TypeEditorAdapter;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.ArrayList;

public class MultiOptionEditor extends Fragment implements Editor{

    @BindView(R.id.editor_list)
    ListView list;

    private RainbowProgressBar progressBar;
    private DefaultEditorPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_editor_options, null);
        ButterKnife.bind(this, view);
        progressBar = RainbowProgressBar.build(getContext());
        presenter =
                new DefaultEditorPresenter(this,
                        (User) getArguments().getParcelable("profile_user_parcelable"));
        // Must run before getFilteredTypes so the loaded types are marked against this id. A
        // missing "selected" key gives 0.
        presenter.setSelectedType(getArguments().getInt("selected"));
        // The "info" string becomes the presenter's filter and later decides which User field a
        // pick is written to.
        presenter.getFilteredTypes(getArguments().getString("info"));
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
     * Keeps the choice in the fragment arguments, so a recreated view restores it through the
     * "selected" read in onCreateView.
     */
    public void replaceSelected(int id) {
        getArguments().putInt("selected", id);
    }

    /**
     * Called by the presenter once the filtered types load. A new adapter is built each time,
     * given the current selection and wired to send picks to presenter.setType.
     */
    public void setTypes(ArrayList<Type> types) {
        TypeEditorAdapter adapter = new TypeEditorAdapter(getContext(), types, presenter.getSelectedType());
        adapter.onTypeSelected(type -> {
            presenter.setType(type);
        });
        list.setAdapter(adapter);
    }
}
