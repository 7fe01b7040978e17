/*
 * Runs a row action from the play list dialog, picked by the id fixed at construction. Id 0 plays
 * the item, id 1 asks the player to remove it unless the queue holds one item, and id 2 opens
 * episode details.
 */
package com.pelvitix.radio.fragments

import android.os.Bundle
import com.pelvitix.radio.data.AudioCommon

class PlayListItemAction(
    private val id: Int,
    private val dialogFragment: PlayListDialogFragment
) : (AudioCommon) -> Unit {
    override fun invoke(audioCommon: AudioCommon) {
        // Any id other than 0, 1 or 2 throws when the action is invoked, not when it is built.
        when (id) {
            0 -> {
                PlayListDialogFragment.viewModelOf(dialogFragment)
                    .playMediaId(audioCommon.id)
            }

            1 -> {
                val viewModel = PlayListDialogFragment.viewModelOf(dialogFragment)
                val episodeId = audioCommon.id
                if (viewModel.queue.size == 1) {
                    // 不能移除最后一个item
                } else {
                    // The removal goes to the player as a custom command, with the episode id
                    // under "com.pelvitix.radio.id".
                    viewModel.connection.sendCommand(
                        "com.pelvitix.radio.remove_play_list_item",
                        Bundle().apply {
                            putString("com.pelvitix.radio.id", episodeId)
                        })
                }
            }

            2 -> {
                // Items of any other media type do nothing here.
                if (audioCommon.mediaType == 2) {
                    EpisodeDetailActivity.start(dialogFragment.context, audioCommon.id)
                }
            }

            else -> throw NullPointerException()
        }

    }
}
