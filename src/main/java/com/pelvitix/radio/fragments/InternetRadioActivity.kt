/*
 * Shows internet radio stations as a swipeable pager tied to a shared playback view model. Swiping
 * by hand plays the chosen station, and playback changes scroll the pager back to the playing
 * item. Station lists from InternetRadioViewModel go into PlayingStateViewModel.setQueueAndPlay
 * and come back through publicQueue to the pager adapter, while nowPlayingInfo, playingFlag,
 * progressPair and rateLevel drive the controls. Recommended stations rebuild the queue with the
 * current station first and are sent to the media connection as a custom action. loadContent runs
 * on creation and on every new intent, and decides whether to refresh using CityManager's changed
 * flag and timestamp.
 */
package com.pelvitix.radio.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.city.AppUtils
import app.city.CityManager
import app.common.CommonUtilsKt.activityPlayingStateViewModel
import app.common.CommonUtilsKt.formatDuration
import app.common.CommonUtilsKt.formatTrafficPerHour
import app.common.CommonUtilsKt.formatTrafficPerMinute
import app.common.CommonUtilsKt.getRadioPrefs
import app.common.CommonUtilsKt.observeOnMainFlowable
import app.common.CommonUtilsKt.setSavedState
import app.common.EventBus
import app.event.ConnectionEvent
import app.core.common.event.MessageEvent
import app.favorites.FavoritesRepository
import app.player.ui.ErrorIgnorer
import app.player.ui.InternetRadioRefreshListener
import app.player.ui.LocationUpdater
import app.player.ui.NowPlayingMetadata
import app.player.ui.PlaybackIdUpdater
import app.player.ui.PopupDropDownAltRunnable
import app.player.ui.PopupDropDownRunnable
import app.player.ui.AudioMappers

import com.example.android.uamp.media.data.AudioData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.databinding.ActivityInternetRadioBinding
import com.pelvitix.radio.databinding.LayoutInternetTipBinding
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel
import com.pelvitix.radio.viewmodels.InternetRadioViewModel
import com.pelvitix.radio.viewmodels.PlayingStateViewModel
import com.transsnet.more.radio.R
import unnamed.InternetRadioClickListener

/**
 * The base class gets its loading root from getRootView and its load-state view model from
 * getViewModel.
 */
class InternetRadioActivity : BaseLoadStateActivity() {
    override fun getRootView(): View = binding.loading

    @JvmField
    val radioTag = "int_radio"
    lateinit var binding: ActivityInternetRadioBinding

    /**
     * Scoped to this activity, while playingViewModel comes from activityPlayingStateViewModel and
     * holds the playback queue and connection.
     */
    private val radioViewModel: InternetRadioViewModel by viewModels()
    private val viewpagerAdapter = InternetRadioViewpagerAdapter()
    val playingViewModel: PlayingStateViewModel by activityPlayingStateViewModel(this)

    /**
     * Read once when the activity is built. loadContent compares it with a currentTimeMillis
     * difference, so it is in milliseconds: 600000 would refresh once the last stamp is more than
     * ten minutes old.
     */
    private val refreshTime =
        FirebaseRemoteConfig.getInstance().getLong("internet_radio_refresh_time")  // 间隔刷新时间
    /**
     * Written only in onPageSelected, and only when the page change came from a drag.
     */
    private var lastPageChangeTime = 0L

