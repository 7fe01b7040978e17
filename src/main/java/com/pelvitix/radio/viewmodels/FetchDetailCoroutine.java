/*
 * Suspend-lambda form of the radio detail request that RadioPlayingViewModel launches. create
 * binds a fresh copy to the coroutine scope, invoke creates and runs it, and invokeSuspend starts
 * an Rx request for model.radioId and returns at once. Results reach the view model only through
 * postValue on its loadState and audioData, which may be called from any thread.
 */
package com.pelvitix.radio.viewmodels;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.network.ApiService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class FetchDetailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope scope;
    public final RadioPlayingViewModel model;

    public FetchDetailCoroutine(Continuation completion, RadioPlayingViewModel model) {
        super(2, completion);
        this.model = model;
    }

    /**
     * The coroutine machinery calls this with the scope as value, and each start gets its own new
     * instance.
     */
    public final Continuation create(Object value, Continuation completion) {
        FetchDetailCoroutine coroutine = new FetchDetailCoroutine(completion, this.model);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation)coroutine;
    }

    public final Object invoke(Object p1, Object p2) {
        return ((FetchDetailCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any request is made.
        ResultKt.throwOnFailure(result);


        ServiceFactory.create(ApiService.class)
                .radioDetail(model.radioId)
                .compose(CommonUtilsKt::checkBizCode)
                .subscribe(response -> {
                            AudioCommon data = (AudioCommon) ((BaseResponse) response).data;
                            String id = data != null ? data.getId() : null;
                            // A response counts as loaded only with a non-empty id. A null body or
                            // an empty id posts 3 and leaves audioData unchanged.
                            if (id != null && !id.isEmpty()) {
                                model.loadState.postValue(0);
                                model.audioData.postValue(data);
                            } else {
                                model.loadState.postValue(3);
                            }
                        }, e -> {
                            model.loadState.postValue(4);
                        }
                );


        return Unit.INSTANCE;
    }
}
