/*
 * Loads the radio list for an InternetRadioViewModel when launched as a coroutine. invoke or
 * create builds a new instance with the same model and channelId. invokeSuspend subscribes to one
 * request, observed on the Android main thread after checkBizCode, with a ListResultConsumer that
 * holds this coroutine and an ErrorToastConsumer. It returns without waiting, so results arrive
 * after the coroutine completes.
 */
package app.favorites;

import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.viewmodels.InternetRadioViewModel;

import app.common.CommonUtilsKt;

import app.core.common.network.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvitix.radio.viewmodels.InternetRadioViewModel$refreshData$1", f = "InternetRadioViewModel.kt", l = {}, m = "invokeSuspend")
public final class RefreshDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // Read by ListResultConsumer through this$0 to post loadState and recommended audios.
    public final InternetRadioViewModel model;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Continuation typedCompletion = completion;
        Intrinsics.checkParameterIsNotNull(typedCompletion, "completion");
        // A fresh instance runs per launch, carrying the model and channelId.
        RefreshDataCoroutine copy = new RefreshDataCoroutine(model, channelId, typedCompletion);
        copy.scope = scope;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null channelId picks the popular list; any other value, even an empty one, requests
        // that channel's audios.
        if (channelId == null) {
            // Consumer ids 0 and 1 must match cases in ListResultConsumer, which throws on any
            // other id.
            ServiceFactory.create(ApiService.class).popularInternetRadio().compose(CommonUtilsKt::checkBizCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultConsumer(0, this), ErrorToastConsumer.INSTANCE$0);
        } else {
            ServiceFactory.create(ApiService.class).getChannelAudioList(channelId, 3, null)
                    .compose(CommonUtilsKt::checkBizCode).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListResultConsumer(1, this), ErrorToastConsumer.INSTANCE$1);
        }
        return Unit.INSTANCE;
    }
    public final String channelId;

    public RefreshDataCoroutine(InternetRadioViewModel internetRadioViewModel, String str, Continuation completion) {
        super(2, completion);
        model = internetRadioViewModel;
        channelId = str;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        RefreshDataCoroutine copy = new RefreshDataCoroutine(model, channelId, completion);
        copy.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation<? super Unit>) copy;
    }
}
