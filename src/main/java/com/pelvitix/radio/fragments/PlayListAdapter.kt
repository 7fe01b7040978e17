package com.pelvitix.radio.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.databinding.ItemListDialogBinding

/**
 * Rows of the play queue sheet; the playing item's title is shown selected.
 */
class PlayListAdapter(
    private val itemClickedListener: (AudioCommon) -> Unit,
    private val deleteClickedListener: (AudioCommon) -> Unit,
    private val detailsClickedListener: (AudioCommon) -> Unit
) : ListAdapter<AudioCommon, PlayListViewholder>(AudioCommonDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListViewholder {
        val binding = ItemListDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayListViewholder(binding, itemClickedListener, deleteClickedListener, detailsClickedListener)
    }

    override fun onBindViewHolder(holder: PlayListViewholder, position: Int) {
        val audio = getItem(position)
        holder.audio = audio
        holder.binding.title.text = audio.name
        holder.binding.title.isSelected = audio.isPlaying
    }

    object AudioCommonDiff : DiffUtil.ItemCallback<AudioCommon>() {
        override fun areItemsTheSame(oldItem: AudioCommon, newItem: AudioCommon) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AudioCommon, newItem: AudioCommon) = oldItem == newItem
    }
}
