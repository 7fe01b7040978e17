package com.pelvitix.radio;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * A phone's audio output plays at the pace of the clock. Robolectric's counts each frame as played
 * once written, so a clip would end as soon as it was decoded; this one plays the written frames
 * at the track's rate by the app's clock, which the tests move on, and waits when they run out.
 * Registered for every test in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /** Frames played, and when they were last counted while playing (-1 when not playing). */
    private double played;
    private long countedAt = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (countedAt < 0) {
            countedAt = SystemClock.elapsedRealtime();
        }
    }

    @Implementation
    protected void pause() {
        count();
        countedAt = -1;
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        played = 0;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        count();
        return (int) played;
    }

    /** Plays on at the track's rate for the time since the last count, as far as written frames go. */
    private void count() {
        if (countedAt >= 0) {
            long now = SystemClock.elapsedRealtime();
            played = Math.min(super.getPlaybackHeadPosition(), played + (now - countedAt) * track.getSampleRate() / 1000.0);
            countedAt = now;
        }
    }
}
