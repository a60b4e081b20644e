/*
 * Custom view group listing relationship types as check boxes. It hosts a
 * RelationshipFilterPresenter that loads the types and marks the preselected ones, then calls
 * setupList to attach a RelationshipAdapter. save() reads the ticked types from that adapter,
 * sends a tracking event and wraps them in a RelationshipFilterViewModel. Before setupList runs,
 * save() and getSelectionTypesFromAdapter both return null.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class RelationshipFilter extends MeigicViewGroup<RelationshipFilterPresenter, RelationshipFilterView> implements RelationshipFilterView {

    private RelationshipAdapter adapter;
    @BindView(R.id.editor_relationship_list) ListView list;
    @BindView(R.id.rwd) View rwd;
    @BindView(R.id.fwd) View fwd;

    public RelationshipFilter(Context context) {
        super(context);
    }

    public RelationshipFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationshipFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected RelationshipFilterPresenter initPresenter() {
        return new RelationshipFilterPresenter(this);
    }

    @Override protected void initView() {
        View view = inflate(getContext(), R.layout.fragment_editor_relationship, this);
        ButterKnife.bind(view);

        rwd.setVisibility(GONE);
        fwd.setVisibility(GONE);
    }

    @Override public void setupList(ArrayList<Type> relationships) {
        adapter = new RelationshipAdapter(getContext(), relationships);
        list.setAdapter(adapter);
    }

    /**
     * Example: ticked "Friends" and "Dates" build "friends-dates-", which becomes "friends-dates"
     * for the tracker label. With nothing ticked an empty label is sent.
     */
    @Override public RelationshipFilterViewModel save() {
        RelationshipFilterViewModel viewModel = null;
        if(adapter != null) {
            StringBuilder types = new StringBuilder();
            for(Type type : adapter.getSelectionTypes()) {
                types.append(type.value.toLowerCase()).append("-");
            }
            // drop the trailing separator
            if(types.length() > 2)
                types.deleteCharAt(types.length() - 1);
            MarketingServices.get().sendGATrackerEvent("home", types.toString(), "busco_para_que");
            viewModel = new RelationshipFilterViewModel(adapter.getSelectionTypes());
        }
        return viewModel;
    }

    /**
     * Creates the filter and hands markedTypes to the presenter; when that list is non-empty, it
     * decides the preselection instead of the user's profile.
     */
    public static RelationshipFilter build(Context context, List<Type> markedTypes) {
        RelationshipFilter filter =  new RelationshipFilter(context);
        filter.setMarkedTypes(markedTypes);
        return filter;
    }

    private void setMarkedTypes(List<Type> markedTypes) {
        presenter.setMarkedTypes(markedTypes);
    }

    public List<Type> getSelectionTypesFromAdapter() {
        if(adapter != null) return adapter.getSelectionTypes();
        return null;
    }
}
