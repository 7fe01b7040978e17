/*
 * Loads the episodes of one show through ApiService.episodeList, passing a null key for the first
 * page and the id of the last loaded episode for each later page, with every response run through
 * CommonUtilsKt.checkBizCode. Both loads share one pattern: post RUNNING, then on success replace
 * null data with an empty list, clear retryAction, hand the list to the paging callback and post
 * SUCCESS. On failure they store in retryAction an action built from the failure consumer, which
 * keeps the load's params and callback, and post a failed state. initialState follows only the
 * initial load, while networkState follows every load.
 */
package com.pelvitix.radio.repository.inMemory.byItem;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.ItemKeyedDataSource;

import app.common.CommonUtilsKt;
import app.paging.model.NetworkState;
import app.paging.item.ItemLoadAfterAction;
import app.paging.item.ItemLoadInitialAction;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.network.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * A data source that loads the episodes of a show page by page, using the id of the last
 * loaded episode as the key for the next page.
 */
public final class ItemKeyedSubredditDataSource
  extends ItemKeyedDataSource<String, EpisodesBean> {

    public final ApiService apiService;
    public final String showId;

    /**
     * Action that repeats the last failed load, or {@code null} if the last load succeeded.
     */
    public Function0<? extends Object> retryAction;

    /**
     * LiveData of network requests state for the initial load request.
     */
    public final MutableLiveData<NetworkState> initialState;

    /**
     * The two state LiveData start with no value, so observers see nothing until the first load
     * posts RUNNING.
     */
    public ItemKeyedSubredditDataSource(ApiService apiService,
                                        String showId) {
        this.apiService = apiService;
        this.showId = showId;
        networkState = new MutableLiveData<>();
        executor = Executors.newScheduledThreadPool(5);
        initialState = new MutableLiveData<>();
    }

    final public Executor executor;

    /**
     * LiveData of network requests state to caller
     */
    final public MutableLiveData<NetworkState> networkState;

    /**
     * Posts RUNNING to both state streams before the request, so a list screen can show a
     * full-page progress state distinct from the progress shown for later pages.
     */
    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback callback) {

        networkState.postValue(NetworkState.RUNNING);
        this.initialState.postValue(NetworkState.RUNNING);

        apiService.episodeList(showId, 1, null)
                .compose(CommonUtilsKt::checkBizCode)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // A null data list becomes an empty list, so onResult always receives a
                        // list.
                        List items = (List) ((BaseResponse) o).data;
                        if (items == null) {
                            items = EmptyList.INSTANCE;
                        }
                        retryAction = null;
                        networkState.postValue(NetworkState.SUCCESS);
                        initialState.postValue(NetworkState.SUCCESS);
                        callback.onResult(items);
                    }
                }, new LoadInitialConsumer(params, callback) {
                    @Override
                    public void accept(Object o) {
                        // The page is not delivered on failure; the stored retry action is built
                        // from this consumer, which holds the params and callback needed to repeat
                        // this same load.
                        Throwable t = (Throwable) o;
                        Function0 retry = new ItemLoadInitialAction(this);
                        retryAction = retry;
                        NetworkState error = NetworkState.FACTORY.failed(t);
                        networkState.postValue(error);
                        initialState.postValue(error);
                    }
                });

    }

    /**
     * The paging library passes the key of the last loaded item to loadAfter as params.key, so an
     * episode's id becomes the cursor for the next page.
     */
    @Override
    public String getKey(EpisodesBean item) {

        String key = item.getId();
        return key;

    }

    /**
     * Left empty, so no page is ever loaded before the first one and paging only moves forward.
     */
    @Override
    public void loadBefore(LoadParams params, LoadCallback callback) {

    }

    /**
     * Requests the page after params.key; if the last loaded episode has id "e42", the request
     * carries "e42". Only networkState is updated here, so initialState keeps the result of the
     * initial load.
     */
    @Override
    public void loadAfter(final LoadParams params, final LoadCallback callback) {
        networkState.postValue(NetworkState.RUNNING);
        apiService.episodeList(showId, 1, (String) params.key).
                compose(CommonUtilsKt::checkBizCode).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                List items = (List) ((BaseResponse) o).data;
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                retryAction = null;
                // Here the callback receives the page before SUCCESS is posted, the reverse of the
                // order used in loadInitial.
                callback.onResult(items);
                networkState.postValue(NetworkState.SUCCESS);
            }
        }, new LoadAfterConsumer(params, callback) {
            @Override
            public void accept(Object o) {
                // A failed later page leaves initialState untouched and posts the error only to
                // networkState.
                Throwable t = (Throwable) o;
                Function0 retry = new ItemLoadAfterAction(this);
                retryAction = retry;
                networkState.postValue(NetworkState.FACTORY.failed(t));
            }
        });
    }

    /**
     * The failure consumer of loadInitial; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadInitialConsumer implements Consumer {
        /**
         * Reference to the enclosing source, held in a field so that code given only this consumer
         * can reach the source's service and state streams.
         */
        public final ItemKeyedSubredditDataSource outer = ItemKeyedSubredditDataSource.this;
        public final LoadInitialParams params;
        public final LoadInitialCallback callback;

        public LoadInitialConsumer(LoadInitialParams params, LoadInitialCallback callback) {
            this.params = params;
            this.callback = callback;
        }
    }

    /**
     * The failure consumer of loadAfter; keeps what a retry needs to repeat the load.
     */
    public abstract class LoadAfterConsumer implements Consumer {
        /**
         * Reference to the enclosing source, held in a field so that code given only this consumer
         * can reach the source's service and state streams.
         */
        public final ItemKeyedSubredditDataSource outer = ItemKeyedSubredditDataSource.this;
        public final LoadParams params;
        public final LoadCallback callback;

        public LoadAfterConsumer(LoadParams params, LoadCallback callback) {
            this.params = params;
            this.callback = callback;
        }
    }
}
