/*
 * Runs after filterItems has loaded a caller-supplied media list into the source, and starts
 * playback of the item whose MEDIA_ID equals mediaId. If no such item exists it launches
 * PlayerReadyTask; otherwise it works out a start position and launches SeekToMediaTask with the
 * item. Both tasks go on the preparer's main scope. Either way it then calls onMediaChanged, which
 * can run before the launched task has touched the player.
 */
package app.media.playback;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.Iterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import kotlin.jvm.internal.Ref;

public final class PrepareListCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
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
    public kotlin.Unit invoke(Boolean p1) {
        ((Boolean) p1).booleanValue();
        // Linear scan for the first matching item; mediaMetadataCompat stays null when the
        // iterator runs out.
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
        if (mediaMetadataCompat == null) {
            BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerReadyTask(this, null));
        } else {
            // Holds the start position handed to SeekToMediaTask in one mutable cell. It keeps the
            // constant set next unless the type-2 branch stores a real position.
            Ref.LongRef startPosition = new Ref.LongRef();
            startPosition.element = -9223372036854775807L;
            Integer num = this.type;
            // Type 2 keeps the current position when the requested item is the one already playing.
            if (num != null && num.intValue() == 2) {
                int currentIndex = this.owner.exoPlayer.getCurrentWindowIndex();
                ConcatenatingMediaSource playlist = this.owner.playlist;
                // lastIndex is -1 when there is no playlist, so the range check rejects every
                // index. For example, 5 windows give lastIndex 4, and a current index of 3 passes.
                int lastIndex = (playlist != null ? playlist.getSize() : 0) - 1;
                if (currentIndex >= 0 && currentIndex <= lastIndex) {
                    MediaSource source = null;
                    ConcatenatingMediaSource playlist2 = this.owner.playlist;
                    if (playlist2 != null) {
                        source = playlist2.getMediaSource(currentIndex);
                    }
                    Object tag = source != null ? source.getMediaItem().localConfiguration.tag : null;
                    if (!(tag instanceof MediaDescriptionCompat)) {
                        tag = null;
                    }
                    MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) tag;
                    // The content position is kept only when the current window's tag carries the
                    // same media id as the requested item. A different or untagged window leaves
                    // the constant in place.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mediaDescriptionCompat != null ? mediaDescriptionCompat.getMediaId() : null, mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID"))) {
                        startPosition.element = this.owner.exoPlayer.getContentPosition();
                    }
                }
            }
            BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeekToMediaTask(this, mediaMetadataCompat, startPosition, null));
        }
        this.owner.onMediaChanged.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