    /**
     * Static accessors let code outside the class, including Java callers, reach the binding, both
     * view models and scrollToAudio.
     */
    companion object {
        @JvmStatic
        fun bindingOf(activity: InternetRadioActivity) = activity.binding

        @JvmStatic
        fun playingViewModelOf(activity: InternetRadioActivity) = activity.playingViewModel

        @JvmStatic
        fun radioViewModelOf(activity: InternetRadioActivity) = activity.radioViewModel

        @JvmStatic
        fun scrollToAudioOf(activity: InternetRadioActivity, mediaId: String?) = activity.scrollToAudio(mediaId)

        /**
         * A null context does nothing. A non-activity context gets FLAG_ACTIVITY_NEW_TASK, which
         * Android requires when starting an activity outside an activity task.
         */
        @JvmStatic
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(context, InternetRadioActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Position 0 is the centred page and ±1 are its neighbours. At position 0.5 the cover scales
     * to 0.9 and moves by -0.16 page widths, while the text views move 200 px. Views missing from
     * a page are skipped by the safe calls.
     */
    class PageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Shrinks linearly with distance, from 1 at the centre to 0.8 at one page away.
            val scale = 1f - 0.2f * Math.abs(position)
            val coverView = page.findViewById<View>(R.id.cover)
            val coverBackgroundView = page.findViewById<View>(R.id.ripple_background)
            // The negative sign pulls a neighbour's cover back toward the centre. A page at
            // position 1 has its cover moved left by 0.32 of its width, so part of it shows beside
            // the current page.
            val translationValue = -page.width * 0.32f * position

            coverView?.translationX = translationValue
            coverBackgroundView?.translationX = translationValue

            coverView?.scaleX = scale
            coverView?.scaleY = scale
            coverBackgroundView?.scaleX = scale
            coverBackgroundView?.scaleY = scale

            val radioNameView = page.findViewById<View>(R.id.radio_name)
            val liveNameView = page.findViewById<View>(R.id.live_name)
            val authorLogoView = page.findViewById<View>(R.id.authorLogo)
            val authorNameView = page.findViewById<View>(R.id.authorName)

            // The text moves 400 px per page of offset and in the same direction as the page, so
            // it slides away faster than the cover.
            radioNameView?.translationX = 400 * position
            liveNameView?.translationX = 400 * position
            authorLogoView?.translationX = 400 * position
            authorNameView?.translationX = 400 * position

        }
    }

    override fun getViewModel(): BaseLoadStateViewModel = radioViewModel

    /**
     * Reloads only when the connection reports true. Keeping a single instance lets removeObserver
     * drop an earlier registration before observe adds it again.
     */
    private val retryObserver = Observer<Boolean> { connected ->
        if (connected) {
            radioViewModel.loadData()
        }
    }

