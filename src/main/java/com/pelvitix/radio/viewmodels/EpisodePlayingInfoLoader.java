/*
 * Coroutine body that fetches episode info for the playing screen and copies its topic and show
 * ids onto the current audio of the PlayingStateViewModel. EpisodePlayingViewModel.loadEpisode
 * launches it on the IO dispatcher, and create and invoke build copies bound to a scope. It never
 * posts the episode itself, because the screen's episode data is derived from the current audio.
 * This loader only reports a load-state code.
 */
package com.pelvitix.radio.viewmodels;

import android.text.TextUtils;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;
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

public final class EpisodePlayingInfoLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EpisodePlayingViewModel model;
    public final String episodeId;
    public CoroutineScope scope;

    public EpisodePlayingInfoLoader(Continuation completion, EpisodePlayingViewModel model, String episodeId) {
        super(2, completion);
        this.model = model;
        this.episodeId = episodeId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        EpisodePlayingInfoLoader loader = new EpisodePlayingInfoLoader(completion, this.model, this.episodeId);
        loader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) loader;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        EpisodePlayingInfoLoader loader = new EpisodePlayingInfoLoader(completion, this.model, this.episodeId);
        loader.scope = scope;
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultObject) {
        // Rethrows when resumed with a failed Result.
        ResultKt.throwOnFailure(resultObject);
        ServiceFactory.create(ApiService.class).episodeInfo(this.episodeId)
                .compose(CommonUtilsKt::checkBizCode)
                .subscribe(new Consumer<BaseResponse<EpisodesBean>>() {
                    public final void accept(BaseResponse<EpisodesBean> response) {
                        EpisodesBean data = response.data;
                        // A missing body or an empty id posts 3 and leaves the current audio
                        // untouched.
                        if (data == null || TextUtils.isEmpty(data.getId())) {
                            model.loadState.postValue(3);
                            return;
                        }
                        // 同步当前播放音频的话题 id 和节目 id
                        AudioCommon currentAudio = (AudioCommon) EpisodePlayingViewModel.getPlayingState(model).currentAudio.getValue();
                        if (currentAudio != null) {
                            currentAudio.setTopicId(((EpisodesBean) data).getTopicId());
                        }

                        // Read again rather than reused, so the show id lands on whatever audio is
                        // current at this point.
                        currentAudio = (AudioCommon) EpisodePlayingViewModel.getPlayingState(model).currentAudio.getValue();
                        if (currentAudio != null) {
                            ShowInfoBean showInfo = currentAudio.getShowInfo();
                            // An audio without a ShowInfo stays without one; only an existing
                            // ShowInfo gets the episode's show id.
                            if (showInfo != null) {
                                showInfo.setId(data.getShowInfo().getId());
                            }
                        }

                        // Success is reported only after both ids are copied.
                        model.loadState.postValue(0);
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable error) {
                        // Any error, including one from the checkBizCode step, posts 4 and changes
                        // no audio.
                        model.loadState.postValue(4);
                    }
                });
        // Returns without waiting; the outcome reaches the model only through the callbacks.
        return Unit.INSTANCE;
    }
}
