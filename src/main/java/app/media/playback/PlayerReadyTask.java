/*
 * Stops the player of the preparer reached through PrepareListCallback.owner and clears its media
 * items when the coroutine runs. create and invoke each build a fresh task tied to the same
 * callback. invokeSuspend does the work on resume, while invoke makes the same two player calls
 * directly on its new task.
 */
package app.media.playback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * Coroutine body whose only work is calling exoPlayer.stop() and clearMediaItems() on the preparer reached through the
 * callback; it carries no other state.
 */
public final class PlayerReadyTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
   /**
    * Set by create and invoke; nothing in this class reads it.
    */
   public CoroutineScope p$;
   public final PrepareListCallback this$0;

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      PlayerReadyTask task = new PlayerReadyTask(this.this$0, completion);
      task.p$ = (CoroutineScope) scope;
      return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) task;
   }

   @Override
   public final Object invokeSuspend(Object beforeResume) {
      ResultKt.throwOnFailure(beforeResume);
      // stop() comes before clearMediaItems(), so playback has halted by the time the items are
      // removed.
      this.this$0.owner.exoPlayer.stop();
      this.this$0.owner.exoPlayer.clearMediaItems();
      return Unit.INSTANCE;
   }

   public PlayerReadyTask(PrepareListCallback callback, kotlin.coroutines.Continuation completion) {
      // Arity 2 matches the (scope, continuation) shape of Function2.
      super(2, completion);
      this.this$0 = callback;
   }

   @Override
   public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      PlayerReadyTask task = new PlayerReadyTask(this.this$0, completion);
      task.p$ = (CoroutineScope) scope;
      // Unit is never a failure result, so this check passes and the player calls always follow.
      ResultKt.throwOnFailure(Unit.INSTANCE);
      task.this$0.owner.exoPlayer.stop();
      task.this$0.owner.exoPlayer.clearMediaItems();
      return Unit.INSTANCE;
   }
}
