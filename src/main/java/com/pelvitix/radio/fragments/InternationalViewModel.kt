/*
 * Builds a paged, network-backed list of Audio items for one subreddit id and name, and exposes
 * its pages, load states and retry and refresh actions. A SubRedditDataSourceFactory feeds
 * LivePagedListBuilder. The factory's sourceLiveData is switch-mapped into the initial and ongoing
 * network states. The Factory builds the model from an id and an optional number, which becomes
 * the name as text; for example, 7 becomes "7".
 */
package com.pelvitix.radio.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.common.network.ServiceFactory
import app.paging.model.Listing
import app.paging.model.NetworkState
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.fragments.international.SubRedditDataSourceFactory
import com.pelvitix.radio.network.ApiService
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel
import unnamed.ItemKeyedRetryAction

class InternationalViewModel(
    val subredditId: String?,
    val subredditName: String?,
) : BaseLoadStateViewModel() {
    val repository: Listing<Audio>
    val pagedAudios: LiveData<PagedList<Audio>>
    val networkState: LiveData<NetworkState>
    val retry: () -> Unit
    val refresh: () -> Unit

    init {
        val api = ServiceFactory.create(ApiService::class.java)
        // A null subredditId reaches the source factory as an empty string, while subredditName is
        // passed on as is, null included.
        val sourceFactory = SubRedditDataSourceFactory(api as ApiService, subredditId ?: "", subredditName)
        // Pages hold 20 items and the next load starts 3 items before the end; without
        // placeholders the list size counts only loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(3)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .build()

        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()
        // switchMap re-subscribes each time sourceLiveData emits a new data source, so both states
        // follow the source that is current.
        val refreshState = sourceFactory.sourceLiveData.switchMap { it.initialState }
        val networkState = sourceFactory.sourceLiveData.switchMap { it.networkState }

        repository = Listing(
            livePagedList,
            networkState,
            refreshState,
            ItemKeyedRetryAction(1, sourceFactory),
            ItemKeyedRetryAction(0, sourceFactory),
        )
        pagedAudios = repository.pagedList
        this.networkState = repository.networkState
        retry = repository.retry
        refresh = repository.refresh
    }

    class Factory(
        val subredditId: String?,
        val subredditNumber: Int?,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InternationalViewModel(
                subredditId = subredditId,
                subredditName = subredditNumber?.toString()
            ) as T
        }
    }
}
