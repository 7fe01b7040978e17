package com.pelvitix.radio.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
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
        val config = Config(
            pageSize = 20,
            prefetchDistance = 5,
            enablePlaceholders = false,
            initialLoadSizeHint = 60
        )
        val livePagedList = dataSourceFactory.toLiveData(config)
        // switchMap follows whichever data source the factory currently holds, so refresh state
        // survives invalidation creating a new source.
        val refreshState = Transformations.switchMap(dataSourceFactory.sourceLiveData, InitialStateFunction())

        // Network state is re-pointed the same way when the data source is replaced.
        val networkState = Transformations.switchMap(dataSourceFactory.sourceLiveData, NetworkStateFunction())

        val retry = PageKeyedInvalidateAction(0, dataSourceFactory)
        val refresh = PageKeyedInvalidateAction(1, dataSourceFactory)
        paged = Listing(
            pagedList = livePagedList,
            networkState = networkState,
            refreshState = refreshState,
            refresh = refresh,
            retry = retry
        )

        pagedList = paged.pagedList
        this.networkState = paged.networkState
        this.retry = paged.retry
        this.refresh = paged.refresh
    }

}
