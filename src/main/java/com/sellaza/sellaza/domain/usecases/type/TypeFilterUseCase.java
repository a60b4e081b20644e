/*
 * Loads every type from the data store mediator in one request and emits the types one at a time,
 * optionally filtered. The no-arg constructor builds a query for page 1 with the largest int as
 * page size, so a single page should hold all types. The other constructors add an id or a name
 * filter. The two-action execute applies the id filter, while the three-action execute applies the
 * name filter and also gathers each emitted type into a list. That list is handed over when the
 * stream completes.
 */
package com.sellaza.sellaza.domain.usecases.type;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;

public class TypeFilterUseCase extends UseCase<Type> {
    /**
     * -1 means no id filter. The two-action execute checks it to choose between emitting every
     * type and emitting only the one with a matching id.
     */
    private int typeId = -1;
    private HashMap<String, String> query;
    private String typeName;
    private ArrayList<Type> types;
    /**
     * Set only by the three-action execute. While it is null, onNext collects nothing and
     * onCompleted skips the list callback.
     */
    private Action1<ArrayList<Type>> completed;

    public TypeFilterUseCase() {
        this.query = new HashMap<>();
        types = new ArrayList<>();
        query.put("page", "1");
        // Integer.MAX_VALUE is sent as the string "2147483647".
        query.put("page_size", String.valueOf(Integer.MAX_VALUE));
    }

    public TypeFilterUseCase(int typeId) {
        this();
        this.typeId = typeId;
    }

    public TypeFilterUseCase(String typeName) {
        this();
        this.typeName = typeName;
    }

    @Override
    public void execute(Action1<Type> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);

        if (typeId == -1) {
            SellazaApplication.getDataStoreMediator().listTypes(query)
                    .flatMap(entity -> Observable.from(entity.results))
                    .subscribe(this);
        } else {
            SellazaApplication.getDataStoreMediator().listTypes(query)
                    .flatMap(entity -> Observable.from(entity.results))
                    .filter(type -> type.id == typeId)
                    .subscribe(this);
        }
    }

    public void execute(Action1<Type> onNextAction, Action1<Throwable> onErrorAction, Action1<ArrayList<Type>> onCompleteAction) {
        super.execute(onNextAction, onErrorAction);
        this.completed = onCompleteAction;

        // A null typeName, from the no-arg or id constructor, emits every type. The id filter is
        // never applied on this path.
        if (typeName == null) {
            SellazaApplication.getDataStoreMediator().listTypes(query)
                    .flatMap(entity -> Observable.from(entity.results))
                    .subscribe(this);
        } else {
            SellazaApplication.getDataStoreMediator().listTypes(query)
                    .flatMap(entity -> Observable.from(entity.results))
                    .filter(type -> type.type.equals(typeName))
                    .subscribe(this);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // The same list instance is passed on every completion and is never cleared here, so it
        // holds everything collected across all runs of this instance.
        if (completed != null) completed.call(types);
    }

    @Override
    public void onNext(Type type) {
        super.onNext(type);
        if (completed != null) {
            // Collecting only when a completion action exists stops the two-action path from
            // building a list nobody receives.
            types.add(type);
        }
    }
}
