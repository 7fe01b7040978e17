/*
 * Resumes the preparer's playlist on its player. invokeSuspend prepares the player with
 * MusicPlaybackPreparer.playlist, seeks to the window index captured at construction, then applies
 * ResumeHolder.target as playWhenReady. The holder gives access to both the preparer and the
 * target flag. careWindowIndex stays fixed for the task and is copied into each task made by
 * create or invoke.
 */
package app.media.playback;

import com.google.android.exoplayer2.ExoPlayer;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class ResumePlaybackTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
   public CoroutineScope p$;
   public final MusicPlaybackPreparer.ResumeHolder this$0;
   /**
    * Window index passed unchanged to seekTo.
    */
   public final int careWindowIndex;

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      ResumePlaybackTask task = new ResumePlaybackTask(this.this$0, 
         this.careWindowIndex, completion
      );
      task.p$ = (CoroutineScope) scope;
      return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) task;
   }

   @Override
   public final Object invokeSuspend(Object beforeResume) {
      ResultKt.throwOnFailure(beforeResume);
      MusicPlaybackPreparer preparer = this.this$0.preparer;
      ExoPlayer player = preparer.exoPlayer;
      ConcatenatingMediaSource playlist = preparer.playlist;
      // A null playlist throws here, before the player is touched.
      Intrinsics.checkNotNull(playlist);
      player.prepare(playlist);
      // The seek comes after prepare, so the window index refers to the playlist just prepared.
      this.this$0.preparer.exoPlayer.seekTo(this.careWindowIndex, -9223372036854775807L);
      MusicPlaybackPreparer.ResumeHolder holder = this.this$0;
      // playWhenReady is set last, once the source and position are in place, so playback starts
      // or stays paused at the chosen window.
      holder.preparer.exoPlayer.setPlayWhenReady(holder.target);
      return Unit.INSTANCE;
   }

   public ResumePlaybackTask(MusicPlaybackPreparer.ResumeHolder holder, int windowIndex, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = holder;
      this.careWindowIndex = windowIndex;
   }

   @Override
   public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      ResumePlaybackTask task = new ResumePlaybackTask(this.this$0, this.careWindowIndex, completion);
      task.p$ = (CoroutineScope) scope;
      // The fresh task runs at once on the calling thread, with Unit as its resume value.
      return task.invokeSuspend(Unit.INSTANCE);
   }
}
