/*
 * Converts the AudioData list into MediaMetadataCompat entries and publishes them as
 * JsonSource.songs. For each item it starts an ArtDownloadTask when audioCover is set, then fills
 * in the id, title, subtitle, stream URI, download status and the whole item serialized as JSON by
 * Gson. The generation number taken from the source at construction decides, under a lock on the
 * source, whether the finished list is published. Once a newer task is constructed, the result of
 * an older one is dropped.
 */
package app.media.source;

import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.data.AudioData;
import com.google.gson.Gson;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.example.android.uamp.media.library.JsonSource$setPlayList$1",
   f = "JsonSource.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetPlayListTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public CoroutineScope p$;
    public final JsonSource source;
    // Raw list of AudioData; elements are cast as they are iterated, so an element of any other
    // type fails with ClassCastException.
    public final ArrayList playlist;
    // This task's number among the source's tasks; only the newest may publish its songs.
    private final long generation;

    @Override
    public final Object invokeSuspend(Object beforeResume) {
        ResultKt.throwOnFailure(beforeResume);
        CoroutineScope scope = this.p$;
        JsonSource jsonSource = this.source;
        Iterable items = this.playlist;
        // The playlist is a collection, so the capacity is its size.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (AudioData item : (Iterable<AudioData>) items) {
            String audioCover = item.audioCover;
            String mediaUri = null;
            if (audioCover != null) {
                // Art downloads run as children of this task's scope on the IO dispatcher, and
                // this loop does not wait for them, so the list may be published before any cover
                // Uri is cached.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ArtDownloadTask(item, null, this, scope));
            }

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.MEDIA_ID", item.audioId);
            String audioTitle = item.audioTitle;
            // A null title or subtitle becomes an empty string, so both display keys are always
            // present.
            String audioSubtitle = "";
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
                    mediaUri = kotlin.text.StringsKt.replace(audioPlayUrl, "https", "http", false);
                }

                builder.putString("android.media.metadata.MEDIA_URI", mediaUri);
            } else {
                builder.putString("android.media.metadata.MEDIA_URI", item.audioPlayUrl);
            }

            // Download status 0 is stored for every item.
            builder.putLong("android.media.metadata.DOWNLOAD_STATUS", 0L);
            // A new Gson is made for each item, and the full AudioData is stored as JSON in the
            // metadata bundle.
            builder.putString("com.pelvitix.radio.audio_data", (new Gson()).toJson(item));
            destination.add(builder.build());
        }

        // The check and the write share one lock with the constructor's increment, so any task
        // constructed later makes the numbers differ and this result is dropped. For example, with
        // generation 4 and playlistGeneration 5, songs and state stay as they are.
        synchronized (jsonSource) {
            if (jsonSource.playlistGeneration != this.generation) {
                return Unit.INSTANCE;
            }
            // A mutable copy is stored, so clear() on the source works on a list this task no
            // longer holds.
            jsonSource.songs = kotlin.collections.CollectionsKt.toMutableList(destination);
            this.source.setState(3);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Construction bumps playlistGeneration again, so the new copy holds the newest number and
        // the task it was copied from can no longer publish.
        SetPlayListTask task = new SetPlayListTask(this.source, 
         this.playlist, completion);
        task.p$ = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) task;
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SetPlayListTask task = new SetPlayListTask(this.source, this.playlist, completion);
        task.p$ = (CoroutineScope) scope;
        return task.invokeSuspend(Unit.INSTANCE);
    }

    public SetPlayListTask(JsonSource source, ArrayList playlist, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.source = source;
        this.playlist = playlist;
        synchronized (source) {
            // Pre-increment: on a fresh source, whose counter starts at 0, the first task gets 1.
            this.generation = ++source.playlistGeneration;
        }
    }
}
