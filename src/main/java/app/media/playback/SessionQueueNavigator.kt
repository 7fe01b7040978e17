/*
 * Maps the player's timeline onto media-session queue controls. getSupportedQueueNavigatorActions
 * reads the current window and player state to build a PlaybackStateCompat action bitmask, and
 * getMediaDescription returns the description stored in a window's tag for each queue item.
 */
package app.media.playback

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

class SessionQueueNavigator constructor(mediaSession: MediaSessionCompat) :
    TimelineQueueNavigator(mediaSession) {

    /**
     * One Timeline.Window instance is refilled by getWindow on each call instead of creating a new
     * one.
     */
    val window = Timeline.Window()

    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        var enableSkipTo = false
        var hasPrevious = false
        var hasNext = false
        val timeline = player.currentTimeline

        // Queue navigation is only offered for a non-empty timeline while no ad is playing
        if (!timeline.isEmpty && !player.isPlayingAd) {
            timeline.getWindow(player.currentWindowIndex, window)
            // Picking a queue item needs at least two windows, so a single-item timeline gets no
            // ACTION_SKIP_TO_QUEUE_ITEM.
            enableSkipTo = timeline.windowCount > 1
            hasPrevious = player.hasPrevious()
            // Next is offered when window.isDynamic is set, even if player.hasNext() is false.
            hasNext = window.isDynamic || player.hasNext()
        }
        // The mask starts at 0, so an empty timeline or a playing ad yields 0 and offers no queue
        // actions. For example, three static windows with the player on the first (no repeat) give
        // ACTION_SKIP_TO_QUEUE_ITEM or ACTION_SKIP_TO_NEXT.
        var actions = 0L
        if (enableSkipTo) {
            actions = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        }
        if (hasPrevious) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        if (hasNext) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        return actions
    }

    override fun getMediaDescription(
        player: Player,
        windowIndex: Int
    ): MediaDescriptionCompat {
        val window: Timeline.Window = player.currentTimeline
            .getWindow(windowIndex, window, 0L)
        // window.tag must hold a MediaDescriptionCompat, otherwise this cast throws
        // ClassCastException.
        return window.tag as MediaDescriptionCompat
    }
}
