/*
 * Loads all "RELTYPE" types and decides which ones start selected before giving them to the view.
 * setup() runs the type use case and, on completion, stores the list and calls getUserRelations.
 * If setMarkedTypes supplied a non-empty list, selection follows that list. Otherwise the profile
 * is fetched and its wanted relations are marked.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.relationship;

import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class RelationshipFilterPresenter extends MeigicPresenter<RelationshipFilterView> {

    private ArrayList<Type> types = new ArrayList<>();
    private List<Type> markedTypes = new ArrayList<>();

    public RelationshipFilterPresenter(RelationshipFilterView view) {
        super(view);
    }

    @Override public void setup() {
        TypeFilterUseCase typeFilterUseCase = new TypeFilterUseCase("RELTYPE");
        // The per-item callback is empty; only the completion callback, with the full list, is
        // used.
        typeFilterUseCase.execute(
                type -> {},
                Throwable::printStackTrace,
                types -> {
                    this.types = types;
                    getUserRelations();
                });
    }

    private void getUserRelations() {
        // selected is set true or false for every type, based on List.contains and so on Type's
        // equality; this branch does not filter by type.
        if(markedTypes != null && markedTypes.size() > 0) {
            for(Type type : types) {
                type.selected = markedTypes.contains(type);
            }
            view.setupList(types);
        } else {
            ObtainMyProfileUseCase myProfileUseCase = new ObtainMyProfileUseCase();
            myProfileUseCase.noCache().execute(
                    profile -> {
                        // Removes types whose type field is not "RELTYPE" and marks those whose id
                        // matches any id in profile.relationsWanted.
                        Iterator<Type> iterator = types.iterator();
                        while (iterator.hasNext()) {
                            Type t = iterator.next();
                            if (!t.type.equals("RELTYPE")) {
                                iterator.remove();
                            } else {
                                for (Type subType : profile.relationsWanted) {
                                    if (t.id == subType.id) {
                                        t.selected = true;
                                    }
                                }
                            }
                        }
                        view.setupList(types);
                    },
                    Throwable::printStackTrace);
        }
    }

    @Override public void destroy() {
        types.clear();
    }

    public void setMarkedTypes(List<Type> markedTypes) {
        // Null is ignored, so the empty default list stays and the profile branch is used.
        if(markedTypes != null) this.markedTypes = markedTypes;
    }
}
