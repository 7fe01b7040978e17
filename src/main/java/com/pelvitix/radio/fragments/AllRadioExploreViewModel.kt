package com.pelvitix.radio.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.common.network.ServiceFactory
import app.paging.model.Listing
import app.paging.model.NetworkState
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.network.ApiService
import com.pelvitix.radio.repository.inMemory.byPage.InitialStateFunction
import com.pelvitix.radio.repository.inMemory.byPage.NetworkStateFunction
import com.pelvitix.radio.repository.inMemory.byPage.SubRedditDataSourceFactory
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel
import unnamed.PageKeyedInvalidateAction

class AllRadioExploreViewModel : BaseLoadStateViewModel() {

    lateinit var paged: Listing<Audio>
    val pagedList: LiveData<PagedList<Audio>>
    val networkState: LiveData<NetworkState>
    val retry: () -> Unit
    val refresh: () -> Unit

    init {
        val dataSourceFactory = SubRedditDataSourceFactory(ServiceFactory.create(ApiService::class.java), "")
        // Three pages of 20 load first (60), then the next page is fetched when 5 items remain
        // unseen. Placeholders are off, so the list holds only loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(60)
            .build()
        val livePagedList = LivePagedListBuilder(dataSourceFactory, config).build()
        // switchMap follows whichever data source the factory currently holds, so refresh state
        // survives invalidation creating a new source.
        val refreshState = dataSourceFactory.sourceLiveData.switchMap { InitialStateFunction<Any, Any>().apply(it) as LiveData<NetworkState> }

        // Network state is re-pointed the same way when the data source is replaced.
        val networkState = dataSourceFactory.sourceLiveData.switchMap { NetworkStateFunction<Any, Any>().apply(it) as LiveData<NetworkState> }

        val retry = PageKeyedInvalidateAction(0, dataSourceFactory)
        val refresh = PageKeyedInvalidateAction(1, dataSourceFactory)
        paged = Listing(
            livePagedList,
            networkState,
            refreshState,
            refresh,
            retry
        )

        pagedList = paged.pagedList
        this.networkState = paged.networkState
        this.retry = paged.retry
        this.refresh = paged.refresh
    }

}
