/*
 * Pages audio items for one show from the network, keyed by item id. loadInitial asks for the
 * first page with no key, and loadAfter asks for the next page using the id of the last loaded
 * item as key. Both pass a page number taken from startPage. Each request posts RUNNING, then
 * SUCCESS or a failed state, to networkState, and loadInitial also posts to initialState. A
 * failure stores a retryAction that holds the failed request's params and callback, and a success
 * clears it again.
 */
package com.pelvitix.radio.fragments.international;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.network.ApiService;

import app.common.CommonUtilsKt;
import app.home.async.LoadAfterAction;
import app.home.async.LoadInitialAction;
import app.paging.model.NetworkState;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemKeyedSubredditDataSource extends ItemKeyedDataSource<String, Audio> {
    /**
     * Source of every request; both loads call getLocationAudioList on it.
     */
    public final ApiService apiService;
    public final String showId;
    /**
     * Raw page text, which may be null; each load parses it again, falling back to 1.
     */
    public final String startPage;
    /**
     * Status of the most recent load of either kind. It is posted with postValue, so it can be set
     * from the thread that delivers the response.
     */
    public final MutableLiveData<NetworkState> networkState;
    public final Executor retryExecutor;
    /**
     * Status of the initial load only, so observers can tell the first load apart from later
     * appends.
     */
    public final MutableLiveData<NetworkState> initialState;
    /**
     * Repeat action for the last failed load: a LoadAfterAction or LoadInitialAction wrapping the
     * failure consumer. It is null before any failure and after any success.
     */
    public Function0<? extends Object> retryAction;

    public ItemKeyedSubredditDataSource(ApiService apiService, String showId, String startPage) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(showId, "showId");
        this.apiService = apiService;
        this.showId = showId;
        this.startPage = startPage;
        networkState = new MutableLiveData<>();
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(5);
        Intrinsics.checkNotNullExpressionValue(newScheduledThreadPool, "Executors.newScheduledThreadPool(5)");
        retryExecutor = newScheduledThreadPool;
        initialState = new MutableLiveData<>();
    }

    @Override // androidx.paging.ItemKeyedDataSource
    public String getKey(Audio audio) {
        Intrinsics.checkNotNullParameter(audio, "item");
        String id = audio.id;
        Intrinsics.checkNotNullExpressionValue(id, "item.id");
        return id;
    }

    @Override // androidx.paging.ItemKeyedDataSource
    public void loadAfter(ItemKeyedDataSource.LoadParams<String> loadParams, ItemKeyedDataSource.LoadCallback<Audio> loadCallback) {
        Intrinsics.checkNotNullParameter(loadParams, "params");
        Intrinsics.checkNotNullParameter(loadCallback, "callback");
        this.networkState.postValue(NetworkState.RUNNING);
        ApiService apiService = this.apiService;
        String showId = this.showId;
        String startPage = this.startPage;
        // Falls back to 1 when the start page is missing or not a number
        Integer parsedPage;
        int page;
        if (startPage != null && (parsedPage = StringsKt.toIntOrNull(startPage)) != null) {
            page = parsedPage;
        } else {
            page = 1;
        }
        // checkBizCode is applied before subscribing, so responses it rejects reach the failure
        // consumer instead of the success consumer.
        apiService.getLocationAudioList(showId, page, (String) loadParams.key).compose(CommonUtilsKt::checkBizCode).subscribe(new Consumer<BaseResponse<List<Audio>>>() {
            @Override
            public final void accept(BaseResponse<List<Audio>> baseResponse) {
                List<Audio> data = baseResponse.data;
                // A null data field falls back to an empty list rather than being passed to onResult.
                List list = data == null ? CollectionsKt.emptyList() : data;
                // Clearing retryAction before delivering the results means a later retry cannot
                // repeat a load that already succeeded.
                ItemKeyedSubredditDataSource.this.retryAction = null;
                loadCallback.onResult(list);
                MutableLiveData<NetworkState> networkState = ItemKeyedSubredditDataSource.this.networkState;
                networkState.postValue(NetworkState.SUCCESS);
            }
        }, new LoadAfterTask(loadParams, loadCallback) {
            @Override
            public final void accept(Throwable throwable) {
                // The action wraps this consumer, whose fields keep the original params and
                // callback, so a retry can reissue the same keyed request.
                ItemKeyedSubredditDataSource.this.retryAction = new LoadAfterAction(this);
                MutableLiveData<NetworkState> mutableLiveData = ItemKeyedSubredditDataSource.this.networkState;
                mutableLiveData.postValue(NetworkState.FACTORY.failed(throwable));
            }
        });
    }

    @Override // androidx.paging.ItemKeyedDataSource
    public void loadBefore(ItemKeyedDataSource.LoadParams<String> loadParams, ItemKeyedDataSource.LoadCallback<Audio> loadCallback) {
        Intrinsics.checkNotNullParameter(loadParams, "params");
        Intrinsics.checkNotNullParameter(loadCallback, "callback");
    }

    @Override // androidx.paging.ItemKeyedDataSource
    public void loadInitial(ItemKeyedDataSource.LoadInitialParams<String> loadInitialParams, ItemKeyedDataSource.LoadInitialCallback<Audio> loadInitialCallback) {
        Intrinsics.checkNotNullParameter(loadInitialParams, "params");
        Intrinsics.checkNotNullParameter(loadInitialCallback, "callback");
        this.networkState.postValue(NetworkState.RUNNING);
        this.initialState.postValue(NetworkState.RUNNING);
        ApiService apiService = this.apiService;
        String showId = this.showId;
        String startPage = this.startPage;
        // Falls back to 1 when the start page is missing or not a number
        Integer parsedPage;
        int page;
        if (startPage != null && (parsedPage = StringsKt.toIntOrNull(startPage)) != null) {
            page = parsedPage;
        } else {
            page = 1;
        }
        // A null key asks for the start of the list; loadAfter sends a real item key in this slot
        // instead.
        apiService.getLocationAudioList(showId, page, null).compose(CommonUtilsKt::checkBizCode).subscribe(new Consumer<BaseResponse<List<Audio>>>() {
            @Override
            public final void accept(BaseResponse<List<Audio>> baseResponse) {
                List<Audio> data = baseResponse.data;
                List list = data == null ? CollectionsKt.emptyList() : data;
                ItemKeyedSubredditDataSource.this.retryAction = null;
                MutableLiveData<NetworkState> networkState = ItemKeyedSubredditDataSource.this.networkState;
                // Both states are posted SUCCESS before onResult hands the list to paging.
                networkState.postValue(NetworkState.SUCCESS);
                ItemKeyedSubredditDataSource.this.initialState.postValue(NetworkState.SUCCESS);
                loadInitialCallback.onResult(list);
            }
        }, new LoadInitialTask(loadInitialParams, loadInitialCallback) {
            @Override
            public final void accept(Throwable throwable) {
                ItemKeyedSubredditDataSource.this.retryAction = new LoadInitialAction(this);
                // One failed state object is posted to both LiveData, so their observers see the
                // same error.
                NetworkState failed = NetworkState.FACTORY.failed(throwable);
                ItemKeyedSubredditDataSource.this.networkState.postValue(failed);
                ItemKeyedSubredditDataSource.this.initialState.postValue(failed);
            }
        });
    }

    /**
     * The failure consumer of loadInitial; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadInitialTask implements Consumer<Throwable> {
        /**
         * The enclosing source, kept so a retry action can reach it through this consumer.
         */
        public final ItemKeyedSubredditDataSource owner = ItemKeyedSubredditDataSource.this;
        public final ItemKeyedDataSource.LoadInitialParams<String> params;
        public final ItemKeyedDataSource.LoadInitialCallback<Audio> callback;

        public LoadInitialTask(ItemKeyedDataSource.LoadInitialParams<String> params, ItemKeyedDataSource.LoadInitialCallback<Audio> callback) {
            this.params = params;
            this.callback = callback;
        }
    }

    /**
     * The failure consumer of loadAfter; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadAfterTask implements Consumer<Throwable> {
        /**
         * The enclosing source, kept so a retry action can reach it through this consumer.
         */
        public final ItemKeyedSubredditDataSource owner = ItemKeyedSubredditDataSource.this;
        public final ItemKeyedDataSource.LoadParams<String> params;
        public final ItemKeyedDataSource.LoadCallback<Audio> callback;

        public LoadAfterTask(ItemKeyedDataSource.LoadParams<String> params, ItemKeyedDataSource.LoadCallback<Audio> callback) {
            this.params = params;
            this.callback = callback;
        }
    }
}
