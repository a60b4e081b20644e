/*
 * Callbacks the relationship presenter uses to show the type list, and save() to collect
 * selections.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface RelationshipFilterView extends MeigicView {
    void setupList(ArrayList<Type> types);
    RelationshipFilterViewModel save();
}
