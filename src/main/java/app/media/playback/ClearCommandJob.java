/*
 * Coroutine body that stops the preparer's ExoPlayer and removes all of its media items. The clear
 * command launches it on the preparer's main scope after the music source itself has been cleared.
 * create copies the captured fields into a new instance bound to the given completion, and invoke
 * creates one and runs it at once.
 */
package app.media.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.Player;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ClearCommandJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final MusicPlaybackPreparer owner;
    public final String command;
    public final Bundle bundle;
    public final Player player;

    public ClearCommandJob(kotlin.coroutines.Continuation dVar, MusicPlaybackPreparer musicPlaybackPreparer, String command, Bundle bundle, Player player) {
        super(2, dVar);
        owner = musicPlaybackPreparer;
        this.command = command;
        this.bundle = bundle;
        this.player = player;
    }

    public CoroutineScope scope;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        ClearCommandJob clearCommandJob = new ClearCommandJob(completion, owner, command, bundle, player);
        clearCommandJob.scope = (CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) clearCommandJob;
    }

    @Override
    public final Object invoke(CoroutineScope p1, kotlin.coroutines.Continuation<? super kotlin.Unit> p2) {
        return ((ClearCommandJob) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Uses the preparer's own ExoPlayer, not the player field captured from the command.
        // Playback is halted first and then the item list is emptied.
        owner.exoPlayer.stop();
        owner.exoPlayer.clearMediaItems();
        return kotlin.Unit.INSTANCE;
    }
}
