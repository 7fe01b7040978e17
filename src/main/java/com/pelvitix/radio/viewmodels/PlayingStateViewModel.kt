/*
 * Tracks what the media service connection is playing and exposes it to screens as LiveData, while
 * sending analytics events for start, first frame, play, pause and listened progress. The init
 * block subscribes to the media browser and observes playback state, metadata, audio session,
 * player and downloaded episodes with observeForever, and onCleared removes those same
 * registrations. The playback-state and metadata observers pick currentAudio out of queue by media
 * id, rebuild queueLiveData with per-item playing flags, and pass each state to
 * reportPlaybackEvent. reportPlaybackEvent keeps timestamps and last-reported ids so that each
 * event is sent once per item. setQueueAndPlay replaces or reuses the queue and hands the service
 * a bundle of items whose urls come from selectRadioCodeRate.
 */
package com.pelvitix.radio.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.core.math.MathUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import lib.app.common.base.App2
import app.radio.common.event.NetworkChangeEvent
import app.report.ReportItem
import app.common.EventBus
import app.common.ForegroundDetector
import app.common.NetworkMonitor
import app.common.NetworkUtils
import app.common.CommonUtilsKt.getRadioPrefs
import app.common.CommonUtilsKt.getSettingsPrefs
import app.main.player.state.PlayHistory
import app.favorites.PlaybackEventListener
import app.favorites.ProgressTicker
import app.player.ui.NowPlayingMetadata
import app.player.ui.AudioMappers
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.disposables.Disposable
import com.example.android.uamp.common.MusicServiceConnection.EMPTY_PLAYBACK_STATE
import com.example.android.uamp.common.MusicServiceConnection.NOTHING_PLAYING
import com.example.android.uamp.common.MusicServiceConnection as PlaybackConnection
import download.util.RadioUtils
import com.example.android.uamp.media.data.AudioData
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.data.EpisodesBean
import com.pelvitix.radio.db.DBManager
import com.pelvitix.radio.download.DataAlert
import com.pelvitix.radio.fragments.EpisodePlayingActivity
import com.pelvitix.radio.fragments.InternetRadioActivity
import com.pelvitix.radio.fragments.RadioPlayingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.net.toUri

/**
 * Uses setValue on several LiveData fields and registers observeForever observers, so construction
 * and these methods are expected on the main thread; connection is the single source of playback
 * state and metadata.
 */
class PlayingStateViewModel(application: Application, @JvmField val connection: PlaybackConnection) : AndroidViewModel(application) {


    val app get() = getApplication<Application>()

    /**
     * Stays -1 until setQueueAndPlay sets it, and returns to -1 when the browser's children leave
     * no queue item.
     */
    @JvmField var sourceType = -1
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set to false in onCleared and never back to true.
     */
    @JvmField var isActive = true

    /**
     * Example: sourceType 2 gives "5"; every other value, including -1 and 31, gives "1".
     */
    fun getSourceCode() = if (sourceType == 2) "5" else "1"

    var currentListId: String? = null

    /**
     * Seeded in init from the "radio_rate_level" preference with default 1; postValue is
     * asynchronous, so selectRadioCodeRate falls back to 1 while the value is still null.
     */
    @JvmField val rateLevel = MutableLiveData<Int>()

    /**
     * A Boolean view of the connection flag that screens can observe.
     */
    @JvmField val isConnected: LiveData<Boolean> =
        connection.isConnected.map(BooleanIdentityFunction::apply)

    /**
     * Band level of the 14 kHz band before it was first changed.
     */
    private var equalizerLevel: Int? = null

    /**
     * Builds a new Equalizer at priority 1000 for each audio session id the connection posts and
     * applies the band rule at once; a mapped LiveData only computes while observed, which is why
     * init attaches equalizerObserver.
     */
    private val equalizerData: LiveData<Equalizer> = connection.audioSessionId.map {
        val equalizer = Equalizer(1000, it)
        applyEqualizerLevel(equalizer)
        equalizer
    }

    /**
     * Does nothing itself; it keeps equalizerData active so that metadataObserver can read a
     * current equalizer from its value.
     */
    private val equalizerObserver = Observer<Equalizer> { }

