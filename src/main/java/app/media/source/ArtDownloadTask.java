/*
 * Downloads one item's cover art through the Glide manager of the JsonSource reached via
 * SetPlayListTask.source. It records a content Uri for the downloaded file in
 * NowPlayingNotificationManager.uriCache under the item's audioId. SetPlayListTask launches one
 * such task on the IO dispatcher for each item whose audioCover is set. Each run blocks its thread
 * on the Glide future for up to 60 seconds, and any exception ends the run with no cache entry
 * written.
 */
package app.media.source;

import android.net.Uri;

import app.media.playback.NowPlayingNotificationManager;

import com.example.android.uamp.media.data.AudioData;

import java.io.File;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class ArtDownloadTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public CoroutineScope p$;
    public final AudioData audioData;
    public final SetPlayListTask artTask;
    /**
     * Scope the launching task ran in, handed on to each copy; nothing here reads it.
     */
    public final CoroutineScope scope12;

    @Override
    public final Object invokeSuspend(Object beforeResume) {
        ResultKt.throwOnFailure(beforeResume);

        try {
            // ArtOptions.DEFAULT_OPTIONS is applied to the shared request manager, downloadOnly()
            // yields the cached File, and submit(144, 144) requests that size. get() waits at most
            // 60 seconds and throws on timeout.
            File artFile = (File)this.artTask.source.glide.applyDefaultRequestOptions(ArtOptions.DEFAULT_OPTIONS).downloadOnly().load(this.audioData.audioCover).submit(144, 144).get(60L, TimeUnit.SECONDS);
            Intrinsics.checkNotNullExpressionValue(artFile, "artFile");
            // The Uri uses the content scheme and the fixed album-art authority, with the
            // downloaded file's path as its path.
            Uri artUri = new Uri.Builder().scheme("content").authority("com.transsnet.more.radio.albumart").path(artFile.getPath()).build();
            // Reached only when both the download and the Uri building succeed.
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

        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ArtDownloadTask task = new ArtDownloadTask(this.audioData, completion, 
         this.artTask, this.scope12);
        task.p$ = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) task;
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ArtDownloadTask task = new ArtDownloadTask(this.audioData, completion, this.artTask, this.scope12);
        task.p$ = (CoroutineScope) scope;
        return task.invokeSuspend(Unit.INSTANCE);
    }

    public ArtDownloadTask(AudioData audioData, kotlin.coroutines.Continuation completion, SetPlayListTask artTask, CoroutineScope scope12) {
        super(2, completion);
        this.audioData = audioData;
        this.artTask = artTask;
        this.scope12 = scope12;
    }
}
