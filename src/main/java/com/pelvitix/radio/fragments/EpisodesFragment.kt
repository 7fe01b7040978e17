/*
 * Shows one show's episodes in a paged list and marks which episode is playing and how far each
 * download has got. Three LiveData sources feed refreshPlayingAndDownloads: the episode paged
 * list, the current audio and the downloaded episodes. That method submits the list again and
 * changes the beans in place, sending "playing" or "download" payloads so rows can rebind only in
 * part. showId must be read in onCreate before targetViewModel is first touched, because the view
 * model factory reads it lazily. The fragment also shows a detail ad banner and a resume bar for
 * the last history entry, and the companion exposes the private binding and view model as static
 * accessors.
 */
package com.pelvitix.radio.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CommonUtilsKt.getService
import app.common.CommonUtilsKt.loadImageWithError
import app.common.CommonUtilsKt.fragmentPlayingStateViewModel
import app.paging.model.NetworkState
import app.player.ui.ResumeBarCloseListener
import app.player.ui.ResumePlayClickListener
import app.report.ReportItem
import download.util.RadioUtils
import app.widget.ItemAnimatorHelper
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.data.EpisodesBean
import com.pelvitix.radio.data.History
import com.pelvitix.radio.data.ShowInfoBean
import com.pelvitix.radio.databinding.FragmentListEpisodesBinding
import com.pelvitix.radio.download.viewmodel.DownloadViewModel
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel
import com.pelvitix.radio.viewmodels.EpisodesViewModel
import com.pelvitix.radio.viewmodels.PlayingStateViewModel
import com.pelvitix.radio.viewmodels.ShowDetailsViewModel
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.transsnet.more.radio.R
import ad.AdManager

class EpisodesFragment : BaseLoadStateFragment() {
    private lateinit var binding: FragmentListEpisodesBinding
    @JvmField val source = "show_main"
    /**
     * This holds the latest list emitted by targetViewModel and stays null until the first
     * emission.
     */
    private var pagedList: PagedList<EpisodesBean>? = null
    /**
     * This stays null until DownloadViewModel first emits. While it is null,
     * refreshPlayingAndDownloads only submits the list again and skips the per-item updates.
     */
    private var downloads: List<EpisodesBean>? = null

    /**
     * The first lambda handles an episode click and the second handles retry. The click reads the
     * paged list at click time, so the player gets the list as loaded at that moment.
     */
    private val adapter = EpisodesAdapter(
        { bean ->
            val currentList = targetViewModel.pagedList.value
            // Report the episode click before opening the player
            val builder = ReportItem.Builder()
            builder.channelId = bean.showInfo?.id
            builder.itemId = bean.id
            builder.sourceType = "5"
            builder.action = "10"
            builder.refer = "episodes_fragment"
            RadioUtils.reportNewsEvent(builder.build())
            EpisodePlayingActivity.launch(activity, bean, currentList, source)
        },
        {
            // If pagedData or its retry is null, the safe calls make this do nothing.
            targetViewModel.pagedData?.retry?.invoke()
        })

    private lateinit var showId: String

    /**
     * The delegate is lazy, so the factory reads showId on first access. Touching it before
     * onCreate throws, because the lateinit showId is not yet set.
     */
    private val targetViewModel by viewModels<EpisodesViewModel> {
        EpisodesViewModel.Factory(showId)
    }

    private val showDetailViewModel by activityViewModels<ShowDetailsViewModel>()

    private val playingStateViewModel: PlayingStateViewModel by fragmentPlayingStateViewModel(this)

    private var downloadViewModel: DownloadViewModel? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListEpisodesBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun getViewModel(): BaseLoadStateViewModel {
        return targetViewModel
    }

    override fun onViewDestroyed() {
    }


    override fun loadData() {
        targetViewModel.loadState.postValue(0)
    }

