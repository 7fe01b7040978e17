/*
 * Coroutine body that fetches the post attached to one audio and publishes its comments and
 * comment count into EpisodePlayingViewModel. loadComments launches it on the IO dispatcher.
 * create and invoke make copies bound to a scope, and invokeSuspend starts the request without
 * waiting for it.
 */
package com.pelvitix.radio.viewmodels;

import com.pelvitix.radio.data.MatchPostInfoResponse;
import com.pelvitix.radio.network.ApiService;

import app.favorites.ResultCheckConsumer;
import app.core.common.network.ServiceFactory;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PostCommentsLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EpisodePlayingViewModel model;
    public final String audioId;
    public CoroutineScope scope;

    public PostCommentsLoader(Continuation completion, EpisodePlayingViewModel model, String audioId) {
        // Arity 2 matches the scope and continuation parameters of Function2.
        super(2, completion);
        this.model = model;
        this.audioId = audioId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PostCommentsLoader loader = new PostCommentsLoader(completion, this.model, this.audioId);
        loader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        PostCommentsLoader loader = new PostCommentsLoader(completion, this.model, this.audioId);
        loader.scope = scope;
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultObject) {
        // Rethrows when resumed with a failed Result.
        ResultKt.throwOnFailure(resultObject);
        // Each response passes through ResultCheckConsumer before the callbacks; an exception
        // thrown there goes to the error callback.
        ServiceFactory.create(ApiService.class).postInfo(this.audioId, (String) null, (String) null, "4")
                .doOnNext(ResultCheckConsumer.INSTANCE$0)
                .subscribe(new Consumer<MatchPostInfoResponse>() {
                    public final void accept(MatchPostInfoResponse t) {
                        // A response without a post clears both values instead of keeping the
                        // previous audio's comments.
                        model.comments.postValue(t != null && t.post != null ? t.post.comments : null);
                        model.commentCount.postValue(t != null && t.post != null ? t.post.commentCount : null);
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable error) {
                        // Errors also post null to both, replacing whatever an earlier load
                        // stored.
                        model.comments.postValue(null);
                        model.commentCount.postValue(null);
                    }
                });
        return Unit.INSTANCE;
    }
}
