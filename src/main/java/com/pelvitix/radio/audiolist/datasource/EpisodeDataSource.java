/*
 * Loads one channel's audio items page by page for the Paging library, keyed by item. It calls
 * ApiService.getChannelAudioList directly through ServiceFactory, passing the channel id, the
 * fixed argument 2 and a key. It reports every outcome on the inherited loadState, and only
 * responses whose bizCode is 10000 reach Paging.
 */
package com.pelvitix.radio.audiolist.datasource;

import androidx.annotation.NonNull;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.paging.BaseItemKeyedDataSource;

import app.core.common.network.ServiceFactory;
import app.common.CommonUtilsKt;
import app.audiolist.data.AudioListExtras;
import app.paging.state.LoadState;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EpisodeDataSource extends BaseItemKeyedDataSource {
    public AudioListExtras repository = new AudioListExtras();
    public String channelId;

    public EpisodeDataSource(@NonNull String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback callback) {
        loadState.postValue(LoadState.REFRESH);
        // The first page is asked for with an empty key; the fixed 2 is passed on each call. The
        // stream goes through CommonUtilsKt.ioToMainThread before the observer subscribes.
        ServiceFactory.create(ApiService.class).getChannelAudioList(channelId, 2, "")
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<Audio>> response = (BaseResponse<List<Audio>>) o;
                        // Any bizCode other than 10000 goes through onError, which posts
                        // REFRESH_FAILED, and the Paging callback is not called.
                        if (response.bizCode == 10000) {
                            callback.onResult(response.data);
                            loadState.postValue(LoadState.REFRESH_SUCCESS);
                        } else {
                            onError(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadState.postValue(LoadState.REFRESH_FAILED);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadAfter(@NonNull LoadParams params, @NonNull LoadCallback callback) {
        loadState.postValue(LoadState.LOADING_MORE);
        // params.key is the id that getKey took from the last loaded item, cast to String.
        ServiceFactory.create(ApiService.class).getChannelAudioList(channelId, 2, (String) params.key)
                .compose(CommonUtilsKt::ioToMainThread)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<Audio>> response = (BaseResponse<List<Audio>>) o;
                        if (response.bizCode == 10000) {
                            callback.onResult(response.data);
                            loadState.postValue(LoadState.LOADING_MORE_SUCCESS);
                        } else {
                            // A business failure posts LOADING_MORE_FAILED, the same state a
                            // network error gives.
                            onError(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadState.postValue(LoadState.LOADING_MORE_FAILED);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadBefore(@NonNull LoadParams params, @NonNull LoadCallback callback) {

    }

    @NonNull
    @Override
    public Object getKey(@NonNull Object item) {
        // Gives Paging the id of an item, which becomes the key for the next loadAfter.
        return ((Audio) item).id;
    }
}
