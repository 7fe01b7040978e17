/*
 * Performs one progress tick for a PlayingStateViewModel and, while isActive is true, schedules a
 * new tick 500 ms later on mainHandler. Each tick reads the player's position and buffered
 * position, reports listening time once more than a minute has passed, and posts progressPair only
 * when a value changed. Setting isActive to false ends the chain after the current tick.
 */
package app.favorites;

import androidx.lifecycle.MutableLiveData;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressTicker implements Runnable {
    public final PlayingStateViewModel viewModel;

    @Override
    public final void run() {
        ExoPlayer player = (ExoPlayer) this.viewModel.connection.queue.getValue();
        Long l = null;
        // With no player in connection.queue, both values stay null.
        Long currentPosition = player != null ? player.getCurrentPosition() : null;
        Player nullPlayer = (ExoPlayer) this.viewModel.connection.queue.getValue();
        Long duration = nullPlayer != null ? nullPlayer.getBufferedPosition() : null;
        long t1 = System.currentTimeMillis();
        PlayingStateViewModel playingStateViewModel = this.viewModel;
        long diff = t1 - playingStateViewModel.progressStartTime;
        AudioCommon value = playingStateViewModel.currentAudio.getValue();
        // Time is reported only while the current audio's id equals playingId.
        if (Intrinsics.areEqual(value != null ? value.getId() : null, this.viewModel.playingId)) {
            PlayingStateViewModel playingStateViewModel2 = this.viewModel;
            long j2 = playingStateViewModel2.progressStartTime;
            // For example, progressStartTime 10000 and now 75000 give diff 65000, which is above
            // 60000, so 65000 ms is reported and the start moves to 75000. A start of 0 never
            // reports.
            if (j2 > 0 && diff > 60000) {
                playingStateViewModel2.reportProgress(t1 - j2, playingStateViewModel2.playingId);
                this.viewModel.progressStartTime = t1;
            }
        }
        Pair<Long, Long> f2 = this.viewModel.progressPair.getValue();
        // Post only when position or duration changed
        postProgress:
        {
            // An equal position and buffered position skip the post.
            if (Intrinsics.areEqual(f2 != null ? f2.getFirst() : null, currentPosition)) {
                Pair<Long, Long> it = this.viewModel.progressPair.getValue();
                if (it != null) {
                    l = it.getSecond();
                }
                if (Intrinsics.areEqual(l, duration)) {
                    break postProgress;
                }
            }
            MutableLiveData<Pair<Long, Long>> f3 = this.viewModel.progressPair;
            // Null values are posted as 1.
            Long c = Long.valueOf(currentPosition != null ? currentPosition.longValue() : 1L);
            f2 = new Pair<>(c, Long.valueOf(duration != null ? duration.longValue() : 1L));
            f3.postValue(f2);
        }
        PlayingStateViewModel playingStateViewModel3 = this.viewModel;
        if (playingStateViewModel3.isActive) {
            playingStateViewModel3.mainHandler.postDelayed(new ProgressTicker(playingStateViewModel3), 500);
        }
    }

    public ProgressTicker(PlayingStateViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
