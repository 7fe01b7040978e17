/*
 * Loads audio items page by page from the radio API for the Paging library, keyed by page number
 * from 0. loadInitial requests page 0 and gives Paging next key 1, and each loadAfter requests its
 * key and gives back key plus one, or null once a page comes back empty, which ends paging. Both
 * loads post progress to networkState, and loadInitial also posts to initialState, so observers
 * can show loading, end and failure. On failure, retryCallback is set to an action built from the
 * failing consumer, which keeps the params and callback needed to repeat that load; any successful
 * load clears it.
 */
package com.pelvitix.radio.repository.inMemory.byPage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;

import app.common.CommonUtilsKt;
import app.paging.model.NetworkState;
import app.paging.page.PageLoadAfterAction;
import app.paging.page.PageLoadInitialAction;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;

public final class PageKeyedSubredditDataSource extends PageKeyedDataSource<Integer, Audio> {

    public final ApiService apiService;
    @Nullable
    public Function0<?> retryCallback;

    /**
     * Receives states from both loadInitial and loadAfter.
     */
    public final MutableLiveData<NetworkState> networkState;

    /**
     * Receives states from loadInitial only.
     */
    public final MutableLiveData<NetworkState> initialState;

    public final Executor executor;

    @Override
    public void loadBefore(
            @NonNull LoadParams<Integer> params,
            @NonNull LoadCallback<Integer, Audio> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull final LoadCallback<Integer, Audio> callback) {
        // RUNNING goes out before the request starts, so observers see loading until one of the
        // two consumers posts a result; postValue accepts values from any thread.
        networkState.postValue(NetworkState.RUNNING);
        apiService.allRadio(params.key).compose(CommonUtilsKt::checkBizCode).map(AfterResponseMapper.instance).subscribe(new Consumer<List<Audio>>() {
            @Override
            public final void accept(List<Audio> list) {
                retryCallback = null;
                Number key = params.key;
                // Example: params.key 3 fetched page 3, so the next page to ask for is 4.
                Integer nextKey = key.intValue() + 1;
                if (list.isEmpty()) {
                    // A null next key tells Paging that nothing follows this page, and
                    // NO_MORE_DATA is posted instead of SUCCESS.
                    callback.onResult(list, null);
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                } else {
                    callback.onResult(list, nextKey);
                    networkState.postValue(NetworkState.SUCCESS);
                }
            }
        }, new LoadAfterConsumer(params, callback) {
            @Override
            public final void accept(Throwable th) {
                // The callback is not answered here; the action keeps this consumer, whose fields
                // hold the params and callback of the failed page so it can be requested again.
                retryCallback = new PageLoadAfterAction(this);
                networkState.postValue(NetworkState.FACTORY.failed(th));
            }
        });
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, final @NonNull LoadInitialCallback<Integer, Audio> callback) {
        // Initial loads always request page 0.
        Observable request = apiService.allRadio(0);
        initialState.postValue(NetworkState.RUNNING);
        request.compose(CommonUtilsKt::checkBizCode).map(InitialResponseMapper.instance).subscribe(new Consumer<List<Audio>>() {
            @Override
            public final void accept(List<Audio> list) {
                retryCallback = null;
                if (list.isEmpty()) {
                    // Null previous and next keys mean Paging asks for no page before or after
                    // this one.
                    callback.onResult(list, null, null);
                    networkState.postValue(NetworkState.NO_MORE_DATA);
                    initialState.postValue(NetworkState.NO_MORE_DATA);
                } else {
                    // Previous key 0 and next key 1, so the following loadAfter requests page 1.
                    callback.onResult(list, 0, 1);
                    networkState.postValue(NetworkState.SUCCESS);
                    initialState.postValue(NetworkState.SUCCESS);
                }
            }
        }, new LoadInitialConsumer(params, callback) {
            @Override
            public final void accept(Throwable th) {
                // The same failed state goes to both LiveData so both kinds of observer see one
                // error.
                retryCallback = new PageLoadInitialAction(this);
                NetworkState failed = NetworkState.FACTORY.failed(th);
                networkState.postValue(failed);
                initialState.postValue(failed);
            }
        });
    }

    public PageKeyedSubredditDataSource(ApiService redditApi, String subredditName) {
        this.apiService = redditApi;
        // Each data source builds its own pool of five threads.
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(5);
        this.executor = newScheduledThreadPool;
        this.networkState = new MutableLiveData<>();
        this.initialState = new MutableLiveData<>();
    }

    /**
     * The failure consumer of loadInitial; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadInitialConsumer implements Consumer<Throwable> {
        public final PageKeyedSubredditDataSource outer = PageKeyedSubredditDataSource.this;
        public final LoadInitialParams<Integer> params;
        public final LoadInitialCallback<Integer, Audio> callback;

        public LoadInitialConsumer(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Audio> callback) {
            this.params = params;
            this.callback = callback;
        }
    }

    /**
     * The failure consumer of loadAfter; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadAfterConsumer implements Consumer<Throwable> {
        public final PageKeyedSubredditDataSource outer = PageKeyedSubredditDataSource.this;
        public final LoadParams<Integer> params;
        public final LoadCallback<Integer, Audio> callback;

        public LoadAfterConsumer(LoadParams<Integer> params, LoadCallback<Integer, Audio> callback) {
            this.params = params;
            this.callback = callback;
        }
    }
}
