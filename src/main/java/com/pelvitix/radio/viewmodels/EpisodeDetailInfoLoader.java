/*
 * Coroutine body that fetches one episode's details from the API and publishes the outcome into an
 * EpisodeDetailViewModel. The view model launches it on the IO dispatcher. create and invoke each
 * build a fresh copy bound to a scope, and invokeSuspend starts the request. Results reach the
 * model only through the two subscribe callbacks, which post a load-state code and, on success,
 * the episode.
 */
package com.pelvitix.radio.viewmodels;

import android.text.TextUtils;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.network.ApiService;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EpisodeDetailInfoLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EpisodeDetailViewModel model;
    public final String episodeId;
    public CoroutineScope scope;

    public EpisodeDetailInfoLoader(Continuation completion, EpisodeDetailViewModel model, String episodeId) {
        // Arity 2 matches the scope and continuation parameters of the Function2 it implements.
        super(2, completion);
        this.model = model;
        this.episodeId = episodeId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        EpisodeDetailInfoLoader loader = new EpisodeDetailInfoLoader(completion, this.model, this.episodeId);
        loader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        EpisodeDetailInfoLoader loader = new EpisodeDetailInfoLoader(completion, this.model, this.episodeId);
        loader.scope = scope;
        // Runs the body directly on the fresh copy, starting from a Unit result.
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultObject) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(resultObject);
        ServiceFactory.create(ApiService.class).episodeInfo(this.episodeId)
                .compose(CommonUtilsKt::checkBizCode)
                .subscribe(new Consumer<BaseResponse<EpisodesBean>>() {
                    public final void accept(BaseResponse<EpisodesBean> response) {
                        EpisodesBean data = (EpisodesBean) response.data;
                        // An episode counts as loaded only with a non-empty id; a null body or an
                        // empty id posts 3 instead.
                        if (data != null && !TextUtils.isEmpty(data.getId())) {
                            // postValue hands the value to the main thread, so these calls work
                            // from whatever thread the callback runs on.
                            model.loadState.postValue(0);
                            model.episode.postValue(data);
                        } else {
                            model.loadState.postValue(3);
                        }

                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable error) {
                        // Any error, including one raised in the checkBizCode step, ends in 4 and
                        // leaves episode unchanged.
                        model.loadState.postValue(4);
                    }
                });
        // invokeSuspend does not wait for the request; its outcome arrives only through the
        // callbacks above.
        return Unit.INSTANCE;
    }
}
