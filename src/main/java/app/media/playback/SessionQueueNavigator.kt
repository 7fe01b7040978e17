package app.media.playback

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import e.g.a.c.f1.a.b
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline

class SessionQueueNavigator constructor(mediaSession: MediaSessionCompat) :
    b(mediaSession) {

    val window = Timeline.Window()

    /**
     * This returns a PlaybackStateCompat action bitmask; with only previous and next allowed, it
     * is 16 | 32 = 48.
     */
    override fun f(player: p0): Long {
        var enableSkipTo = false
        var hasPrevious = false
        var hasNext = false
        val timeline = player.B()

        // Queue navigation is only offered for a non-empty timeline while no ad is playing
        if (!timeline.q() && !player.b()) {
            timeline.n(player.q(), window)
            enableSkipTo = timeline.p() > 1
            hasPrevious = player.hasPrevious()
            // Next is offered when window.g is set, even if player.hasNext() is false.
            hasNext = window.g || player.hasNext()
        }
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

    override fun n(
        player: p0,
        windowIndex: Int
    ): MediaDescriptionCompat {
        val window: Timeline.Window = player.B()
            .o(windowIndex, window, 0L)
        // window.b must hold a MediaDescriptionCompat, otherwise this cast throws
        // ClassCastException.
        return window.b as MediaDescriptionCompat
    }
}
