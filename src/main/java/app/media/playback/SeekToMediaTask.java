/*
 * Replaces the player's playlist with the list built for one item and starts playback at that
 * item. invokeSuspend empties the old ConcatenatingMediaSource, stops and clears the player,
 * rebuilds MusicPlaybackPreparer.playlist through MediaSourceBuilder from getMediaList's result,
 * seeks to the item's window and prepares without resetting. The preparer's playlist and player
 * are shared state reached through PrepareListCallback.owner. create and invoke copy the callback,
 * metadata and LongRef into a new task.
 */
package app.media.playback;

import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.builder.MediaSourceBuilder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import kotlin.jvm.internal.Ref;

public final class SeekToMediaTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
   public CoroutineScope p$;
   public final PrepareListCallback this$0;
   /**
    * The item to play; its position in mediaList picks the window.
    */
   public final MediaMetadataCompat metadata;
   public final Ref.LongRef startPosition;

   @Override
   public final Object invokeSuspend(Object beforeResume) {
      ResultKt.throwOnFailure(beforeResume);
      List mediaList = MusicPlaybackPreparer.getMediaList(this.this$0.owner, this.metadata);
      ConcatenatingMediaSource oldPlaylist = this.this$0.owner.playlist;
      if (oldPlaylist != null) {
         // Locking on the playlist object serializes this removal with other code that
         // synchronizes on it; the range 0 to getSize() covers every source, so the playlist ends
         // up empty.
         synchronized (oldPlaylist) {
            oldPlaylist.removeMediaSourceRange(0, oldPlaylist.getSize());
         }
      }

      // The player is stopped and its items cleared before the new playlist is built, so nothing
      // from the old list keeps playing.
      this.this$0.owner.exoPlayer.stop();
      this.this$0.owner.exoPlayer.clearMediaItems();
      MusicPlaybackPreparer preparer = this.this$0.owner;
      // The old, now empty playlist is passed in alongside the list and the data source factory;
      // the result replaces the preparer's playlist.
      preparer.playlist = MediaSourceBuilder.build(mediaList, preparer.dataSourceFactory, preparer.playlist);
      // Set before prepare, so playback starts as soon as the prepared source is ready.
      this.this$0.owner.exoPlayer.setPlayWhenReady(true);
      // indexOf relies on MediaMetadataCompat equality; a miss gives -1.
      int index = mediaList.indexOf(this.metadata);
      Timeline timeline = this.this$0.owner.exoPlayer.getCurrentTimeline();
      Intrinsics.checkNotNullExpressionValue(timeline, "exoPlayer.currentTimeline");
      // Use the first window when the item is missing or lies beyond the timeline's windows
      int windowIndex = index < 0 || !timeline.isEmpty() && index >= timeline.getWindowCount() ? 0 : index;

      // Example: with getWindowCount() at 3, index 5 seeks window 0 and index 2 seeks window 2. Index -1 always
      // gives 0, and when isEmpty() is true any non-negative index is kept. startPosition.element is read
      // here, not at creation.
      this.this$0.owner.exoPlayer.seekTo(windowIndex, this.startPosition.element);
      MusicPlaybackPreparer current = this.this$0.owner;
      ExoPlayer player = current.exoPlayer;
      ConcatenatingMediaSource playlist = current.playlist;
      // A null playlist from the builder throws here instead of preparing.
      Intrinsics.checkNotNull(playlist);
      // Both flags are false: resetPosition false keeps the window and position from the seekTo
      // above, and resetState false keeps the player state.
      player.prepare(playlist, false, false);
      return Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      SeekToMediaTask task = new SeekToMediaTask(this.this$0, 
         this.metadata, this.startPosition, completion
      );
      task.p$ = (CoroutineScope) scope;
      return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) task;
   }

   public SeekToMediaTask(PrepareListCallback callback, MediaMetadataCompat metadata, Ref.LongRef startPosition, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = callback;
      this.metadata = metadata;
      this.startPosition = startPosition;
   }

   @Override
   public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      SeekToMediaTask task = new SeekToMediaTask(this.this$0, this.metadata, this.startPosition, completion);
      task.p$ = (CoroutineScope) scope;
      return task.invokeSuspend(Unit.INSTANCE);
   }
}
