package app.media.source;

import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.data.AudioData;
import com.google.gson.Gson;

import java.util.ArrayList;

import k.a.c0;
import k.a.n0;

import s.l_2;
import s.o.j.a.h;
import s.q.a.p_2;
import s.q.b.i;

@s.o.j.a.e_2(
   c = "com.example.android.uamp.media.library.JsonSource$setPlayList$1",
   f = "JsonSource.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetPlayListTask extends h implements p_2<c0, s.o.d<? super l_2>, Object> {
    public c0 p$;
    public final JsonSource source;
    public final ArrayList playlist;

    @Override
    public final Object invokeSuspend(Object beforeResume) {
        e.p.g.h.d.s0(beforeResume);
        c0 scope = this.p$;
        JsonSource jsonSource = this.source;
        Iterable items = this.playlist;
        ArrayList destination = new ArrayList<>(e.p.g.h.d.y(items, 10));

        // Every element must be an AudioData; anything else fails with ClassCastException here.
        for (AudioData item : (Iterable<AudioData>) items) {
            String audioCover = item.audioCover;
            String mediaUri = null;
            if (audioCover != null) {
                // Only items with a cover get an ArtDownloadTask; the others never get a cached
                // art URI.
                e.p.g.h.d.U(scope, n0.b_3, null, new ArtDownloadTask(item, null, this, scope), 2, null);
            }

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.MEDIA_ID", item.audioId);
            String audioTitle = item.audioTitle;
            String audioSubtitle = "";
            // A null title or subtitle becomes an empty string, while MEDIA_ID above is stored as
            // given, null included.
            if (audioTitle == null) {
                audioTitle = "";
            }

            builder.putString("android.media.metadata.DISPLAY_TITLE", audioTitle);
            String subtitle = item.audioSubtitle;
            if (subtitle != null) {
                audioSubtitle = subtitle;
            }

            builder.putString("android.media.metadata.DISPLAY_SUBTITLE", audioSubtitle);
            // API 19 and lower: the stream is requested over plain http
            if (Build.VERSION.SDK_INT <= 19) {
                String audioPlayUrl = item.audioPlayUrl;
                if (audioPlayUrl != null) {
                    mediaUri = s.v.f.i(audioPlayUrl, "https", "http", false, 4);
                }

                // When audioPlayUrl is null, mediaUri stays null and the key is written with null.
                builder.putString("android.media.metadata.MEDIA_URI", mediaUri);
            } else {
                builder.putString("android.media.metadata.MEDIA_URI", item.audioPlayUrl);
            }

            // 0 is the not-downloaded status.
            builder.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);
            // The full AudioData travels along as JSON under this custom key.
            builder.putString("com.pelvitix.radio.audio_data", (new Gson()).toJson(item));
            destination.add(builder.build());
        }

        // songs is replaced before state 3 is set, so state 3 means the list is complete. An empty
        // playlist still ends in state 3 with no songs.
        jsonSource.songs = s.m.c.l(destination);
        this.source.setState(3);
        return l_2.a;
    }

    @Override
    public final s.o.d<l_2> create(Object scope, s.o.d<?> completion) {
        i.e(completion, "completion");
        SetPlayListTask task = new SetPlayListTask(this.source, 
         this.playlist, completion);
        task.p$ = (c0) scope;
        return (s.o.d<l_2>) (s.o.d) task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        s.o.d completion = (s.o.d) continuation;
        i.e(completion, "completion");
        SetPlayListTask task = new SetPlayListTask(this.source, this.playlist, completion);
        task.p$ = (c0) scope;
        return task.invokeSuspend(l_2.a);
    }

    public SetPlayListTask(JsonSource source, ArrayList playlist, s.o.d completion) {
        super(2, completion);
        this.source = source;
        this.playlist = playlist;
    }
}
