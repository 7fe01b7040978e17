package app.media.playback;

import android.content.ComponentName;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.example.android.uamp.media.MusicService;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import app.media.common.MusicServiceConnection;
import app.report.ReportItem;
import download.util.RadioUtils;

import e.g.a.c.a1.b;
import e.g.a.c.a1.c;
import e.g.a.c.a1.c.a;
import e.g.a.c.b1.i;
import e.g.a.c.d1.d;
import e.g.a.c.j1.c0;
import e.g.a.c.l1.g;
import e.g.a.c.m0;
import e.g.a.c.z;

import java.io.IOException;

/**
 * Reports buffering stalls and transfer speed. All other callbacks forward to static methods of b
 * unchanged.
 */
public final class PlayerEventListener implements c {
    public final ServiceHolder holder;


    public PlayerEventListener(ServiceHolder holder) {
        this.holder=holder;
    }
    @Override
    public void L(a eventTime, int state) {
        // Every state change is posted to the shared connection for holder.service.
        MusicServiceConnection.getInstance(holder.service, new ComponentName(holder.service, MusicService.class)).playerState.postValue(state);
    }


    @Override
    public void a(a eventTime, int bytes, long msc, long intervalTime) {

        // Example: msc 2048 and bytes 500 give (2048/1024) / (500/1000) = 4.0. Float division
        // never throws: bytes 0 gives Infinity, or NaN if msc is also 0.
        float speed = msc / 1024f / (bytes / 1000f);
        // maxSpeed only grows here and is never reset. A NaN speed fails the comparison, so it
        // leaves maxSpeed unchanged but still becomes currentSpeed.
        if (speed > holder.service.maxSpeed) {
            holder.service.maxSpeed = speed;
        }
        holder.service.currentSpeed = speed;
    }

    @Override
    public void o(a eventTime, int bytes, long msc, long intervalTime) {

        // Only a MediaDescriptionCompat with a non-null media id starts a buffering record;
        // anything else is ignored.
        Object tag = MusicService.getPlayer(holder.service).o();
        MediaDescriptionCompat mediaDescriptionCompat = tag instanceof MediaDescriptionCompat ? (MediaDescriptionCompat) tag : null;
        String text = null;
        if (mediaDescriptionCompat != null) {
            text = mediaDescriptionCompat.getMediaId();
            if (text != null) {
                // Stored so that u can report how long this stall lasted once playback is ready
                // again.
                holder.service.bufferingMediaId = text;
                holder.service.bufferingStartTime = System.currentTimeMillis();
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.itemId = text;
                builder.action = "buf_block";
                // Speeds are truncated to whole numbers, e.g. 4.7 becomes "4"; intervalTime
                // carries the maximum speed here, not a duration.
                builder.progress = (long) holder.service.currentSpeed + "";
                builder.actionParam = MusicService.getActionParam(holder.service);
                builder.intervalTime = (long) holder.service.maxSpeed;
                RadioUtils.reportNewsEvent(builder.build());
            }

        }

    }

    @Override
    public void u(a eventTime, boolean playWhenReady, int playbackState) {
        // 3 is the player's ready state
        if (playbackState == 3) {
            Object tag = MusicService.getPlayer(holder.service).o();
            MediaDescriptionCompat mediaDescriptionCompat = tag instanceof MediaDescriptionCompat ? (MediaDescriptionCompat) tag : null;
            String text = null;
            if (mediaDescriptionCompat != null) {
                text = mediaDescriptionCompat.getMediaId();
            }
            // buf_block2 is sent only when a pending record exists, this check on text passes and
            // a start time was stored.
            if (holder.service.bufferingMediaId != null && s.q.b.i.a(text, holder.service.bufferingMediaId)) {
                if (holder.service.bufferingStartTime != null) {
                    ReportItem.Builder builder = new ReportItem.Builder();
                    builder.itemId = text;
                    builder.action = "buf_block2";
                    builder.actionParam = MusicService.getActionParam(holder.service);
                    builder.progress = (long) holder.service.currentSpeed + "";
                    // Elapsed milliseconds since buf_block, e.g. start 1,000 and now 3,500 give
                    // 2,500.
                    long per = System.currentTimeMillis() - holder.service.bufferingStartTime;
                    builder.intervalTime = per;
                    RadioUtils.reportNewsEvent(builder.build());
                }
            }
            // Cleared on every ready state, matched or not, so each record is reported at most
            // once.
            holder.service.bufferingMediaId = null;
            holder.service.bufferingStartTime = null;

        }
    }

