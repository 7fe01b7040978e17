package app.favorites;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import com.google.android.exoplayer2.PlaybackParameters;
import e.g.a.c.o0;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Player listener owned by a PlayerCallback. Only e has its own behaviour; every other callback
 * passes its arguments to a static in o0, with this listener as the first argument.
 */
public final class PlaybackEventListener implements Player.Listener {
    public final PlayingStateViewModel.PlayerCallback owner;

    @Override
    public void e(int playbackState) {
        // playStartTime is stamped with wall-clock time only when the argument is 0. Any other
        // value changes nothing.
        if (playbackState == 0) {
            owner.viewModel.playStartTime = System.currentTimeMillis();
        }
    }

    public PlaybackEventListener(PlayingStateViewModel.PlayerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void G(TrackGroupArray arg0, com.google.android.exoplayer2.trackselection.TrackSelectionArray arg1) {
        o0.m(this, arg0, arg1);
    }

    @Override
    public void J(PlaybackParameters arg0) {
        o0.c(this, arg0);
    }

    @Override
    public void L(boolean arg0) {
        o0.a(this, arg0);
    }

    @Override
    public void c(int arg0) {
        o0.d(this, arg0);
    }

    @Override
    public void d(boolean playWhenReady) {
        o0.b(this, playWhenReady);
    }

    @Override
    public void i(ExoPlaybackException error) {
        o0.e(this, error);
    }

    @Override
    public void k() {
        o0.i(this);
    }

    @Override
    public void l(Timeline arg0, int arg1) {
        o0.k(this, arg0, arg1);
    }

    @Override
    public void onRepeatModeChanged(int arg0) {
        o0.h(this, arg0);
    }

    @Override
    public void q(boolean arg0) {
        o0.j(this, arg0);
    }

    @Override
    public void u(boolean arg0, int arg1) {
        o0.f(this, arg0, arg1);
    }

    /**
     * Deprecated overload, forwarded like the other callbacks.
     */
    @Override
    @Deprecated
    public void y(Timeline arg0, @Nullable Object arg1, int arg2) {
        o0.l(this, arg0, arg1, arg2);
    }
}
