/*
 * Lists either saved shows, when the "type" argument is 1, or listening history grouped under
 * sticky date headers, and keeps each episode's download status and progress in step with the
 * episodes DownloadViewModel reports. Saved-show episodes arrive through ShowsObserver and are
 * copied into episodes. syncDownloadStatus merges them with savedEpisodes before they reach the
 * adapter, while history episodes go to the adapter directly. Each source sets its own field and
 * then re-runs the merge, so the merged result does not depend on which arrives first.
 */
package com.pelvitix.radio.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.main.common.widget.grid.sticky.StickyHeaderCallback
import app.favorites.FavoritesRepository
import app.city.AppUtils
import com.pelvitix.common.widget.decoration.PowerfulStickyDecoration
import com.pelvitix.radio.data.EpisodesBean
import com.pelvitix.radio.databinding.FragmentShowsBinding
import com.pelvitix.radio.databinding.LayoutHistoryGroupBinding
import com.pelvitix.radio.download.viewmodel.DownloadViewModel
import com.pelvitix.radio.user.adapter.SubscribeEpisodeAdapter
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel

class ShowsFragment : BaseLoadStateFragment() {

    companion object {
        private fun ShowsFragment.viewModelOf(): ShowsFragmentViewModel {
            return viewModel3
        }

        /**
         * Merges download state into episodes in place and then submits a copy of the list. Each
         * episode takes its status and progress from the saved episode with the same id, the last
         * match winning, or is reset to 0 and 0f when none matches. Example: episodes [A, B] with
         * saved [B(2, 0.5)] give A(0, 0) and B(2, 0.5). With no saved list the episodes are
         * submitted unchanged, and with no episodes nothing is submitted.
         */
        fun syncDownloadStatus(fragment: ShowsFragment) {
            val savedEpisodes = fragment.savedEpisodes
            if (savedEpisodes != null) {
                val episodesBeans = fragment.episodes
                if (episodesBeans != null && episodesBeans.isNotEmpty()) {
                    for (i in episodesBeans.indices) {
                        var clone: Any? = null
                        try {
                            // Swapping in a clone keeps the status changes below from altering
                            // objects in the list the adapter already holds; if cloning fails, the
                            // original is updated in place.
                            clone = episodesBeans[i].clone()
                            episodesBeans[i] = clone as EpisodesBean
                        } catch (e: CloneNotSupportedException) {
                            e.printStackTrace()
                        }
                        var found = false
                        for (j in savedEpisodes.indices) {
                            // TextUtils.equals is null-safe and treats two null ids as equal.
                            if (TextUtils.equals(episodesBeans[i].id, savedEpisodes[j].id)) {
                                episodesBeans[i].downloadStatus = savedEpisodes[j].downloadStatus
                                episodesBeans[i].downloadProgress = savedEpisodes[j].downloadProgress
                                found = true
                            }
                        }
                        if (!found) {
                            episodesBeans[i].downloadStatus = 0
                            episodesBeans[i].downloadProgress = 0f
                        }
                    }
                }
            }
            fragment.episodes?.let {
                // A new ArrayList gives the adapter a list instance separate from the one edited
                // on later merges.
                fragment.adapter.submitList(ArrayList(it))
            }
        }
    }

    private val viewModelLazy = viewModels<ShowsFragmentViewModel>()
    private val viewModel3 by viewModelLazy
    /**
     * Read from the arguments in onCreate, before onActivityCreated uses it; 1 means saved shows,
     * and any other value means history.
     */
    private var type = 0
    private var downloadViewModel: DownloadViewModel? = null
    lateinit var adapter: SubscribeEpisodeAdapter
    private lateinit var binding: FragmentShowsBinding
    var savedEpisodes: List<EpisodesBean>? = null
    var episodes: MutableList<EpisodesBean>? = null

    override fun getViewModel(): BaseLoadStateViewModel {
        return viewModel3
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentShowsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewDestroyed() {
    }

    override fun loadData() {
        // Only saved shows are loaded here; the history branch only observes historyEpisodes.
        if (type == 1) {
            viewModelOf().loadSavedShows()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        downloadViewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        // A null download list triggers no sync. Statuses are then only recomputed the
        // next time episodes emit.
        downloadViewModel?.allEpisodes?.observe(viewLifecycleOwner) {
            synchronized(this) {
                savedEpisodes = it
                if (savedEpisodes != null) {
                    syncDownloadStatus(this@ShowsFragment)
                }
            }
        }
        // The adapter is assigned after the download observer is registered. LiveData delivers
        // only once the view lifecycle is started, which happens after this method returns, so the
        // merge finds the adapter set.
        adapter = if (type == 1) SubscribeEpisodeAdapter("saved")
        else SubscribeEpisodeAdapter("history")

        binding.recyclerView.adapter = adapter
        if (type == 1) {
            // Any change to favorites reloads the saved shows, which then reach the list through
            // the episodes observer.
            FavoritesRepository.getInstance().favoritesLive.observe(viewLifecycleOwner) {
                viewModelOf().loadSavedShows()
            }
            viewModel3.episodes.observe(viewLifecycleOwner, ShowsObserver(0, this@ShowsFragment))
        } else {
            val sectionCallback: StickyHeaderCallback = object : StickyHeaderCallback {
                // Returns the date string of the history item at this position, or null when no
                // history has loaded or the position is past its end.
                override fun getHeaderTag(position: Int): String? {
                    val episodes: List<EpisodesBean> = viewModelOf()
                        .historyEpisodes.value ?: return null
                    return if (episodes.size > position) episodes[position].historyDateString else null
                }

                override fun getHeaderView(position: Int): View? {
                    val episodes: List<EpisodesBean> =
                        viewModelOf().historyEpisodes.value ?: return null
                    return if (episodes.size > position) {
                        val headView = LayoutHistoryGroupBinding.inflate(
                            layoutInflater,
                            null,
                            false
                        )
                        headView.groupTitle.text = episodes[position].historyDateString
                        headView.root
                    } else {
                        null
                    }
                }
            }
            val headersDecor = PowerfulStickyDecoration(sectionCallback, null)
            headersDecor.groupHeight = AppUtils.dipToPx(context, 44)
            headersDecor.viewCache.enabled = true
            binding.recyclerView.addItemDecoration(headersDecor)
            viewModelOf().historyEpisodes.observe(
                viewLifecycleOwner,
                ShowsObserver(1, this@ShowsFragment)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type") ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
