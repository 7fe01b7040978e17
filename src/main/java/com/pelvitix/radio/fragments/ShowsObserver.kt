/*
 * Routes LiveData changes into ShowsFragment by the id set at construction. Id 0 stores a mutable
 * copy of the episodes and merges download status, id 1 submits the list as is, and any other id
 * throws on the first change.
 */
package com.pelvitix.radio.fragments

import androidx.lifecycle.Observer
import com.pelvitix.radio.data.EpisodesBean

class ShowsObserver<T>(
    private val id: Int,
    private val showsFragment: ShowsFragment
) : Observer<T> {
    override fun onChanged(data: T) {
        when (id) {
            0 -> {
                data as List<EpisodesBean>
                showsFragment.episodes = data.toMutableList()
                ShowsFragment.syncDownloadStatus(showsFragment)
            }

            1 -> {
                data as List<EpisodesBean>
                showsFragment.adapter.submitList(data)
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
