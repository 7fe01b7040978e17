/*
 * Coroutine body that cuts the shared playlist down to the single window at index. The
 * clearOtherPlayList command launches it on the preparer's main scope, after it has already
 * filtered the music source down to the same item. create copies every captured field into a new
 * instance bound to the completion, and invoke creates one and runs it at once.
 */
package app.media.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.Player;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class MoveItemJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final int index;
    public final MusicPlaybackPreparer owner;
    public final String command;
    public final Bundle bundle;
    public final Player player;

    public MoveItemJob(int index, kotlin.coroutines.Continuation dVar, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, Player player) {
        super(2, dVar);
        this.index = index;
        owner = musicPlaybackPreparer;
        this.command = command;
        this.bundle = bundle;
        this.player = player;
    }

    public CoroutineScope scope;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        MoveItemJob moveItemJob = new MoveItemJob(index, completion, owner, command, bundle, player);
        moveItemJob.scope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) moveItemJob;
    }

    @Override
    public final Object invoke(CoroutineScope p1, kotlin.coroutines.Continuation<? super kotlin.Unit> p2) {
        return ((MoveItemJob) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The playlist is read when the job runs, not when it was launched; a null playlist leaves
        // nothing to do.
        ConcatenatingMediaSource playlist = owner.playlist;
        if (playlist != null) {
            int size = playlist.getSize();
            // Keep only the item at index: drop everything after it, then everything before it.
            playlist.removeMediaSourceRange(index + 1, size);
            // The tail goes first so that index still points at the kept window. For example, with
            // 5 windows and index 2, removing [3, 5) leaves windows 0 to 2, then removing [0, 2)
            // leaves the old window 2 alone at position 0.
            playlist.removeMediaSourceRange(0, index);
        }
        return kotlin.Unit.INSTANCE;
    }
}
