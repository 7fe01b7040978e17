package app.media.playback;

import k.a.c0;

import s.l_2;
import s.o.j.a.h;
import s.q.a.p_2;
import s.q.b.i;

/**
 * Coroutine body whose only work is calling exoPlayer.i(true) on the preparer reached through the
 * callback; it carries no other state.
 */
public final class PlayerReadyTask extends h implements p_2<c0, s.o.d<? super l_2>, Object> {
   public c0 p$;
   public final MusicPlaybackPreparer.PrepareListCallback this$0;

   @Override
   public final s.o.d<l_2> create(Object scope, s.o.d<?> completion) {
      i.e(completion, "completion");
      PlayerReadyTask task = new PlayerReadyTask(this.this$0, completion);
      task.p$ = (c0) scope;
      return (s.o.d<l_2>) (s.o.d) task;
   }

   @Override
   public final Object invokeSuspend(Object beforeResume) {
      e.p.g.h.d.s0(beforeResume);
      this.this$0.preparer.exoPlayer.i(true);
      return l_2.a;
   }

   public PlayerReadyTask(MusicPlaybackPreparer.PrepareListCallback callback, s.o.d completion) {
      super(2, completion);
      this.this$0 = callback;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      s.o.d completion = (s.o.d) continuation;
      i.e(completion, "completion");
      PlayerReadyTask task = new PlayerReadyTask(this.this$0, completion);
      task.p$ = (c0) scope;
      e.p.g.h.d.s0(l_2.a);
      task.this$0.preparer.exoPlayer.i(true);
      return l_2.a;
   }
}
