package app.media.source;

import android.net.Uri;

import app.media.playback.NowPlayingNotificationManager;

import com.example.android.uamp.media.data.AudioData;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import k.a.c0;

import s.l_2;
import s.o.j.a.h;
import s.q.a.p_2;
import s.q.b.i;

/**
 * Fetches one item's cover through the source's Glide manager and caches the resulting URI under
 * the item's audioId.
 */
public final class ArtDownloadTask extends h implements p_2<c0, s.o.d<? super l_2>, Object> {
    public c0 p$;
    public final AudioData audioData;
    public final SetPlayListTask artTask;
    public final c0 scope12;

    @Override
    public final Object invokeSuspend(Object beforeResume) {
        e.p.g.h.d.s0(beforeResume);

        try {
            // Waits up to 60 seconds for a 144 by 144 download; a timeout surfaces as
            // TimeoutException and lands in the last catch.
            File artFile = (File)this.artTask.source.glide.applyDefaultRequestOptions(ArtOptions.DEFAULT_OPTIONS).downloadOnly().load(this.audioData.audioCover).submit(144, 144).get(60L, TimeUnit.SECONDS);
            i.d(artFile, "artFile");
            Uri artUri = l.a.a.a.a.h(artFile, this.artTask.source.context);
            NowPlayingNotificationManager companion = NowPlayingNotificationManager.companion;
            NowPlayingNotificationManager.uriCache.put(this.audioData.audioId, artUri);
        } catch (CancellationException exception) {
            String message = exception.getMessage();
        } catch (InterruptedException exception) {
            String message = exception.getMessage();
        } catch (ExecutionException exception) {
            String message = exception.getMessage();
        } catch (Exception exception) {
            String message = exception.getMessage();
        }

        return l_2.a;
    }

    @Override
    public final s.o.d<l_2> create(Object scope, s.o.d<?> completion) {
        i.e(completion, "completion");
        ArtDownloadTask task = new ArtDownloadTask(this.audioData, completion, 
         this.artTask, this.scope12);
        task.p$ = (c0) scope;
        return (s.o.d<l_2>) (s.o.d) task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        s.o.d completion = (s.o.d) continuation;
        i.e(completion, "completion");
        ArtDownloadTask task = new ArtDownloadTask(this.audioData, completion, this.artTask, this.scope12);
        task.p$ = (c0) scope;
        return task.invokeSuspend(l_2.a);
    }

    public ArtDownloadTask(AudioData audioData, s.o.d completion, SetPlayListTask artTask, c0 scope12) {
        super(2, completion);
        this.audioData = audioData;
        this.artTask = artTask;
        this.scope12 = scope12;
    }
}
