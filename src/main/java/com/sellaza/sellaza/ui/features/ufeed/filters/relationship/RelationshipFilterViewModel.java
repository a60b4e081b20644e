/*
 * Carries the list of relationship Types the user selected.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import com.sellaza.sellaza.domain.models.Type;

import java.util.List;

public class RelationshipFilterViewModel {

    public List<Type> types;

    public RelationshipFilterViewModel(List<Type> types) {
        this.types = types;
    }
}
