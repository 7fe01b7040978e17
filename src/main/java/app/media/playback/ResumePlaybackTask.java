package app.media.playback;

import e.g.a.c.a0;

import k.a.c0;

import s.l_2;
import s.o.j.a.h;
import s.q.a.p_2;
import s.q.b.i;

/**
 * Re-attaches the preparer's current playlist, seeks to careWindowIndex, then calls r with
 * holder.target. All three values are read when the task runs, not when it is built.
 */
public final class ResumePlaybackTask extends h implements p_2<c0, s.o.d<? super l_2>, Object> {
   public c0 p$;
   public final MusicPlaybackPreparer.ResumeHolder this$0;
   public final int careWindowIndex;

   @Override
   public final s.o.d<l_2> create(Object scope, s.o.d<?> completion) {
      i.e(completion, "completion");
      ResumePlaybackTask task = new ResumePlaybackTask(this.this$0, 
         this.careWindowIndex, completion
      );
      task.p$ = (c0) scope;
      return (s.o.d<l_2>) (s.o.d) task;
   }

   @Override
   public final Object invokeSuspend(Object beforeResume) {
      e.p.g.h.d.s0(beforeResume);
      MusicPlaybackPreparer preparer = this.this$0.preparer;
      a0 player = preparer.exoPlayer;
      e.g.a.c.j1.t_2 playlist = preparer.playlist;
      i.c(playlist);
      player.x(playlist);
      // The window index is passed unchecked. No start position is carried, so the seek always
      // uses this fixed constant.
      this.this$0.preparer.exoPlayer.f(this.careWindowIndex, -9223372036854775807L);
      MusicPlaybackPreparer.ResumeHolder holder = this.this$0;
      holder.preparer.exoPlayer.r(holder.target);
      return l_2.a;
   }

   public ResumePlaybackTask(MusicPlaybackPreparer.ResumeHolder holder, int windowIndex, s.o.d completion) {
      super(2, completion);
      this.this$0 = holder;
      this.careWindowIndex = windowIndex;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      s.o.d completion = (s.o.d) continuation;
      i.e(completion, "completion");
      ResumePlaybackTask task = new ResumePlaybackTask(this.this$0, this.careWindowIndex, completion);
      task.p$ = (c0) scope;
      return task.invokeSuspend(l_2.a);
   }
}