    @Override
    public void A(a eventTime, boolean isLoading) {
        b.E(this, eventTime, isLoading);
    }

    @Override
    public void B(a eventTime, boolean shuffleModeEnabled) {
        b.m(this, eventTime, shuffleModeEnabled);
    }

    @Override
    public void C(a eventTime, int periodIndex, long positionMs) {
        b.l(this, eventTime, periodIndex, positionMs);
    }

    @Override
    public void D(a eventTime) {
        b.s(this, eventTime);
    }

    @Override
    public void E(a eventTime, int playbackState) {
        b.G(this, eventTime, playbackState);
    }

    @Override
    public void F(a eventTime, c0.b loadEventInfo, c0.c mediaLoadData) {
        b.q(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void G(a eventTime) {
        b.D(this, eventTime);
    }

    @Override
    public void H(a eventTime, @Nullable Surface surface) {
        b.A(this, eventTime, surface);
    }

    @Override
    public void I(a eventTime, int trackType, d counters) {
        b.b(this, eventTime, trackType, counters);
    }

    @Override
    public void J(a eventTime) {
        b.i(this, eventTime);
    }

    @Override
    public void K(a eventTime) {
        b.z(this, eventTime);
    }

    @Override
    public void M(a eventTime, z error) {
        b.x(this, eventTime, error);
    }

    @Override
    public void N(a eventTime, c0.c mediaLoadData) {
        b.I(this, eventTime, mediaLoadData);
    }

    @Override
    public void b(a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        b.J(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void c(a eventTime, c0.b loadEventInfo, c0.c mediaLoadData) {
        b.o(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void d(a eventTime, c0.b loadEventInfo, c0.c mediaLoadData) {
        b.n(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void e(a eventTime, int trackType, Format format) {
        b.e(this, eventTime, trackType, format);
    }

    @Override
    public void f(a eventTime) {
        b.C(this, eventTime);
    }

    @Override
    public void g(a eventTime, int trackType, String decoderName, long initializationDurationMs) {
        b.d(this, eventTime, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void h(a eventTime, int state) {
        b.y(this, eventTime, state);
    }

    @Override
    public void i(a eventTime,Exception e) {
        b.j(this, eventTime, e);
    }

    @Override
    public void j(a eventTime) {
        b.k(this, eventTime);
    }

    @Override
    public void k(a eventTime) {
        b.h(this, eventTime);
    }

    @Override
    public void l(a eventTime, int repeatMode) {
        b.w(this, eventTime, repeatMode);
    }

    @Override
    public void m(a eventTime, m0 playbackParameters) {
        b.v(this, eventTime, playbackParameters);
    }

    @Override
    public void n(a eventTime, boolean isPlaying) {
        b.r(this, eventTime, isPlaying);
    }

    @Override
    public void p(a eventTime, c0.b loadEventInfo, c0.c mediaLoadData, IOException error, boolean wasCanceled) {
        b.p(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void q(a eventTime, int trackType, d counters) {
        b.c(this, eventTime, trackType, counters);
    }

    @Override
    public void r(a eventTime, Metadata metadata) {
        b.u(this, eventTime, metadata);
    }

    @Override
    public void s(a eventTime, int reason) {
        b.B(this, eventTime, reason);
    }

    @Override
    public void t(a eventTime, i audioAttributes) {
        b.a(this, eventTime, audioAttributes);
    }

    @Override
    public void v(a eventTime) {
        b.t(this, eventTime);
    }

    @Override
    public void w(a eventTime) {
        b.g(this, eventTime);
    }

    @Override
    public void x(a eventTime, TrackGroupArray trackGroups, g trackSelections) {
        b.H(this, eventTime, trackGroups, trackSelections);
    }

    @Override
    public void y(a eventTime, c0.c mediaLoadData) {
        b.f(this, eventTime, mediaLoadData);
    }

    @Override
    public void z(a eventTime, int width, int height) {
        b.F(this, eventTime, width, height);
    }
}
