/*
 * Fragment that lists filtered Type options like MultiOptionEditor, but can also pass a "subtype"
 * argument to the presenter. For the "YES_NO" filter, that subtype decides which User field
 * (children, pet, smoker, piercings or tattoos) a pick is stored in. Picks go through
 * presenter.setType, which records the new id via replaceSelected.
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

public class TwoOptionEditor extends Fragment implements Editor{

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
        // The subtype is set only when the argument exists. Without it, "YES_NO" picks change the
        // selection id but update no User field.
        if (getArguments().getString("subtype") != null) {
            presenter.setSubType(getArguments().getString("subtype"));
        }
        // Set before loading so the matching type comes back marked as selected; it defaults to 0
        // when absent.
        presenter.setSelectedType(getArguments().getInt("selected"));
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
     * Writing the id into the arguments keeps the choice across view re-creation, since
     * onCreateView reads "selected" again.
     */
    public void replaceSelected(int id) {
        getArguments().putInt("selected", id);
    }

    /**
     * Invoked from the presenter's load callback. It rebuilds the adapter around the current
     * selection and sends each pick to presenter.setType.
     */
    public void setTypes(ArrayList<Type> types) {
        TypeEditorAdapter adapter = new TypeEditorAdapter(getContext(), types, presenter.getSelectedType());
        adapter.onTypeSelected(type -> {
            presenter.setType(type);
        });
        list.setAdapter(adapter);
    }
}
