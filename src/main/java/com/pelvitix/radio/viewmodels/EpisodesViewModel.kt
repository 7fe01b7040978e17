/*
 * Holds the per-show state for an episode list. It exposes a paged list and its network state from
 * an in-memory repository built for showId with 30, and the show's history row from the database,
 * which is passed on only when showResume is 1. Factory supplies showId because the constructor
 * needs it.
 */
package com.pelvitix.radio.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelvitix.radio.data.EpisodesBean
import com.pelvitix.radio.data.History
import com.pelvitix.radio.db.DBManager
import com.pelvitix.radio.network.ApiService
import com.pelvitix.radio.repository.inMemory.byItem.InMemoryByItemRepository
import lib.app.common.base.App2
import app.core.common.network.ServiceFactory

class EpisodesViewModel(
        val showId: String) : BaseLoadStateViewModel() {

    /**
     * Returns the history unchanged when showResume equals 1. Any other value, or a null input,
     * yields null, so resumeHistory then emits null.
     */
    object ResumeFilter : Function<History?, History?> {

        override fun apply(input: History?): History? {
            if (input?.showResume == 1) {
                return input
            }
            return null
        }
    }

    private val refreshTrigger = MutableLiveData<Any>()

    /**
     * Built during construction, so each view model owns one repository and its paged data.
     */
    var pagedData = InMemoryByItemRepository(ServiceFactory.create(ApiService::class.java)).postsOfSubreddit(showId, 30)
    val pagedList = pagedData.pagedList
    val networkState = pagedData.networkState
    val episodes = MutableLiveData<List<EpisodesBean>>()

    val resumeHistory = DBManager.getInstance(App2.instance).historyDao.getHistoryByShowInfoId(showId).map(ResumeFilter::apply)

    class Factory(private val showId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EpisodesViewModel(showId) as T
        }
    }
}
