/*
 * Fetches one episode's info and applies it to an EpisodePlayingViewModel when launched as a
 * coroutine. invoke or create makes a fresh instance with the same view model and episodeId, and
 * invokeSuspend then subscribes to the episodeInfo request after it passes through checkBizCode
 * and ioToMainThread. The success consumer sets loadState, copies the topic id onto the current
 * audio and may start the episode. The failure consumer only posts loadState 4.
 */
package app.favorites;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.viewmodels.EpisodePlayingViewModel;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import app.common.CommonUtilsKt;

import app.core.common.network.ServiceFactory;

import io.reactivex.functions.Consumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class EpisodeInfoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final EpisodePlayingViewModel viewModel;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // A new instance runs instead of this one, so each launch has its own continuation.
        Continuation typedCompletion = completion;
        Intrinsics.checkParameterIsNotNull(typedCompletion, "completion");
        EpisodeInfoCoroutine copy = new EpisodeInfoCoroutine(typedCompletion, viewModel, episodeId);
        copy.scope = scope;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure; invoke always passes Unit.INSTANCE, so the
        // first run continues.
        ResultKt.throwOnFailure(result);

        final EpisodeInfoCoroutine coroutine = EpisodeInfoCoroutine.this;

        Consumer subscriber =
                new Consumer() {
                    @Override
                    public void accept(Object response) {
                        EpisodesBean episode = (EpisodesBean) ((BaseResponse) response).data;
                        Intrinsics.checkExpressionValueIsNotNull(episode, "data");
                        String id = episode.getId();
                        // A missing or empty id posts loadState 3 and stops here.
                        if (id == null || id.length() == 0) {
                            coroutine.viewModel.loadState.postValue(3);
                            return;
                        } if (!Intrinsics.areEqual(coroutine.episodeId, episode.getId())) {
                            // Reached when the response is for an episode other than episodeId; it
                            // is dropped and loadState is left unchanged.
                            return;
                        }
                        coroutine.viewModel.loadState.postValue(0);
                        // The current audio may be null, in which case only the topic id copy is
                        // skipped.
                        AudioCommon currentAudio = EpisodePlayingViewModel.getPlayingState(coroutine.viewModel).currentAudio.getValue();
                        if (currentAudio != null) {
                            currentAudio.setTopicId(episode.getTopicId());
                        }
                        // The fetched episode is played as a one-item queue only if its id still
                        // equals the view model's currentEpisodeId.
                        if (Intrinsics.areEqual(episode.getId(), coroutine.viewModel.currentEpisodeId)) {
                            PlayingStateViewModel.setQueueAndPlay(EpisodePlayingViewModel.getPlayingState(coroutine.viewModel),
                                    episode.getId(), null, CollectionsKt.mutableListOf(new EpisodesBean[]{episode}), false, 2);
                        }
                    }
        };
        // Returns without waiting, so responses arrive after invokeSuspend has already completed.
        ServiceFactory.create(ApiService.class).episodeInfo(episodeId).compose(CommonUtilsKt::checkBizCode)
                .compose(CommonUtilsKt::ioToMainThread).subscribe(subscriber, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable thr) {
                coroutine.viewModel.loadState.postValue(4);
            }
        });
        return Unit.INSTANCE;
    }

    public EpisodeInfoCoroutine(Continuation completion, EpisodePlayingViewModel episodePlayingViewModel, String episodeId) {
        super(2, completion);
        viewModel = episodePlayingViewModel;
        this.episodeId = episodeId;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        EpisodeInfoCoroutine copy = new EpisodeInfoCoroutine(completion, viewModel, episodeId);
        copy.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation<? super Unit>) copy;
    }

    /**
     * The requested id, checked again against each response before that response is used.
     */
    public final String episodeId;
}