    /**
     * This runs after any of the three sources changes. It submits the stored list, then walks
     * every bean only when downloads has arrived and the list is non-empty.
     */
    private fun refreshPlayingAndDownloads(playingId: String?) {

        pagedList?.let {
            // This callback runs after the adapter commits the diff. It scrolls back to the first
            // fully visible row so the user keeps their place, and it skips the scroll when no row
            // is fully visible (-1).
            adapter.submitList(it) {
                val linearLayoutManager = binding.list.layoutManager as LinearLayoutManager
                val visibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (visibleItemPosition != -1) {
                    binding.list.scrollToPosition(visibleItemPosition)
                }
            }
        }

        if (downloads != null && !pagedList.isNullOrEmpty()) {
            pagedList?.forEachIndexed { i, episodesBean ->
                if (playingId == episodesBean.id) {
                    // A row is notified only when its flag really changes. At most one bean can
                    // match playingId per pass, and every other playing bean is cleared.
                    if (!episodesBean.isPlaying) {
                        episodesBean.isPlaying = true
                        adapter.notifyItemChanged(i, "playing")
                    }
                } else {
                    if (episodesBean.isPlaying) {
                        episodesBean.isPlaying = false
                        adapter.notifyItemChanged(i, "playing")
                    }
                }

                var isDownloading = false
                // If several downloads share this id, each one overwrites the status and sends its
                // own notify, so the last match wins.
                downloads?.forEachIndexed { _, download ->
                    if (TextUtils.equals(episodesBean.id, download.id)) {
                        pagedList!![i]?.downloadStatus = download.downloadStatus
                        pagedList!![i]?.downloadProgress = download.downloadProgress

                        adapter.notifyItemChanged(i, "download")
                        isDownloading = true
                    }
                }

                if (!isDownloading) {
                    // An episode with no download is reset to status 0 and progress 0f. The notify
                    // is skipped when it was already in that state. For example, status 0 with 0f
                    // sends no notify, while status 0 with 0.5f is reset and notified.
                    val doNotChange = pagedList!![i]?.downloadStatus == 0 && pagedList!![i]?.downloadProgress == 0f
                    pagedList!![i]?.downloadStatus = 0
                    pagedList!![i]?.downloadProgress = 0f
                    if (!doNotChange) {
                        adapter.notifyItemChanged(i, "download")
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showDetailViewModel.show.observe(viewLifecycleOwner, object : Observer<ShowInfoBean> {
            override fun onChanged(t: ShowInfoBean) {
                binding.episodesNum.text = getString(R.string.small_episodes, t.episodeNum.toString())
            }
        })

        playingStateViewModel.currentAudio.observe(viewLifecycleOwner, object : Observer<AudioCommon?> {
            override fun onChanged(it: AudioCommon?) {
                // Passes the id of the audio now playing.
                refreshPlayingAndDownloads(it?.id)
            }
        })

        // The adapter is attached before the list observer is set, so the first submitList already
        // has a RecyclerView to bind to.
        binding.list.adapter = adapter
        targetViewModel.pagedList.observe(viewLifecycleOwner, object : Observer<PagedList<EpisodesBean>?> {
            override fun onChanged(p1: PagedList<EpisodesBean>?) {
                pagedList = p1
                refreshPlayingAndDownloads(playingStateViewModel.currentAudio.value?.id)
            }
        })
        targetViewModel.networkState.observe(viewLifecycleOwner, object : Observer<NetworkState?> {
            override fun onChanged(p0: NetworkState?) {
                adapter.setNetworkState(p0)
            }
        })

        // ViewModelProvider(this) scopes DownloadViewModel to this fragment, not to the activity.
        downloadViewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        downloadViewModel?.allEpisodes?.observe(viewLifecycleOwner, object : Observer<MutableList<EpisodesBean>?> {
            override fun onChanged(t: MutableList<EpisodesBean>?) {

                // The lock is the anonymous observer itself, so it only serialises calls made
                // through this observer.
                synchronized(this) {
                    downloads = t
                    refreshPlayingAndDownloads(playingStateViewModel.currentAudio.value?.id)
                }
            }
        })

        // Load ad
        val ad = AdManager.getShowDetailAd()

        // A null ad leaves the banner as the layout defines it, while an ad that is not available
        // hides the banner explicitly.
        if (ad != null) {
            if (ad.isAvailable()) {
                binding.operateAd.operateFrameLayout.visibility = View.VISIBLE
                binding.operateAd.operateFrameLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val router: UIRouter? = getService(UIBusService::class.java)
                        // The link opens only when the ad has a non-empty linkUrl and a UIRouter
                        // service can be found.
                        if (!ad.linkUrl.isNullOrEmpty() && router != null) {
                            router.openUri(ad.linkUrl, null)
                        }
                    }
                })

                binding.operateAd.operateClose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.operateAd.operateFrameLayout.visibility = View.GONE
                    }
                })
                val image = binding.operateAd.operateImage
                loadImageWithError(image.context, ad.imgUrl, binding.operateAd.operateImage, 0)
            } else {
                binding.operateAd.operateFrameLayout.visibility = View.GONE
            }
        }
        targetViewModel.loadState.postValue(0)

        targetViewModel.resumeHistory.observe(viewLifecycleOwner, object : ResumeHistoryObserver() {
            override fun onChanged(t: History?) {

                if (t != null) {
                    // If nothing is playing, showInfo is null. The ids then differ once the show
                    // has loaded, so the bar appears, but if the show is also still null both ids
                    // are null and the bar stays hidden.
                    val showInfo = playingStateViewModel.currentAudio.value?.showInfo

                    // Offer to resume only when the last played show is not the one being displayed
                    if (showInfo?.id != showDetailViewModel.show.value?.id) {
                        val builder = ReportItem.Builder()
                        builder.itemId = t.id
                        builder.sourceType = "5"
                        builder.action = "show"
                        builder.refer = "resume_bar"
                        RadioUtils.reportNewsEvent(builder.build())
                        binding.resumeContainer.visibility = View.VISIBLE
                        binding.resumeName.text = getString(R.string.resume, t.name)
                        // Both listeners get the fragment and the history entry, so closing the
                        // bar or resuming acts on this exact History.
                        binding.resumeClose.setOnClickListener(ResumeBarCloseListener(this@EpisodesFragment, t))
                        binding.resumeContainer.setOnClickListener(ResumePlayClickListener(this@EpisodesFragment, t))
                    } else {
                        binding.resumeContainer.visibility = View.GONE
                    }
                } else {
                    binding.resumeContainer.visibility = View.GONE
                }
            }
        })
        ItemAnimatorHelper().setAnimatorEnabled(binding.list, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" argument becomes an empty string, and that empty value is what
        // EpisodesViewModel.Factory receives.
        showId = arguments?.getString("id") ?: ""
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /** The resume bar's observer; its click listeners reach the fragment through fragment. */
    abstract inner class ResumeHistoryObserver : Observer<History?> {
        /**
         * This captures the enclosing fragment when the observer is created, so code that only
         * holds the observer can still reach the fragment.
         */
        @JvmField val fragment: EpisodesFragment = this@EpisodesFragment
    }

    companion object {
        /**
         * These give static access from Java to the private binding and view model. The binding is
         * lateinit, so calling bindingOf before createContentView throws.
         */
        @JvmStatic
        fun bindingOf(fragment: EpisodesFragment): FragmentListEpisodesBinding = fragment.binding

        @JvmStatic
        fun viewModelOf(fragment: EpisodesFragment): EpisodesViewModel = fragment.targetViewModel
    }
}
