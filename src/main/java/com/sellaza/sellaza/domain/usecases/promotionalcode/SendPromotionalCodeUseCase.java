/*
 * Sends a promotional code through the application's data store mediator and delivers the response
 * model to the caller's actions. The code is fixed at construction, and each execute call runs the
 * base execute first, then subscribes this use case to the mediator's Observable.
 */
package com.sellaza.sellaza.domain.usecases.promotionalcode;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.PromotionalCodeModel;
import com.sellaza.sellaza.domain.models.ResponsePromotionalCodeModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class SendPromotionalCodeUseCase extends UseCase<ResponsePromotionalCodeModel> {
    private PromotionalCodeModel promotionalCodeModel;

    public SendPromotionalCodeUseCase(PromotionalCodeModel promotionalCodeModel) {
        this.promotionalCodeModel = promotionalCodeModel;
    }

    @Override
    public void execute(Action1<ResponsePromotionalCodeModel> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().sendPromotionalCode(promotionalCodeModel).subscribe(this);
    }
}
