package com.pelvitix.radio.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.CommonUtilsKt.activityPlayingStateViewModel
import app.common.CommonUtilsKt.formatDuration
import app.common.CommonUtilsKt.setSavedState
import app.favorites.FavoritesRepository
import app.player.ui.AudioMappers
import app.player.ui.DescriptionTouchListener
import com.bumptech.glide.Glide
import com.pelvitix.radio.data.Audio
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.databinding.ActivityRadioDetailBinding
import com.pelvitix.radio.viewmodels.BaseLoadStateViewModel
import com.pelvitix.radio.viewmodels.PlayingStateViewModel
import com.pelvitix.radio.viewmodels.RadioPlayingViewModel
import com.transsnet.more.radio.R
import unnamed.RadioDetailToggleClickListener

/**
 * Live radio detail and player: loads the radio by id, plays it as source type 32 and shows the
 * state the playback service reports.
 */
class RadioPlayingActivity : BaseLoadStateActivity() {
    lateinit var binding: ActivityRadioDetailBinding
    private lateinit var radioViewModel: RadioPlayingViewModel
    private val playingViewModel: PlayingStateViewModel by activityPlayingStateViewModel(this)

    override fun getRootView(): View = binding.constraintLayout

    override fun getViewModel(): BaseLoadStateViewModel = radioViewModel

    override fun onRetry() {
        radioViewModel.loadDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        radioViewModel = ViewModelProvider(this, RadioPlayingViewModel.Factory(intent.getStringExtra("id")))
            .get(RadioPlayingViewModel::class.java)
        initLoadService()

        binding.layoutHeader.back.setOnClickListener { finish() }
        binding.titleText.setOnClickListener(RadioDetailToggleClickListener(0, binding, this, null))
        binding.descContainer.setOnClickListener(RadioDetailToggleClickListener(1, binding, this, null))
        binding.layoutHeader.save.setOnClickListener {
            radioViewModel.audio.value?.let {
                if (radioViewModel.saved.value == true) {
                    FavoritesRepository.getInstance().unsaveFavorite(it.id, "Radio")
                } else {
                    FavoritesRepository.getInstance().saveFavorite(it.id, "Radio", "radio_playing", null)
                }
            }
        }
        binding.playButton.setOnClickListener {
            radioViewModel.audio.value?.let { playingViewModel.playMediaId(it.id) }
        }

        radioViewModel.audio.observe(this) { audio ->
            showAudio(audio)
            playIfConnected(audio)
        }
        playingViewModel.isConnected.observe(this) {
            radioViewModel.audio.value?.let { audio -> playIfConnected(audio) }
        }
        radioViewModel.saved.observe(this) {
            setSavedState(binding.layoutHeader.save, it)
        }
        playingViewModel.nowPlayingInfo.observe(this) {
            binding.loadingBar.visibility = if (it.isBuffering) View.VISIBLE else View.GONE
        }
        playingViewModel.playingFlag.observe(this) {
            binding.playButton.setImageResource(
                if (it) R.drawable.ic_pause_white_56dp else R.drawable.ic_play_white_56dp
            )
        }
        playingViewModel.progressPair.observe(this) {
            binding.timeText.text = formatDuration(it.first)
        }
        intent.getParcelableExtra<Audio>("audio")?.let {
            showAudio(AudioMappers.toAudioCommon(it, 32))
        }
        radioViewModel.loadDetail()
    }

    private fun playIfConnected(audio: AudioCommon) {
        if (playingViewModel.isConnected.value == true && playingViewModel.currentAudio.value?.id != audio.id) {
            PlayingStateViewModel.setQueueAndPlay(
                playingViewModel,
                audio.id,
                listOf(AudioMappers.toAudio(audio)),
                type = 32
            )
        }
    }

    private fun showAudio(audio: AudioCommon) {
        binding.titleText.text = audio.name
        binding.nameText.text = audio.publisher?.name
        binding.descriptionText.text = audio.description
        binding.descriptionText.setOnTouchListener(DescriptionTouchListener(binding, this, audio))
        Glide.with(binding.coverImage).load(audio.cover).into(binding.coverImage)
        Glide.with(binding.avatarImage).load(audio.publisher?.logo).into(binding.avatarImage)
    }

    companion object {
        @JvmStatic
        fun bindingOf(activity: RadioPlayingActivity) = activity.binding

        /**
         * A null context does nothing; a non-Activity context needs a new task.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, id: String?, audio: Audio? = null, fromExplore: Boolean = false) {
            context ?: return
            val intent = Intent(context, RadioPlayingActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("audio", audio)
            intent.putExtra("fromExplore", fromExplore)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
