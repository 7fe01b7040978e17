/*
 * Analytics listener that feeds playback data into the service reached through holder. Bandwidth
 * estimates update the service's current and maximum speed. An audio underrun records the media id
 * and start time and sends a "buf_block" report. When the player next reaches the ready state for
 * the same item, a "buf_block2" report carries the stall's duration, and the pending record is
 * cleared. Audio session id changes are posted to the connection's playerState.
 */
package app.media.playback;

import android.content.ComponentName;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.example.android.uamp.media.MusicService;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.example.android.uamp.common.MusicServiceConnection;
import app.report.ReportItem;
import download.util.RadioUtils;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;

/**
 * Reports buffering stalls and transfer speed. All other callbacks keep the interface defaults.
 */
public final class PlayerEventListener implements AnalyticsListener {
    /**
     * Every callback reads or writes fields of holder.service, so it must be set before events
     * arrive.
     */
    public final ServiceHolder holder;


    public PlayerEventListener(ServiceHolder holder) {
        this.holder=holder;
    }
    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int state) {
        // The int passed in is posted as-is; postValue lets this run off the main thread.
        MusicServiceConnection.getInstance(holder.service, new ComponentName(holder.service, MusicService.class)).playerState.postValue(state);
    }


    @Override
    public void onBandwidthEstimate(EventTime eventTime, int bytes, long msc, long intervalTime) {

        // Example: msc 512000 and bytes 2000 give 500 / 2 = 250. With bytes 0 the float divisor is
        // 0, giving Infinity (or NaN when msc is also 0) instead of an exception.
        float speed = msc / 1024f / (bytes / 1000f);
        // maxSpeed holds the largest speed seen so far and is sent as intervalTime in buf_block
        // reports.
        if (speed > holder.service.maxSpeed) {
            holder.service.maxSpeed = speed;
        }
        holder.service.currentSpeed = speed;
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bytes, long msc, long intervalTime) {

        // Reads the current item's tag; getCurrentMediaItem is called twice, and a null item
        // yields a null tag.
        Object tag = MusicService.getPlayer(holder.service).getCurrentMediaItem() != null ? MusicService.getPlayer(holder.service).getCurrentMediaItem().localConfiguration.tag : null;
        // Tags of any other type become null, so no stall is recorded for them.
        MediaDescriptionCompat mediaDescriptionCompat = tag instanceof MediaDescriptionCompat ? (MediaDescriptionCompat) tag : null;
        String mediaId = null;
        if (mediaDescriptionCompat != null) {
            mediaId = mediaDescriptionCompat.getMediaId();
            if (mediaId != null) {
                // Stored so that onPlayerStateChanged can report how long this stall lasted once playback is ready
                // again.
                holder.service.bufferingMediaId = mediaId;
                // Wall-clock milliseconds; the field accepts null, which onPlayerStateChanged uses
                // to mean no stall is pending.
                holder.service.bufferingStartTime = System.currentTimeMillis();
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.itemId = mediaId;
                builder.action = "buf_block";
                // Speeds are truncated to long, so 250.7 is sent as "250".
                builder.progress = (long) holder.service.currentSpeed + "";
                builder.actionParam = MusicService.getActionParam(holder.service);
                builder.intervalTime = (long) holder.service.maxSpeed;
                RadioUtils.reportNewsEvent(builder.build());
            }

        }

    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        // 3 is the player's ready state
        if (playbackState == Player.STATE_READY) {
            // Same tag lookup as in onAudioUnderrun, so both sides compare the same media id.
            Object tag = MusicService.getPlayer(holder.service).getCurrentMediaItem() != null ? MusicService.getPlayer(holder.service).getCurrentMediaItem().localConfiguration.tag : null;
            MediaDescriptionCompat mediaDescriptionCompat = tag instanceof MediaDescriptionCompat ? (MediaDescriptionCompat) tag : null;
            String mediaId = null;
            if (mediaDescriptionCompat != null) {
                mediaId = mediaDescriptionCompat.getMediaId();
            }
            // buf_block2 is sent only when a pending record exists, this check on mediaId passes and
            // a start time was stored.
            if (holder.service.bufferingMediaId != null && kotlin.jvm.internal.Intrinsics.areEqual(mediaId, holder.service.bufferingMediaId)) {
                if (holder.service.bufferingStartTime != null) {
                    ReportItem.Builder builder = new ReportItem.Builder();
                    builder.itemId = mediaId;
                    builder.action = "buf_block2";
                    builder.actionParam = MusicService.getActionParam(holder.service);
                    builder.progress = (long) holder.service.currentSpeed + "";
                    // Example: start 1000 and now 4500 give a duration of 3500 ms.
                    builder.intervalTime = System.currentTimeMillis() - holder.service.bufferingStartTime;
                    RadioUtils.reportNewsEvent(builder.build());
                }
            }
            // Cleared on every ready state, whether or not a report was sent, so a later ready
            // cannot report the same stall again.
            holder.service.bufferingMediaId = null;
            holder.service.bufferingStartTime = null;

        }
    }
}