    /**
     * Adjusts the 14 kHz band: streams whose url ends in "a3" get a fixed cut,
     * all others get the original level back.
     */
    private fun applyEqualizerLevel(equalizer: Equalizer?) {
        if (equalizer != null) {
            val bandSize = equalizer.numberOfBands
            val range = equalizer.bandLevelRange
            val minLevel = range[0]
            val maxLevel = equalizer.bandLevelRange[1]
            for (i in 0 until bandSize) {
                val index = i.toShort()
                // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz and a band
                // centred at 14 kHz reads exactly 14000; no other band is touched.
                val centreFreq = equalizer.getCenterFreq(index) / 1000
                if (centreFreq == 14000) {
                    // Captured only on the first match, so later calls restore the untouched level
                    // and never the cut they applied.
                    if (this.equalizerLevel == null) {
                        this.equalizerLevel = equalizer.getBandLevel(index).toInt()
                    }
                    // The choice depends on whichever item is current when the metadata or the
                    // audio session changes.
                    if (currentAudio.value?.playUrl?.endsWith("a3") == true) {
                        // The band level is in millibels and is clamped into the device range; for
                        // a range of -1500..1500 this sets -1300, and for a minimum of -1200 it
                        // sets -1200.
                        equalizer.setBandLevel(
                            index,
                            MathUtils.clamp(-1300, minLevel.toInt(), maxLevel.toInt()).toShort()
                        )
                    } else {
                        equalizer.setBandLevel(
                            index,
                            MathUtils.clamp(
                                this.equalizerLevel ?: 0,
                                minLevel.toInt(),
                                maxLevel.toInt()
                            ).toShort()
                        )
                    }
                    // Stops at the first band centred at 14 kHz.
                    return
                }
            }
        }
    }

    /**
     * Id of the item whose listening time is being timed; reassigned at the end of every
     * reportPlaybackEvent call.
     */
    @JvmField var playingId: String? = null

    @JvmField val playerType: String = "player"

    /**
     * Set together with firstFrameStartTime when an item first buffers; a PLAYING state for the
     * same id turns the pair into a first_frame event.
     */
    private var firstFrameId: String? = null

    private var firstFrameStartTime = 0L

    /**
     * Last id sent as start_play, so repeated BUFFERING and PLAYING states for one item send a
     * single start event.
     */
    private var startPlayId: String? = null

    /**
     * When non-zero, reportStartPlay first sends first_frame measured from this time before it
     * moves to a new item, and then clears it.
     */
    @JvmField var playStartTime = 0L

    /**
     * Time PLAYING began; every reportProgress call resets it to 0, so one interval is never
     * reported twice.
     */
    @JvmField var progressStartTime = 0L


    /**
     * Guards reportFirstFrame against a second event for the same id.
     */
    private var reportedFirstFrameId: String? = null

    /**
     * playStartedId and pausedId alternate: a play event clears pausedId and a pause event clears
     * playStartedId, so play and pause events alternate for an item.
     */
    private var playStartedId: String? = null

    private var pausedId: String? = null

    /**
     * Once the data alert is confirmed it stays true for the life of this view model, and the
     * alert is not shown again.
     */
    var allowDataPlay = false
    /**
     * Stops a second alert from being stacked while one is open; cleared on confirm or dismiss.
     */
    var dataDialogShowing = false

    /**
     * Latest list from the downloaded-episodes observer, null until its first emission;
     * setQueueAndPlay reads local file paths from it.
     */
    var downloadedEpisodes: List<EpisodesBean>? = null

    /**
     * Plain list used for id and index lookups; queueLiveData carries copies of these items with
     * their isPlaying flags set.
     */
    @JvmField val queue: MutableList<AudioCommon> = mutableListOf()

    @JvmField var currentAudio = MutableLiveData<AudioCommon?>()
    @JvmField val isPlaying = MutableLiveData<Boolean>()

    @JvmField val nowPlayingInfo = MutableLiveData<NowPlayingMetadata>()

    @JvmField val progressPair = MutableLiveData<Pair<Long, Long>>()

    @JvmField val playingFlag = MutableLiveData<Boolean>()

    /**
     * Last state seen by playbackObserver; showDataWarningIfNeeded reads it instead of the
     * connection.
     */
    @JvmField var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
    var listCategory: String? = null

    private val queueLiveData = MutableLiveData<List<AudioCommon>>()
    val publicQueue : LiveData<List<AudioCommon>> get() = queueLiveData

