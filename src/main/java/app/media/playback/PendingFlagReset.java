package app.media.playback;

import android.os.Bundle;

import e.g.a.c.p0;

// Marks the preparer ready again once a playlist removal has been applied.
public final class PendingFlagReset implements Runnable {
    public final MusicPlaybackPreparer owner;
    public final Bundle extras;

    public PendingFlagReset(String mediaId, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, p0 player) {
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
