package app.media.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.ExoPlayer
import e.g.a.c.m1.c
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Player
import e.p.g.h.C0
import e.p.g.h.U
import e.p.g.h.b

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import k.a.g1
import kotlinx.coroutines.Dispatchers
import k.a.w1

/**
 * Shows the now playing notification through a [c] notification manager that is
 * bound to the player's [MediaSessionCompat].
 */
class NowPlayingNotificationManager constructor(
    /** @return The [Context].
     */
    val context: Context,
    /** @return The [Player].
     */
    val player: a0,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: c.f
) {
    /**
     * Icon loads started by DescriptionAdapter.c run in scope, which combines job with Dispatchers.getMain().
     */
    val job: g1 = w1(null)
    val scope: c0 = b(Dispatchers.getMain() + job)

    val notificationManager: c

    init {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val descriptionAdapter = DescriptionAdapter(MediaControllerCompat(context, sessionToken))
        // The now playing channel only exists from API 26 on
        if (Util.SDK_INT >= 26) {
            val channelManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "com.pelvitix.radio.media.NOW_PLAYING",
                context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_LOW
            )
            if (R.string.notification_channel_description != 0) {
                channel.description = context.getString(R.string.notification_channel_description)
            }
            channelManager.createNotificationChannel(channel)
        }
        // This must match the channel id created above; on API 26 and later, a notification on a
        // missing channel is not shown.
        notificationManager = PlaybackActionProvider(
            context,
            "com.pelvitix.radio.media.NOW_PLAYING",
            45881,
            descriptionAdapter,
            notificationListener
        )
        // Session token, small icon and seek increments; d() refreshes the notification after each change
        if (!Util.areEqual(notificationManager.x, sessionToken)) {
            notificationManager.x = sessionToken
            notificationManager.d()
        }
        if (notificationManager.G != R.drawable.ic_home_active) {
            notificationManager.G = R.drawable.ic_home_active
            notificationManager.d()
        }
        // Each value is compared first so d() runs only on a change; 15000L and 30000L are 15 s
        // and 30 s.
        if (notificationManager.B != 15000L) {
            notificationManager.B = 15000L
            notificationManager.d()
        }
        if (notificationManager.A != 30000L) {
            notificationManager.A = 30000L
            notificationManager.d()
        }
        22222..0
    }

    inner class DescriptionAdapter(val controller: MediaControllerCompat) :
        c.d {
        /**
         * These hold the last requested icon uri and its loaded bitmap, so repeated calls for the
         * same media reuse the bitmap.
         */
        var currentIconUri: Uri? = null
        var currentBitmap: Bitmap? = null

        override fun b(
            player: p0
        ): CharSequence {
            return controller.metadata.description.title.toString()
        }

        override fun a(player: p0): PendingIntent {
            val intent = Intent()
            intent.action = "notification"
            intent.component = ComponentName(
                context,
                "com.pelvitix.radio.viewmodels.BridgeActivity"
            )
            // The request code is the current time truncated to Int, so calls normally differ;
            // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
            return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
        override fun d(
            player: p0
        ): CharSequence {
            return controller.metadata.description.subtitle.toString()
        }

        override fun e(
            player: p0
        ): CharSequence? {
            return e.g.a.c.m1.d.a(this, player)
        }

        override fun c(
            player: p0,
            callback: c.b
        ): Bitmap? {
            val uri: Uri? = uriCache.get(controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
            // Two null uris also match, so a media id missing from uriCache keeps returning the
            // previous bitmap.
            if (currentIconUri == uri && currentBitmap != null) {
                return currentBitmap
            }
            currentIconUri = uri
            // The bitmap is loaded in the background and handed to the callback; no icon is returned meanwhile
            scope.U {
                currentBitmap = uri?.let { C0(Dispatchers.getIO(), UriBitmapLoader(this@DescriptionAdapter, it)) }
                // The callback is messaged only when a bitmap was loaded; a null uri leaves
                // currentBitmap null.
                currentBitmap?.let { callback.`this$0`.f_2.obtainMessage(1, callback.a, -1, it).sendToTarget() }
            }

            return null
        }
    }

    companion object {
        /**
         * This is shared by every instance, and its keys are media ids read via
         * METADATA_KEY_MEDIA_ID.
         */
        val uriCache: HashMap<String, Uri> = HashMap()
    }
}
