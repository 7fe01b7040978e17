package app.media.playback;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.Iterator;

/**
 * Prepares playback from a newly supplied media list once the music source has been filtered.
 */
public final class PrepareListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final Integer type;
    public final MusicPlaybackPreparer owner;
    public final Bundle extras;
    public final String mediaId;

    public PrepareListCallback(Integer type, MusicPlaybackPreparer musicPlaybackPreparer, Bundle bundle, String mediaId, boolean playWhenReady) {
        super(1);
        this.type = type;
        this.owner = musicPlaybackPreparer;
        this.extras = bundle;
        this.mediaId = mediaId;
    }

    @Override
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        Iterator<MediaMetadataCompat> it = this.owner.musicSource.iterator();
        MediaMetadataCompat mediaMetadataCompat;
        while (true) {
            if (!it.hasNext()) {
                mediaMetadataCompat = null;
                break;
            }
            MediaMetadataCompat mediaMetadataCompat2 = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(mediaMetadataCompat2.getString("android.media.metadata.MEDIA_ID"), this.mediaId)) {
                mediaMetadataCompat = mediaMetadataCompat2;
                break;
            }
        }
        // An unknown media id does not seek; only the ready task is launched.
        if (mediaMetadataCompat == null) {
            e.p.g.h.d.U(this.owner.scope, null, null, new PlayerReadyTask(this, null), 3, null);
        } else {
            s.q.b.n_2 startPosition = new s.q.b.n_2();
            // Default start position, Long.MIN_VALUE + 1; it stays in place unless the type-2
            // check below replaces it.
            startPosition.d = -9223372036854775807L;
            Integer num = this.type;
            // Type 2 keeps the current position when the requested item is the one already playing.
            if (num != null && num.intValue() == 2) {
                int currentIndex = this.owner.exoPlayer.q();
                e.g.a.c.j1.t_2 playlist = this.owner.playlist;
                // With no playlist lastIndex is -1, so the range check fails and the default
                // position is kept.
                int lastIndex = (playlist != null ? playlist.G() : 0) - 1;
                if (currentIndex >= 0 && currentIndex <= lastIndex) {
                    MediaSource source = null;
                    e.g.a.c.j1.t_2 playlist2 = this.owner.playlist;
                    if (playlist2 != null) {
                        source = playlist2.F(currentIndex);
                    }
                    Object tag = source != null ? source.getTag() : null;
                    if (!(tag instanceof MediaDescriptionCompat)) {
                        tag = null;
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) tag;
                    // The position is kept only when the current entry's tag id equals the
                    // requested id; a missing or non-description tag never matches.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mediaDescriptionCompat != null ? mediaDescriptionCompat.getMediaId() : null, mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID"))) {
                        startPosition.d = this.owner.exoPlayer.F();
                    }
                }
            }
            e.p.g.h.d.U(this.owner.scope, null, null, new SeekToMediaTask(this, mediaMetadataCompat, startPosition, null), 3, null);
        }
        // Listeners are notified in both branches, even when the id was not found.
        this.owner.onMediaChanged.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