    /**
     * If mediaId is already loaded and prepared, autoPlay toggles it: while playing, sourceType 2
     * pauses, while any other type closes the progress interval, reports a pause and sends "stop";
     * while paused with a play action available, it resumes. A different id selects that item from
     * queue, closes the running interval and asks the service to play it. With autoPlay false an
     * already-loaded item is left as it is.
     */
    @JvmOverloads
    fun playMediaId(mediaId: String, autoPlay: Boolean = true) {
        val nowPlaying = connection.metadata.value
        val transportControls = connection.transportControls

        val playbackState = connection.playbackState.value
        // Stopped, none and error count as not prepared, so the same id is started again through
        // playFromMediaId.
        val enabled =
            playbackState != null
                && (playbackState.state in arrayOf(
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_PAUSED
            ))
        val isPrepared = enabled

        if (isPrepared && mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            if (autoPlay) {
                connection.playbackState.value?.let {
                    when {
                        it.state == PlaybackStateCompat.STATE_PLAYING -> {
                            if (sourceType == 2) {
                                transportControls.pause()
                            } else {
                                val audioCommon = currentAudio.value
                                // Progress is only reported when the current item is the one being
                                // timed.
                                if (audioCommon?.id == playingId && progressStartTime > 0) {
                                    reportProgress(
                                        System.currentTimeMillis() - progressStartTime,
                                        playingId
                                    )
                                }
                                reportPause(currentAudio.value)
                                connection.sendCommand("stop", null)
                            }
                        }
                        (it.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && it.state == PlaybackStateCompat.STATE_PAUSED) -> transportControls.play()
                    }
                }
            }
        } else {
            // currentAudio becomes null when the id is not in queue.
            val audioCommon = queue.firstOrNull { it.id == mediaId }
            if (currentAudio.value != audioCommon) {
                currentAudio.value = audioCommon
            }
            if (playingId != null && progressStartTime > 0) {
                reportProgress(System.currentTimeMillis() - progressStartTime, playingId)
            }
            // Passes no extras, so the service must already hold the list that setQueueAndPlay
            // sent.
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    /**
     * Sends at most one pause event per item until a play event clears pausedId; a null item sends
     * nothing.
     */
    fun reportPause(audioCommon: AudioCommon?) {
        if (audioCommon == null) return
        val builder = ReportItem.Builder()
        if (pausedId == audioCommon.id) return
        // For sourceType 31 the event also carries listCategory as channelId, with "popular" when
        // it is null.
        if (sourceType == 31) {
            builder.channelId = listCategory ?: "popular"
        }
        builder.itemId = audioCommon.id
        builder.action = "pause"
        builder.actionParam = buildStatsParams()
        builder.sourceType = getSourceCode()
        builder.refer = playerType
        RadioUtils.reportNewsEvent(builder.build())
        pausedId = audioCommon.id
        playStartedId = null
    }

    /**
     * Stops playback and asks the user before streaming over mobile data.
     */
    fun showDataWarningIfNeeded() {
        // Avoids stacking a second alert while one is open.
        if (dataDialogShowing) return
        // An item with a local file path counts as offline and never triggers the alert.
        val isOfflineAudio = currentAudio.value?.localFilePath?.isNotEmpty()
        if (allowDataPlay == false && isOfflineAudio != true
            && playbackState.state == PlaybackStateCompat.STATE_PLAYING
        ) {
            // Warns only when the network type from NetworkMonitor matches neither of the two
            // literal strings compared here.
            if (!TextUtils.equals(
                    "WIFI",
                    NetworkMonitor.getInstance().networkType
                )
            ) {
                if (!TextUtils.equals(
                        "UNKOWN",
                        NetworkMonitor.getInstance().networkType
                    )
                ) {
                    // Users can turn the alert off in settings; it is on by default.
                    val showDataAlert =
                        getSettingsPrefs().getBoolean("key_setting_data_reminder", true)
                    if (!showDataAlert) {
                        return
                    }
                    // The alert needs a foreground activity to attach to; without one, playback
                    // goes on unchanged.
                    val activity = ForegroundDetector.getOrInit(App2.instance)
                        .currentActivity
                    if (activity != null) {
                        // Playback is stopped before asking, and onConfirm resumes it with play.
                        connection.transportControls.stop()
                        dataDialogShowing = true
                        DataAlert(
                            activity,
                            "data_play",
                            object : DataAlert.ConfirmListener {

                                override fun onConfirm() {
                                    allowDataPlay = true
                                    dataDialogShowing = false
                                    connection.transportControls.play()
                                }
                            }
                        ).apply {
                            setCanceledOnTouchOutside(false)
                            // Dismissing without confirming leaves playback stopped and
                            // allowDataPlay false, so the next trigger asks again.
                            setOnDismissListener {
                                dataDialogShowing = false
                            }
                            // Does not show the alert on an activity that is finishing.
                            if (!activity.isFinishing) {
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the state is stored first, because updateStateForMetadata and
     * showDataWarningIfNeeded read the field; next come the queue flags, then the timing events,
     * and last the play and pause events found by queue index.
     */
    private val playbackObserver = Observer<PlaybackStateCompat> { state ->
        playbackState = state ?: EMPTY_PLAYBACK_STATE
        // True while buffering, playing or paused, which counts as loaded rather than actually
        // audible.
        isPlaying.postValue(playbackState.state.let {
            it == PlaybackStateCompat.STATE_BUFFERING ||
                it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_PAUSED
        })
        val metadata = connection.metadata.value ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            queue.let {
                // Refreshing the queue also posts nowPlayingInfo, playingFlag and history as side
                // effects of updateStateForMetadata.
                queueLiveData.value = it.updateStateForMetadata(playbackState, metadata)
            }
        }
        reportPlaybackEvent(playbackState, metadata, currentAudio)

        val metadataCompat = playbackState
        // activeQueueItemId is used as an index into queue, so this expects the service queue in
        // the same order; getOrNull gives null for -1 or for an index out of range, and then no
        // play or pause event is sent.
        val queueId = metadataCompat.activeQueueItemId
        val audioCommon = queue.getOrNull(queueId.toInt())
        audioCommon?.let {
            when (metadataCompat.state) {
                PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_ERROR -> {
                    playStartedId = null
                    pausedId = null
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    reportPause(audioCommon)
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    ReportItem.Builder().apply {
                        // return@let leaves the whole let block, so a repeated PLAYING state for
                        // the same id sends nothing.
                        if (playStartedId == audioCommon.id) return@let
                        if (this@PlayingStateViewModel.sourceType == 31) {
                            channelId = listCategory ?: "popular"
                        }
                        itemId = audioCommon.id
                        action = "play"
                        actionParam = buildStatsParams()
                        sourceType = getSourceCode()
                        refer = playerType
                        RadioUtils.reportNewsEvent(build())
                        playStartedId = audioCommon.id
                        pausedId = null
                    }
                }
            }
        }
    }

    /**
     * Syncs currentAudio to the metadata's media id, refreshes the queue flags, reports timing,
     * and reapplies the equalizer rule because that rule depends on the current item's url. A
     * missing or empty id leaves currentAudio and the queue as they are.
     */
    private val metadataObserver = Observer<MediaMetadataCompat> { metadata ->
        val state = connection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        val safeMetadata = metadata ?: NOTHING_PLAYING
        if (!safeMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()) {
            val currentPlaying = queue.firstOrNull {
                it.id == safeMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            }
            if (currentAudio.value != currentPlaying) {
                currentAudio.value = currentPlaying
            }
            queueLiveData.value = queue.updateStateForMetadata(state, safeMetadata)
        }
        reportPlaybackEvent(state, safeMetadata, currentAudio)
        applyEqualizerLevel(equalizerData.value)
    }

    /**
     * Keeps only queue items whose ids appear among the service's children, in queue order; for
     * example, queue [a, b, c] with children [c, a] becomes [a, c].
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaBrowserCompat.MediaItem>
        ) {
            val itemsList = queue.filter { audio ->
                children.any { it.mediaId == audio.id }
            }
            queueLiveData.value = itemsList
            queue.clear()
            queue.addAll(itemsList)
            if (queue.isEmpty()) {
                sourceType = -1
            }
        }
    }

    private val playbackEventListener = PlaybackEventListener(this)

    /**
     * Adds playbackEventListener to each non-null player the connection emits.
     */
    private val playbackEventsForwarder = Observer<ExoPlayer?> {
        it?.addListener(playbackEventListener)
    }

    /**
     * Assigned in init and disposed in onCleared.
     */
    private lateinit var networkChanges: Disposable

    /**
     * Observed forever from init so that downloadedEpisodes stays current.
     */
    private val downloadedData = DBManager.getInstance(app).episodesDao.getDownloadedFullList()

    private val downloadedObserver = Observer<List<EpisodesBean>?> {
        downloadedEpisodes = it
    }

    init {
        rateLevel.postValue(getRadioPrefs().getInt("radio_rate_level", 1))
        progressPair.postValue(Pair(0L, 0L))
        playingFlag.postValue(false)
        connection.mediaBrowser.subscribe("com.pelvitix.radio", subscriptionCallback)
        connection.playbackState.observeForever(playbackObserver)
        connection.metadata.observeForever(metadataObserver)
        equalizerData.observeForever(equalizerObserver)
        // Schedules a ProgressTicker on the main looper after 500 ms.
        mainHandler.postDelayed(ProgressTicker(this), 500)
        connection.playbackEvents.observeForever(playbackEventsForwarder)
        // Every network change event checks again whether the mobile data alert is needed.
        networkChanges = EventBus.InstanceHolder.instance.observe(NetworkChangeEvent::class.java).subscribe {
            showDataWarningIfNeeded()
        }
        downloadedData.observeForever(downloadedObserver)
    }


    /**
     * Closes the running progress interval before clearing currentAudio, then sends the "clear"
     * command with an empty Bundle.
     */
    fun clearPlayback() {
        if (playingId != null && progressStartTime > 0) {
            reportProgress(System.currentTimeMillis() - progressStartTime, playingId)
        }
        currentAudio.value = null
        connection.sendCommand("clear", Bundle())
    }

    /**
     * Resets the timer before the length check, so intervals under 100 ms are dropped without an
     * event; for example, 80 ms sends nothing and still clears progressStartTime.
     */
    fun reportProgress(duration: Long, audioId: String?) {
        progressStartTime = 0L
        if (duration < 100) return
        val builder = ReportItem.Builder()
        builder.action = "progress"
        builder.itemId = audioId
        builder.intervalTime = duration
        builder.actionParam = buildStatsParams()
        builder.sourceType = getSourceCode()
        builder.refer = playerType
        RadioUtils.reportNewsEvent(builder.build())
    }

    /**
     * Sends start_play once for each new non-null id; when a playStartTime is pending, it first
     * reports first_frame for the current audio and clears both first-frame timers.
     */
    fun reportStartPlay(mediaId: String?) {
        if (startPlayId != mediaId && mediaId != null) {
            if (playStartTime != 0L) {
                reportFirstFrame(
                    System.currentTimeMillis() - playStartTime,
                    currentAudio.value?.id
                )
                firstFrameStartTime = 0L
                playStartTime = 0L
            }
            startPlayId = mediaId
            val builder = ReportItem.Builder()
            builder.action = "start_play"
            builder.itemId = startPlayId
            builder.actionParam = buildStatsParams()
            builder.sourceType = getSourceCode()
            builder.refer = playerType
            RadioUtils.reportNewsEvent(builder.build())
        }
    }

    /**
     * Suppresses a repeat for the same id until first_frame has been reported for a different id.
     */
    fun reportFirstFrame(duration: Long, audioId: String?) {
        if (reportedFirstFrameId == audioId) return
        val builder = ReportItem.Builder()
        builder.action = "first_frame"
        builder.itemId = audioId
        builder.intervalTime = duration
        builder.actionParam = buildStatsParams()
        builder.sourceType = getSourceCode()
        builder.refer = playerType
        RadioUtils.reportNewsEvent(builder.build())
        reportedFirstFrameId = audioId
    }

    /**
     * Example: in the foreground with no headset, no bluetooth, no local file and chosen rate
     * level 2, the result is "front=1&net=<type>&cache=0&device=2&level=2". A wired headset wins
     * over bluetooth, and with no rate the template writes "level=null".
     */
    fun buildStatsParams(): String {
        val builder = StringBuilder()
        builder.append("front=" + (if (ForegroundDetector.requireInstance().isForeground) 1 else 0))
        builder.append("&")
        builder.append("net=" + NetworkUtils.getNetworkType())
        builder.append("&")
        builder.append("cache=" + (if (currentAudio.value?.localFilePath.isNullOrEmpty()) 0 else 1))
        builder.append("&")
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when {
            audioManager.isWiredHeadsetOn -> builder.append("device=0")
            audioManager.isBluetoothA2dpOn -> builder.append("device=1")
            else -> builder.append("device=2")
        }
        if (sourceType == 31) {
            builder.append("&int_radio")
        }
        if (currentAudio.value?.playUrl?.startsWith("asset") == true) {
            builder.append("&pre")
        }
        val rateBean = selectRadioCodeRate(currentAudio.value?.radioCodeRates)
        return builder.append("&level=${rateBean?.level}").toString()
    }

    /**
     * Picks the rate matching the preferred level; otherwise the next lower one on WIFI
     * and the next higher one elsewhere.
     */
    fun selectRadioCodeRate(rates: ArrayList<Audio.RadioCodeRatesBean>?): Audio.RadioCodeRatesBean? {
        if (rates.isNullOrEmpty()) {
            return null
        }
        // A single rate is returned whatever its level.
        if (rates.size == 1) {
            return rates[0]
        }
        val level = rateLevel.value ?: 1
        val matched = rates.firstOrNull { it.level == level }
        if (matched != null) {
            return matched
        }
        if (TextUtils.equals("WIFI", NetworkMonitor.getInstance().networkType)) {
            // Example: levels [1, 3, 4] with preferred level 2 on WIFI sort as [4, 3, 1], and the
            // first below 2 is 1; on other networks they sort as [1, 3, 4], and the first above 2
            // is 3.
            val sorted = rates.sortedWith(RateLevelComparator.DESCENDING)
            for (rate in sorted) {
                if (rate.level < level) {
                    return rate
                }
            }
            // With no lower level this returns the highest one; for example, preferred 0 with [1,
            // 3] gives 3.
            return sorted.first()
        }
        val sorted = rates.sortedWith(RateLevelComparator.ASCENDING)
        for (rate in sorted) {
            if (rate.level > level) {
                return rate
            }
        }
        // With no higher level this returns the lowest one; for example, preferred 5 with [1, 3]
        // gives 1.
        return sorted.first()
    }

    /**
     * Opens the screen for the current item's mediaType: 2 gets the whole queue mapped to
     * episodes, 31 gets an intent, and 32 gets the item itself; any other type, or no current
     * item, does nothing.
     */
    fun openPlayingPage(context: Context?, from: String?) {
        if (context == null) return
        currentAudio.value?.let {
            when (it.mediaType) {
                2 -> EpisodePlayingActivity.launch(
                    context,
                    AudioMappers.toEpisodesBean(it),
                    queue.map { audio -> AudioMappers.toEpisodesBean(audio) },
                    from
                )
                31 -> {
                    val intent = Intent(context, InternetRadioActivity::class.java)
                    if (context !is Activity) {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                32 -> RadioPlayingActivity.start(context, it.id, AudioMappers.toAudio(it), false)
            }
        }
    }

    /**
     * Example: BUFFERING for item a at t=0 sends start_play and starts the first-frame timer;
     * PLAYING at t=800 sends first_frame of 800 ms and starts progress; PAUSED at t=5800 sends
     * progress of 5000 ms.
     */
    private fun reportPlaybackEvent(
        state: PlaybackStateCompat,
        metadata: MediaMetadataCompat,
        audioCommon: MutableLiveData<AudioCommon?>
    ) {
        when (state.state) {
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> {
                if (audioCommon.value?.id == playingId && progressStartTime > 0) {
                    reportProgress(System.currentTimeMillis() - progressStartTime, playingId)
                }
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                reportStartPlay(audioCommon.value?.id)
                if (audioCommon.value?.id == playingId && progressStartTime > 0) {
                    reportProgress(System.currentTimeMillis() - progressStartTime, playingId)
                }
                progressStartTime = System.currentTimeMillis()
                // first_frame is only sent when the buffering timer was started for this same id.
                if (audioCommon.value?.id == firstFrameId && firstFrameStartTime > 0) {
                    reportFirstFrame(
                        System.currentTimeMillis() - firstFrameStartTime,
                        audioCommon.value?.id
                    )
                    firstFrameStartTime = 0L
                }
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                reportStartPlay(audioCommon.value?.id)
                if (audioCommon.value?.id == playingId && progressStartTime > 0) {
                    reportProgress(System.currentTimeMillis() - progressStartTime, playingId)
                }
                // the first-frame timer starts once per item
                if (audioCommon.value?.id != firstFrameId) {
                    firstFrameStartTime = System.currentTimeMillis()
                    firstFrameId = audioCommon.value?.id
                }
            }
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_ERROR -> {
                if (audioCommon.value?.id == playingId && progressStartTime > 0) {
                    reportProgress(
                        System.currentTimeMillis() - progressStartTime,
                        playingId
                    )
                }
                playingId = null
            }
        }
        // After the switch, playingId follows the current item for every state except NONE, which
        // clears it.
        if (state.state != PlaybackStateCompat.STATE_NONE) {
            playingId = audioCommon.value?.id
        } else {
            playingId = null
        }
    }

    /**
     * Only when the metadata has a non-zero duration and an id does this post nowPlayingInfo and
     * playingFlag, save history while playing, and check the data alert; it always returns copies
     * in which only the item matching the metadata id, while playing or buffering, has isPlaying
     * true.
     */
    private fun List<AudioCommon>.updateStateForMetadata(
        playbackState: PlaybackStateCompat,
        item: MediaMetadataCompat
    ): List<AudioCommon> {
        if (item.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L
            && item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
        ) {
            val isSkipToNextEnabled = (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L
            val isSkipToPrevEnabled = (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L
            val isSeekToEnabled = (playbackState.actions and PlaybackStateCompat.ACTION_SEEK_TO) != 0L
            val mediaId = item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            nowPlayingInfo.postValue(
                NowPlayingMetadata(
                    mediaId,
                    (item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI) ?: "").toUri(),
                    item.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim(),
                    item.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim(),
                    isSeekToEnabled,
                    isSkipToPrevEnabled,
                    isSkipToNextEnabled,
                    item.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                    playbackState.state in arrayOf(
                        PlaybackStateCompat.STATE_BUFFERING,
                        PlaybackStateCompat.STATE_PLAYING,
                        PlaybackStateCompat.STATE_PAUSED
                    ),
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                )
            )

            playingFlag.postValue(playbackState.state == PlaybackStateCompat.STATE_PLAYING)
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // The copy is taken on the calling thread before the coroutine starts, so the IO
                // work reads that copy and not the LiveData.
                val audioCommon = currentAudio.value?.copy()
                viewModelScope.launch(Dispatchers.IO) {
                    PlayHistory.saveHistory(audioCommon)
                }
            }
            showDataWarningIfNeeded()
        }
        return map {
            val isPlaying = it.id == item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
                playbackState.state in arrayOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
            it.copy(isPlaying = isPlaying)
        }
    }


    /**
     * Undoes each registration made in init, removes the listener from the current player and
     * disposes the bus subscription.
     */
    override fun onCleared() {
        super.onCleared()
        connection.playbackState.removeObserver(playbackObserver)
        connection.metadata.removeObserver(metadataObserver)
        equalizerData.removeObserver(equalizerObserver)
        connection.mediaBrowser.unsubscribe("com.pelvitix.radio", subscriptionCallback)
        connection.playbackEvents.removeObserver(playbackEventsForwarder)
        connection.playbackEvents.value?.removeListener(playbackEventListener)
        downloadedData.removeObserver(downloadedObserver)
        networkChanges.dispose()
        isActive = false
    }

    /**
     * Does nothing unless the connection is connected. It sets sourceType and the repeat mode
     * (none for type 2, one otherwise), then builds two parallel lists: AudioData for the service
     * and AudioCommon for queue. If the new list has the same urls as the one already queued, it
     * only refreshes rates and selects the item; otherwise it replaces queue and asks the service
     * to play or prepare.
     */
    companion object {
        @JvmStatic
        fun setQueueAndPlay(
            model: PlayingStateViewModel,
            playFromMediaId: String? = null,
            audioDataList: List<Audio>? = null,
            episodesBeans: List<EpisodesBean>? = null,
            playWhenReady: Boolean = true,
            type: Int
        ) {
            if (model.connection.isConnected.value == true) {
                model.currentListId = null
                model.sourceType = type
                if (type == 2) {
                    model.connection.transportControls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE)
                } else {
                    model.connection.transportControls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE)
                }

                val localAudios = ArrayList<AudioData>()
                val list = ArrayList<AudioCommon>()
                val currentAudios = model.queue
                // Episodes take precedence when both lists are given.
                if (episodesBeans != null) {
                    episodesBeans.forEach { item ->
                        with(item) {
                            localAudios.add(AudioData(id, name, description, cover, playUrl))
                        }
                    }
                    episodesBeans.forEach { episodesBean ->
                        with(episodesBean) {
                            list.add(
                                AudioCommon(
                                    id,
                                    name,
                                    cover,
                                    2,
                                    description,
                                    language,
                                    topicId,
                                    publisher,
                                    contentType = contentType,
                                    size = size,
                                    duration = duration,
                                    isSaved = isSaved,
                                    playUrl = playUrl,
                                    downloadUrl = downloadUrl,
                                    postTime = postTime,
                                    showInfo = showInfo,
                                    isPlaying = isPlaying,
                                    downloadStatus = downloadStatus,
                                    downloadTime = downloadTime,
                                    downloadProgress = downloadProgress,
                                    localFilePath = localFilePath,
                                    historyDateString = historyDateString
                                )
                            )
                        }
                    }
                } else if (audioDataList != null) {

                    audioDataList.forEach {
                        localAudios.add(AudioMappers.toAudioData(it).apply {
                            // The chosen rate's url replaces the default url in both lists, so the
                            // service and queue hold the same url for each item.
                            val radioCodeRateBean = model.selectRadioCodeRate(it.radioCodeRates)
                            radioCodeRateBean?.playUrl?.let {
                                this.audioPlayUrl = it
                            }
                        })
                    }
                    audioDataList.forEach {
                        list.add(
                            AudioMappers.toAudioCommon(it, model.sourceType).apply {
                                val radioCodeRateBean =
                                    model.selectRadioCodeRate(it.radioCodeRates)
                                radioCodeRateBean?.playUrl?.let {
                                    playUrl = it
                                }
                            })
                    }
                }

                // With no items, returns after sourceType and repeat mode have already been
                // updated.
                if (localAudios.isEmpty()) {
                    return
                }
                val localList = model.downloadedEpisodes
                // For type 2, downloaded episodes play from their local path; items without a
                // download get a null localFilePath.
                if (model.sourceType == 2 && localList != null) {
                    localAudios.forEach { audioData ->
                        localList.firstOrNull {
                            it.id == audioData.audioId
                        }?.localFilePath?.let {
                            audioData.audioPlayUrl = it
                        }
                    }
                    list.forEach { audioCommon ->
                        audioCommon.localFilePath = localList.firstOrNull {
                            it.id == audioCommon.id
                        }?.localFilePath
                    }
                }

                // Defaults to the first item when no id is given.
                val currentPlayId = playFromMediaId ?: localAudios.first().audioId
                val encodePlayUrls = list.map { it.playUrl }
                val currentPlayUrls = model.publicQueue.value?.map { it.playUrl }
                // same list already queued: only update rates and play the requested item
                val isCurrentAudioList =
                    currentPlayUrls != null && encodePlayUrls.containsAll(
                        currentPlayUrls
                    ) && currentPlayUrls.containsAll(
                        encodePlayUrls
                    )
                if (isCurrentAudioList) {
                    if (model.sourceType != 2) {
                        // Copies the new rate lists onto the existing queue objects, keeping their
                        // identity for observers.
                        currentAudios.forEach { audio ->
                            list.firstOrNull {
                                it.id == audio.id
                            }?.let {
                                audio.radioCodeRates = it.radioCodeRates
                            }
                        }
                    }
                    val audio = currentAudios.firstOrNull { it.id == currentPlayId }
                    if (audio != model.currentAudio.value) {
                        model.currentAudio.value = audio
                    }
                    // With autoPlay false, an item that is already loaded keeps its state;
                    // otherwise the service is asked to play it.
                    model.playMediaId(currentPlayId, false)
                    return
                }
                model.queue.clear()
                model.queue.addAll(list)

                val audio = model.queue.firstOrNull { it.id == currentPlayId }
                if (audio != model.currentAudio.value) {
                    model.currentAudio.value = audio
                }
                val stringsList = ArrayList(localAudios)
                val bundle = Bundle()
                bundle.putParcelableArrayList("com.pelvitix.radio.media_list", stringsList)
                bundle.putInt("type", type)
                // playWhenReady picks between starting playback and only preparing the item.
                if (playWhenReady) {
                    model.connection.transportControls.playFromMediaId(currentPlayId, bundle)
                } else {
                    model.connection.transportControls.prepareFromMediaId(currentPlayId, bundle)
                }
            }
        }
    }

    /**
     * Builds a PlayingStateViewModel from the given app and connection whatever modelClass is
     * requested.
     */
    class Factory(
        private val app: Application,
        private val musicServiceConnection: PlaybackConnection
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayingStateViewModel(app, musicServiceConnection) as T
        }
    }

}
