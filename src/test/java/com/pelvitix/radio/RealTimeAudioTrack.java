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
 * once written, so a clip would end as soon as it was decoded; this one plays no more frames than
 * the time spent playing allows (the app's clock, which the tests move on). Registered for every
 * test in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedMillis;
    private long playingSince = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    @Implementation
    protected void pause() {
        if (playingSince >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedMillis = 0;
        if (playingSince >= 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long millis = playedMillis + (playingSince < 0 ? 0 : SystemClock.elapsedRealtime() - playingSince);
        return (int) Math.min(super.getPlaybackHeadPosition(), millis * track.getSampleRate() / 1000);
    }
}
