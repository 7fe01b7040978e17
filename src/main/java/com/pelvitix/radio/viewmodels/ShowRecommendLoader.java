/*
 * Coroutine body that fetches recommended audio for a show and posts the list into
 * EpisodePlayingViewModel.audioList. loadRecommendations launches it on the IO dispatcher after
 * clearing the old list. create and invoke build copies bound to a scope, and invokeSuspend starts
 * the request without waiting for it.
 */
package com.pelvitix.radio.viewmodels;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.network.ApiService;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowRecommendLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EpisodePlayingViewModel model;
    public final String showId;
    public CoroutineScope scope;

    public ShowRecommendLoader(Continuation completion, EpisodePlayingViewModel model, String showId) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, completion);
        this.model = model;
        this.showId = showId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ShowRecommendLoader loader = new ShowRecommendLoader(completion, this.model, this.showId);
        loader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ShowRecommendLoader loader = new ShowRecommendLoader(completion, this.model, this.showId);
        loader.scope = scope;
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultObject) {
        // Rethrows when resumed with a failed Result.
        ResultKt.throwOnFailure(resultObject);
        ServiceFactory.create(ApiService.class).getShowRecommendList(this.showId, "Show")
                .compose(CommonUtilsKt::checkBizCode)
                .subscribe(new Consumer<BaseResponse<List<? extends AudioCommon>>>() {
                    public final void accept(BaseResponse<List<? extends AudioCommon>> response) {
                        // The list is posted as returned, so a response with no data leaves
                        // audioList null.
                        List data = response.data;
                        model.audioList.postValue(data);
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable t) {
                        // Errors, including ones from the checkBizCode step, also leave audioList
                        // null.
                        model.audioList.postValue(null);
                    }
                });
        // Returns at once; results arrive only through the callbacks.
        return Unit.INSTANCE;
    }
}
