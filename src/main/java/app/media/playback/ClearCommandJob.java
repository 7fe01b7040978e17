package app.media.playback;

import android.os.Bundle;

import e.g.a.c.p0;

import k.a.c0;

/**
 * Finishes the "clear" command on the owner's scope, after the music source has already been
 * emptied synchronously.
 */
public final class ClearCommandJob extends s.o.j.a.h implements s.q.a.p_2<c0, s.o.d<? super s.l_2>, Object> {
    public final MusicPlaybackPreparer owner;
    public final String command;
    public final Bundle bundle;
    public final p0 player;

    public ClearCommandJob(s.o.d dVar, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, p0 player) {
        super(2, dVar);
        owner = musicPlaybackPreparer;
        this.command = command;
        this.bundle = bundle;
        this.player = player;
    }

    public c0 scope;

    @Override
    public final s.o.d<s.l_2> create(Object obj, s.o.d<?> completion) {
        s.q.b.i.e(completion, "completion");
        ClearCommandJob clearCommandJob = new ClearCommandJob(completion, owner, command, bundle, player);
        clearCommandJob.scope = (c0) obj;
        return (s.o.d<s.l_2>) (s.o.d) clearCommandJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearCommandJob) (Object) create(p1, (s.o.d) p2)).invokeSuspend(s.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.p.g.h.d.s0(obj);
        // Runs as a coroutine step rather than inline, so the call happens on the owner's scope
        // and not on the command caller's thread.
        owner.exoPlayer.i(true);
        return s.l_2.a;
    }
}