    /**
     * A retry waits for the next connectivity value instead of loading at once. Removing first
     * leaves at most one registration of retryObserver.
     */
    override fun onRetry() {
        playingViewModel.isConnected.removeObserver(retryObserver)
        playingViewModel.isConnected.observe(this, retryObserver)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled. A missing "title" extra leaves the
        // current label unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val result = data?.getStringExtra("title")
            if (result != null) {
                binding.popularRadio.text = result
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInternetRadioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribes before posting, so this activity also receives its own type-31 message, which
        // it ignores. Any message of another type finishes this screen.
        disposables.add(
            MessageEvent.observe().subscribe {
                if (it.type != 31) {
                    finish()
                }
            }
        )

        MessageEvent(31).post()
        initLoadService()

        AppUtils.setStatusBarTranslucent(this, 75, binding.statusBarHolder)
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC


        binding.viewpager.run {
            // Keeps the neighbouring pages laid out so the transformer can show them beside the
            // current one.
            offscreenPageLimit = 1
            setPageTransformer(pageTransformer)
            // ViewPager2 hosts its pages in an inner RecyclerView at child 0. Turning off clipping
            // lets the scaled and shifted neighbours draw outside its bounds.
            var recyclerView = getChildAt(0) as RecyclerView
            recyclerView.apply {
                val padding = 0
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                clipChildren = false
            }
            adapter = viewpagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // True only between a drag starting and the scroll going idle. setCurrentItem
                // calls from scrollToAudio never drag, so they change the page without starting
                // playback again.
                private var scrollByUser = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            scrollByUser = false
                        }

                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            scrollByUser = true
                        }
                    }

                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (scrollByUser) {
                        lastPageChangeTime = System.currentTimeMillis()
                        // Pages are indexed by publicQueue, the same list given to the adapter.
                        // getOrNull returns null when the position is past the queue's end.
                        val audio = playingViewModel.publicQueue.value?.getOrNull(position)
                        audio?.id?.let {
                            playingViewModel.connection.transportControls.playFromMediaId(
                                it,
                                Bundle()
                            )
                        }
                    }
                    // Runs for every selection, including programmatic ones, so the save state and
                    // bit-rate text follow the visible page.
                    val cv = playingViewModel.publicQueue.value?.getOrNull(position)
                    cv?.let {
                        setSavedState(binding.save, it.isSaved)
                        binding.bitTate.text = formatTrafficPerMinute(it.frameRate)
                    }
                }
            })
        }

        binding.location.text = CityManager.getInstance().currentCity.name
        binding.position.text = formatDuration(0)

        // ConnectionEvents are moved to the main thread before LocationUpdater gets them. Stream
        // errors go to ErrorIgnorer.INSTANCE.
        disposables.add(
            EventBus.InstanceHolder.instance.observe(ConnectionEvent::class.java)
                .compose<ConnectionEvent> { observeOnMainFlowable(it) as org.reactivestreams.Publisher<ConnectionEvent> }
                .subscribe(
                    LocationUpdater<Any>(this),
                    ErrorIgnorer.INSTANCE
                )
        )

        // Playback is cleared unless the source type is 31 or -1.
        if (playingViewModel.sourceType != 31
                && playingViewModel.sourceType != -1)
            playingViewModel.clearPlayback()

        binding.refreshLayout.run {
            // 禁用越界回弹
            setEnableOverScrollBounce(false)
            setFooterHeight(130f)
            setDragRate(1f)
            // Pulling past the end runs InternetRadioRefreshListener. Load-more is turned on only
            // while the queue holds more than one item.
            setOnLoadMoreListener(InternetRadioRefreshListener(binding, this@InternetRadioActivity))
        }

        // One listener class serves all eight controls, told apart by the index 0 to 7 passed with
        // this activity.
        binding.selectDataTrack.root.setOnClickListener(InternetRadioClickListener(0,this))
        binding.ivBack.setOnClickListener(InternetRadioClickListener(1,this))
        binding.location.setOnClickListener(InternetRadioClickListener(2,this))
        binding.save.setOnClickListener(InternetRadioClickListener(3,this))
        binding.popularRadio.setOnClickListener(InternetRadioClickListener(4,this))
        binding.previous.setOnClickListener(InternetRadioClickListener(5,this))
        binding.play.setOnClickListener(InternetRadioClickListener(6,this))
        binding.next.setOnClickListener(InternetRadioClickListener(7,this))
        // 正在播放的ui信息发生变化
        playingViewModel.nowPlayingInfo.observe(this)
        {
            updateUi(it)
        }



        playingViewModel.playingFlag.observe(this) {
            binding.play.setImageResource(
                if (it) R.drawable.ic_pause_white_56dp else R.drawable.ic_play_white_56dp
            )
        }

        playingViewModel.progressPair.observe(this) {
            binding.position.text = formatDuration(it.second)
        }

        // Tips show at most once per activity instance, guarded by tipShown, and are chosen by two
        // preferences. First run: first=true and _2=false, so only the popular-radio tip shows,
        // then _2 is set true and first false. On the next instance only the cities tip shows and
        // _2 is cleared. After that, neither shows.
        playingViewModel.publicQueue.observe(this, object : Observer<List<AudioCommon>> {
            override fun onChanged(list: List<AudioCommon>) {
                if (list.isNotEmpty()) {
                    radioViewModel.loadState.value = 0
                    if (radioViewModel.loadState.value == 0 && !tipShown) {
                        tipShown = true
                        var first = getRadioPrefs().getBoolean("InternetRadioActivity_first", true)
                        if (radioViewModel.loadState.value == 0
                            && getRadioPrefs().getBoolean("InternetRadioActivity_2", false)) {
                            val tip = LayoutInternetTipBinding.inflate(
                                LayoutInflater.from(this@InternetRadioActivity), null, false
                            )
                            val tipId = R.string.cities_tip
                            tip.root.setText(tipId)
                            val popupWindow = PopupWindow(tip.root,
                                WRAP_CONTENT,
                                WRAP_CONTENT)
                            popupWindow.isOutsideTouchable = true
                            popupWindow.setBackgroundDrawable(ColorDrawable(0))
                            popupWindow.isFocusable = false
                            // Posting to the anchor's queue delays the drop-down until the anchor
                            // has handled its pending layout work.
                            binding.location.post(
                                PopupDropDownRunnable(this@InternetRadioActivity,
                                    popupWindow)
                            )
                            getRadioPrefs().edit().putBoolean("InternetRadioActivity_2", false)
                                .apply()
                        }
                        if (first) {
                            val tip = LayoutInternetTipBinding.inflate(
                                LayoutInflater.from(this@InternetRadioActivity), null, false
                            )

                            val popupWindow = PopupWindow(tip.root,
                                WRAP_CONTENT,
                                WRAP_CONTENT)
                            popupWindow.isOutsideTouchable = true
                            popupWindow.setBackgroundDrawable(ColorDrawable(0))
                            popupWindow.isFocusable = false
                            binding.popularRadio.post(PopupDropDownAltRunnable(this@InternetRadioActivity,
                                popupWindow))
                            getRadioPrefs().edit().putBoolean("InternetRadioActivity_2", true)
                                .apply()
                            getRadioPrefs().edit().putBoolean("InternetRadioActivity_first", false)
                                .apply()
                        }
                    }
                }
                // A single station gives nothing to load more, so the gesture is turned off.
                binding.refreshLayout.setEnableLoadMore(list.size > 1)
                // Afterwards updateUi scrolls to the playing item again, because the new list may
                // put it at a different index.
                viewpagerAdapter.submitList(list, PlaybackIdUpdater(this@InternetRadioActivity))
                updateUi(playingViewModel.nowPlayingInfo.value)
            }
        })
        playingViewModel.currentAudio.observe(this) {
            // Clears the text when there is no current audio.
            binding.bitTate.text = it?.let { audio -> formatTrafficPerMinute(audio.frameRate) }
        }
        // Uses the same selection rule as updateUi. A null code rate hides the data-track selector
        // instead of showing stale values.
        playingViewModel.rateLevel.observe(this) {
            val codeRate = playingViewModel.selectRadioCodeRate(playingViewModel.currentAudio.value?.radioCodeRates)
            codeRate?.let {
                binding.selectDataTrack.root.visibility  = View.VISIBLE
                binding.selectDataTrack.dataName.text = it.description
                binding.selectDataTrack.tvSpeed.text  = formatTrafficPerHour(it.codeRate.toLong())
            } ?: let {
                binding.selectDataTrack.root.visibility  = View.GONE
            }
        }
        radioViewModel.audioData.observe(this, object : Observer<List<Audio>?> {
            override fun onChanged(value: List<Audio>?) {
                // A null list is ignored. Each non-null list replaces the playback queue as type
                // 31 through setQueueAndPlay.
                value?.let {
                    PlayingStateViewModel.setQueueAndPlay(
                        playingViewModel,
                        null,
                        it,
                        type = 31
                    )
                }
            }
        })
        // 推荐在线电台的结果
        radioViewModel.recommendedAudios.observe(this){
            // Null or empty results change nothing. With results [A,B,C] and B playing,
            // refreshList becomes [A,C], the queue becomes [B,A,C], and both are sent in the
            // bundle.
            if (it != null){
                val playingRadioViewModel = playingViewModel
                if (it.isNotEmpty()) {

                    val refreshList = ArrayList<AudioData>()

                    val currentAudio = playingRadioViewModel.currentAudio.value
                    val currentAudioData = currentAudio?.let { c ->
                        AudioMappers.toAudioData(AudioMappers.toAudio(c))
                    }
                    refreshList.addAll(it.map { AudioMappers.toAudioData(it) }.filter { it.audioId != currentAudioData?.audioId })
                    val b = Bundle()
                    // Rebuilds the local queue in place before sending the action, so it matches
                    // the list the player receives.
                    playingRadioViewModel.queue.clear()
                    playingRadioViewModel.queue.addAll(it.filter { it.id != currentAudioData?.audioId }
                            .map { AudioMappers.toAudioCommon(it, 31) })
                    currentAudio?.let { c ->
                        playingRadioViewModel.queue.add(0, c)
                    }

                    b.putParcelableArrayList("refreshList", refreshList)
                    b.putParcelable("currentAudioData", currentAudioData)
                    playingRadioViewModel.connection.sendCustomAction(
                        "internetRadioRefresh", b)
                }
            }
        }
        // Runs after every observer above is registered, so data produced by the first load is not
        // missed.
        loadContent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 进行内容更新
        loadContent()
    }

    /**
     * For type-31 playback, a refresh happens if the queue has at most one item, the city changed,
     * or more time than refreshTime has passed since CityManager's timestamp. Otherwise the load
     * waits for connectivity through retryObserver.
     */
    private fun loadContent() {
        if (playingViewModel.sourceType == 31) {
            if (playingViewModel.queue.size <= 1
                || CityManager.getInstance().cityChanged || System.currentTimeMillis() - CityManager.getInstance().timestamp > refreshTime) {
                // 刷新数据
                requestRefresh()
            }
            // Falls back to the built-in popular-radio label when no list id is set.
            binding.popularRadio.text = playingViewModel.currentListId ?: getString(R.string.popular_radio)
            radioViewModel.loadState.postValue(0)

        } else {
            // Stamping the time here makes the next loadContent measure the refresh interval from
            // this load.
            CityManager.getInstance().timestamp = System.currentTimeMillis()
            playingViewModel.isConnected.removeObserver(retryObserver)
            playingViewModel.isConnected.observe(this, retryObserver)
        }

        // Copies saved flags onto the queued items. Items with no entry, or a null entry, keep
        // their isSaved value. The save button then reflects the current audio's entry, which may
        // be missing.
        FavoritesRepository.getInstance().favoritesLive
                .observe(this, Observer<Map<String, Boolean?>> { savedMap: Map<String, Boolean?> ->
                    val queue = playingViewModel.publicQueue.value
                    queue?.let {
                        for (cv in queue) {
                            val ev = savedMap[cv.id]
                            if (ev != null) {
                                cv.isSaved = ev == true
                            }
                        }
                    }
                    setSavedState(binding.save, savedMap[playingViewModel.currentAudio.value?.id])
                })
    }

    /**
     * Clearing the city flag and stamping the time before the request stops loadContent from
     * asking for another refresh within the interval.
     */
    fun requestRefresh() {
        CityManager.getInstance().cityChanged = false
        CityManager.getInstance().timestamp = System.currentTimeMillis()
        radioViewModel.requestRefresh(playingViewModel.listCategory)
    }

    /**
     * Belongs to each activity instance, so a recreated activity checks the tip preferences again.
     */
    private var tipShown = false

    /**
     * Null metadata leaves the whole UI unchanged.
     */
    private fun updateUi(metadata: NowPlayingMetadata?){
        metadata?.let {
            scrollToAudio(it.mediaId)
            binding.progress.visibility = if (it.isBuffering) View.VISIBLE else View.GONE

            val codeRate = playingViewModel.selectRadioCodeRate(playingViewModel.currentAudio.value?.radioCodeRates)
            codeRate?.let {
                binding.selectDataTrack.root.visibility  = View.VISIBLE
                binding.selectDataTrack.dataName.text = it.description
                binding.selectDataTrack.tvSpeed.text  = formatTrafficPerHour(it.codeRate.toLong())
            } ?: let {
                binding.selectDataTrack.root.visibility  = View.GONE
            }
            // Disabled skip buttons are dimmed to half opacity as well as made unclickable.
            binding.previous.isEnabled = it.skipToPreviousEnabled
            binding.previous.alpha = if (it.skipToPreviousEnabled) 1f else 0.5f

            binding.next.isEnabled = it.skipToNextEnabled
            binding.next.alpha = if (it.skipToNextEnabled) 1f else 0.5f

            binding.background.loadImage(playingViewModel.currentAudio.value?.cover)
        }
    }

    /**
     * Does nothing while the user is dragging or the pager is settling, so it never interrupts a
     * manual swipe. TextUtils.equals treats two nulls as equal, and if an id appears more than
     * once the last match wins because the loop keeps going.
     */
    fun scrollToAudio(mediaId: String?) {
        // 用户未手动滑动页面
        if (binding.viewpager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            playingViewModel.publicQueue.value?.forEachIndexed { index, audioCommon ->
                if (TextUtils.equals(mediaId, audioCommon.id)) {
                    binding.viewpager.setCurrentItem(index, false)
                }
            }
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this is already set when
     * onCreate passes it to setPageTransformer, even though it is declared later.
     */
    private val pageTransformer = PageTransformer()

}
