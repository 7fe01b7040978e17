package app.media.playback;

import android.os.Bundle;

import e.g.a.c.p0;

import k.a.c0;

/**
 * Trims the playlist down to the single entry at index for the "clearOtherPlayList" command.
 */
public final class MoveItemJob extends s.o.j.a.h implements s.q.a.p_2<c0, s.o.d<? super s.l_2>, Object> {
    public final int index;
    public final MusicPlaybackPreparer owner;
    public final String command;
    public final Bundle bundle;
    public final p0 player;

    public MoveItemJob(int index, s.o.d dVar, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, p0 player) {
        super(2, dVar);
        this.index = index;
        owner = musicPlaybackPreparer;
        this.command = command;
        this.bundle = bundle;
        this.player = player;
    }

    public c0 scope;

    @Override
    public final s.o.d<s.l_2> create(Object obj, s.o.d<?> completion) {
        s.q.b.i.e(completion, "completion");
        MoveItemJob moveItemJob = new MoveItemJob(index, completion, owner, command, bundle, player);
        moveItemJob.scope = (c0) obj;
        return (s.o.d<s.l_2>) (s.o.d) moveItemJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MoveItemJob) (Object) create(p1, (s.o.d) p2)).invokeSuspend(s.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.p.g.h.d.s0(obj);
        e.g.a.c.j1.t_2 playlist = owner.playlist;
        if (playlist != null) {
            int size = playlist.G();
            // Keep only the item at index: drop everything after it, then everything before it.
            playlist.J(index + 1, size);
            playlist.J(0, index);
        }
        return s.l_2.a;
    }
}
