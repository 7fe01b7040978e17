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
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Player
import com.transsnet.more.radio.R

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the now playing notification through a [PlayerNotificationManager] that is
 * bound to the player's [MediaSessionCompat].
 */
class NowPlayingNotificationManager constructor(
    /** @return The [Context].
     */
    val context: Context,
    /** @return The [Player].
     */
    val player: ExoPlayer,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    /**
     * Icon loads started by DescriptionAdapter.getCurrentLargeIcon run in scope, which combines job with Dispatchers.Main.
     */
    val job: Job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    val notificationManager: PlayerNotificationManager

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
        // Session token and small icon; each setter refreshes the notification only on a change.
        // The rewind and fast-forward increments (15 s and 30 s) belong to the player from
        // ExoPlayer 2.15 on (ExoPlayer.Builder.setSeekBackIncrementMs/setSeekForwardIncrementMs).
        notificationManager.setMediaSessionToken(sessionToken)
        notificationManager.setSmallIcon(R.drawable.ic_home_active)
        22222..0
    }

    inner class DescriptionAdapter(val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * These hold the last requested icon uri and its loaded bitmap, so repeated calls for the
         * same media reuse the bitmap.
         */
        var currentIconUri: Uri? = null
        var currentBitmap: Bitmap? = null
        val context: Context get() = this@NowPlayingNotificationManager.context

        override fun getCurrentContentTitle(
            player: Player
        ): CharSequence {
            return controller.metadata.description.title.toString()
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent {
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
        override fun getCurrentContentText(
            player: Player
        ): CharSequence {
            return controller.metadata.description.subtitle.toString()
        }

        override fun getCurrentSubText(
            player: Player
        ): CharSequence? {
            return null
        }

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val uri: Uri? = uriCache.get(controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
            // Two null uris also match, but a null uri never has a loaded bitmap, so nothing is
            // reused for it.
            if (currentIconUri == uri && currentBitmap != null) {
                return currentBitmap
            }
            currentIconUri = uri
            currentBitmap = null
            // The bitmap is loaded in the background and handed to the callback; no icon is returned meanwhile
            scope.launch {
                val bitmap = uri?.let { withContext(Dispatchers.IO, UriBitmapLoader(this@DescriptionAdapter, it, null) as suspend CoroutineScope.() -> Bitmap?) }
                if (currentIconUri != uri) return@launch
                currentBitmap = bitmap
                // The callback is messaged only when a bitmap was loaded; a null uri leaves
                // currentBitmap null.
                currentBitmap?.let { callback.onBitmap(it) }
            }

            return null
        }
    }

    companion object {
        /**
         * This is shared by every instance, and its keys are media ids read via
         * METADATA_KEY_MEDIA_ID.
         */
        @JvmField
        val uriCache: HashMap<String, Uri> = HashMap()
    }
}
