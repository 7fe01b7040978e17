package app.media.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.Player;

// Marks the preparer ready again once a playlist removal has been applied.
public final class PendingFlagReset implements Runnable {
    public final MusicPlaybackPreparer owner;
    public final Bundle extras;

    public PendingFlagReset(String mediaId, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, Player player) {
        owner = musicPlaybackPreparer;
        extras = bundle;
    }

    @Override
    public final void run() {
        // Reopens the gate checked by the remove-item command; without this every later removal is
        // ignored.
        owner.isReady = true;
    }
}
