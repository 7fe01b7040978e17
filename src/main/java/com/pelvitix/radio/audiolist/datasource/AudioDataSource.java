/*
 * Loads audio items page by page for the Paging library, keyed by item. loadInitial asks the
 * repository for the first page and loadAfter asks for the page after a given key, both with the
 * list type, channel id and page size set in the constructor. Every outcome is reported on the
 * inherited loadState, and only a response whose bizCode is 10000 is passed on to Paging.
 */
package com.pelvitix.radio.audiolist.datasource;

import androidx.annotation.NonNull;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.audiolist.AudioListActivity;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.paging.BaseItemKeyedDataSource;

import app.audiolist.data.AudioListRepository;
import app.paging.state.LoadState;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioDataSource extends BaseItemKeyedDataSource {
    public AudioListRepository repository = new AudioListRepository();
    public AudioListActivity.ListType listType;
    public String channelId;
    public int pageSize;

    public AudioDataSource(AudioListActivity.ListType type, String channelId, int pageSize) {
        this.listType = type;
        this.channelId = channelId;
        this.pageSize = pageSize;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback callback) {
        // REFRESH is posted before the request starts, so observers can show progress until it
        // ends in REFRESH_SUCCESS or REFRESH_FAILED.
        loadState.postValue(LoadState.REFRESH);
        // The first request is sent with an empty key instead of an item id.
        repository.fetchAudioList(listType, channelId, pageSize, "")
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<Audio>> response = (BaseResponse<List<Audio>>) o;
                        // Only bizCode 10000 passes data to Paging; any other code goes through
                        // onError, so it ends in the same failed state as a thrown error.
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
        // params.key is the value getKey returned for the last loaded item, so each request
        // continues after that item's id.
        repository.fetchAudioList(listType, channelId, pageSize, (String) params.key)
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
                            onError(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure callback.onResult is not called, so this page is not
                        // appended.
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
        // Paging calls this on the last item of the loaded list to get the key for the next
        // loadAfter, so every item must be an Audio.
        return ((Audio) item).id;
    }
}
