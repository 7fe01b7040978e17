package app.media.playback;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.builder.MediaSourceBuilder;
import com.example.android.uamp.media.data.AudioData;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class RefreshListCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final AudioData currentAudioData;
    public final MusicPlaybackPreparer owner;
    public final Bundle extras;

    public RefreshListCallback(AudioData audioData, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, Player player) {
        super(1);
        this.currentAudioData = audioData;
        this.owner = musicPlaybackPreparer;
        this.extras = bundle;
    }

    @Override
    public kotlin.Unit invoke(Boolean p1) {
        ((Boolean) p1).booleanValue();
        // Runs once filterItems has loaded a refreshed list whose first entry is the current item.
        // The window carrying the current audioId is moved to the front and every other window is
        // removed. Media sources built from the remaining source items are then appended after it,
        // skipping the current audioId so that item does not appear twice.
        ConcatenatingMediaSource playlist = this.owner.playlist;
        if (playlist != null) {
            int size = playlist.getSize();
            int i = 0;
            // Looks for the first window whose tag's media id equals currentAudioData.audioId.
            // With a null currentAudioData it matches the first window whose tag id is null.
            while (i < size) {
                MediaSource source = playlist.getMediaSource(i);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(source, "it.getMediaSource(index)");
                Object tag = source.getMediaItem().localConfiguration.tag;
                if (!(tag instanceof MediaDescriptionCompat)) {
                    tag = null;
                }
                MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) tag;
                if (kotlin.jvm.internal.Intrinsics.areEqual(mediaDescriptionCompat != null ? mediaDescriptionCompat.getMediaId() : null, this.currentAudioData != null ? this.currentAudioData.audioId : null)) {
                    // Move the current item to the front of the playlist.
                    playlist.moveMediaSource(i, 0);
                    break;
                } else {
                    i++;
                }
            }
            // Trimming from index 1 keeps only the front window; if no window matched, that is
            // whichever window was first before. Example: [A, B, C] with current C becomes [C, A,
            // B] after the move, then [C].
            if (playlist.getSize() > 0) {
                playlist.removeMediaSourceRange(1, playlist.getSize());
            }
        }
        ArrayList arrayList = new ArrayList();
        // Source order is kept when appending. For example, source [C, D, E] with current C
        // appends D and E, giving [C, D, E].
        Iterator<MediaMetadataCompat> it = MusicPlaybackPreparer.getMediaList(this.owner, null).iterator();
        while (it.hasNext()) {
            MediaMetadataCompat next = it.next();
            if (!kotlin.jvm.internal.Intrinsics.areEqual(next.getString("android.media.metadata.MEDIA_ID"), this.currentAudioData != null ? this.currentAudioData.audioId : null)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(MediaSourceBuilder.buildMediaSource((MediaMetadataCompat) it2.next(), this.owner.dataSourceFactory));
        }
        ConcatenatingMediaSource playlist2 = this.owner.playlist;
        // With no playlist, nothing is trimmed or appended, and only onMediaChanged has an effect.
        if (playlist2 != null) {
            playlist2.addMediaSources(arrayList2);
        }
        this.owner.onMediaChanged.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
