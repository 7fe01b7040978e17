package app.media.playback;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.builder.MediaSourceBuilder;
import com.example.android.uamp.media.data.AudioData;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MaskingMediaSource;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the playlist after a radio refresh: the current item stays in front, and everything
 * else is replaced by the refreshed source list.
 */
public final class RefreshListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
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
    public Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        // The boolean argument is ignored; only the callback's firing matters.
        e.g.a.c.j1.t_2 playlist = this.owner.playlist;
        if (playlist != null) {
            int size = playlist.G();
            int i = 0;
            while (i < size) {
                MediaSource source = playlist.F(i);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(source, "it.getMediaSource(index)");
                Object tag = ((MaskingMediaSource) source).getTag();
                if (!(tag instanceof MediaDescriptionCompat)) {
                    tag = null;
                }
                MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) tag;
                // A null currentAudioData is compared as a null id, so it matches an entry whose
                // tag has no media id.
                if (kotlin.jvm.internal.Intrinsics.areEqual(mediaDescriptionCompat != null ? mediaDescriptionCompat.getMediaId() : null, this.currentAudioData != null ? this.currentAudioData.audioId : null)) {
                    // Move the current item to the front of the playlist.
                    synchronized (playlist) {
                        // The list change and the move message are made under the playlist lock so
                        // the handler sees a move that matches the list.
                        e.d.a.b.j.n(true);
                        Handler handler = playlist.n;
                        List list = playlist.l;
                        list.add(0, list.remove(i));
                        if (handler != null) {
                            e.g.a.c.j1.t_2.d callback = playlist.C(null, null);
                            // Tells the playlist's handler that entry i moved to 0; with no
                            // handler only the backing list changes.
                            handler.obtainMessage(2, new e.g.a.c.j1.t_2.f(i, Integer.valueOf(0), callback)).sendToTarget();
                        }
                    }
                    break;
                } else {
                    i++;
                }
            }
            // Drops every entry after the front one; if no match was found this still keeps only
            // the old first entry.
            playlist.J(1, playlist.G());
        }
        ArrayList arrayList = new ArrayList();
        Iterator<MediaMetadataCompat> it = MusicPlaybackPreparer.getMediaList(this.owner, null).iterator();
        while (it.hasNext()) {
            MediaMetadataCompat next = it.next();
            // The current item is skipped here because it is already the front playlist entry;
            // adding it again would duplicate it.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(next.getString("android.media.metadata.MEDIA_ID"), this.currentAudioData != null ? this.currentAudioData.audioId : null)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(e.p.g.h.d.y(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(MediaSourceBuilder.buildMediaSource((MediaMetadataCompat) it2.next(), this.owner.dataSourceFactory));
        }
        e.g.a.c.j1.t_2 playlist2 = this.owner.playlist;
        if (playlist2 != null) {
            // Appends the rebuilt sources after the kept front entry.
            playlist2.y(arrayList2);
        }
        this.owner.onMediaChanged.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
