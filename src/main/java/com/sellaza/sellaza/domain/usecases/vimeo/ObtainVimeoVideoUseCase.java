/*
 * Fetches one Vimeo video by the id given at construction, through the data store mediator.
 * execute runs the base setup first, then subscribes this use case so the video or an error
 * reaches the supplied actions.
 */
package com.sellaza.sellaza.domain.usecases.vimeo;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.VimeoVideo;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainVimeoVideoUseCase extends UseCase<VimeoVideo> {
    private String vimeoId;

    public ObtainVimeoVideoUseCase(String vimeoId) {
        this.vimeoId = vimeoId;
    }

    @Override
    public void execute(Action1<VimeoVideo> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().getVimeoVideo(vimeoId).subscribe(this);
    }
}
