/*
 * Implements the media session's prepare and custom-command callbacks on top of a MusicSource and
 * an ExoPlayer, keeping a ConcatenatingMediaSource playlist in step with the source's items.
 * Prepare requests wait on musicSource.filterItems, whose callbacks build the playlist with
 * MediaSourceBuilder and hand player work to coroutines launched on the main-dispatcher scope. The
 * commands edit the source and the playlist together: clearing, trimming to the current item,
 * refreshing around it or removing one item, and they report edits through onMediaChanged. The
 * playlist, isReady, handler and scope fields are public so the job and callback classes in this
 * package can reach them.
 */
package app.media.playback;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.builder.MediaSourceBuilder;
import com.example.android.uamp.media.data.AudioData;
import app.media.source.MusicSource;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class MusicPlaybackPreparer implements MediaSessionConnector.PlaybackPreparer {
    /**
     * Invoked synchronously after a command or list callback has changed the source or playlist.
     * In clear and clearOtherPlayList it fires right after launching the player job, so it can run
     * before that job does.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onMediaChanged;
    /**
     * Starts null, and onPrepare and the media-id lookup assign it. The command handlers and
     * callbacks here edit it in place, so every reader has to handle null.
     */
    public ConcatenatingMediaSource playlist;
    public final MusicSource musicSource;
    public final ExoPlayer exoPlayer;
    public final DataSource.Factory dataSourceFactory;
    public final Handler handler;
    /**
     * Gate for the remove-item command. It is true at start and after clear or clearOtherPlayList,
     * and false from the moment a playlist removal is queued until PendingFlagReset runs on
     * handler.
     */
    public boolean isReady;
    /**
     * Player jobs are launched on this main-dispatcher scope, so their player calls run on the
     * main thread rather than the caller's.
     */
    public final CoroutineScope scope;

    public MusicPlaybackPreparer(kotlin.jvm.functions.Function0<kotlin.Unit> mediaChange, MusicSource musicSource, ExoPlayer exoPlayer, DataSource.Factory dataSourceFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaChange, "mediaChange");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(musicSource, "musicSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exoPlayer, "exoPlayer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        this.onMediaChanged = mediaChange;
        this.musicSource = musicSource;
        this.exoPlayer = exoPlayer;
        this.dataSourceFactory = dataSourceFactory;
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The no-argument Handler binds to the looper of the constructing thread, so the preparer
        // must be built on a thread that has one. The removal-complete runnable is posted here.
        this.handler = new Handler();
        this.isReady = true;
    }

    /**
     * Waits for the source through filterItems, then searches it with query. A non-empty result is
     * prepared on the player and started if playWhenReady is set; an empty result leaves the
     * player untouched.
     */
    @Override // MediaSessionConnector.PlaybackPreparer
    public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        final class SearchCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
            SearchCallback() {
                super(1);
            }

            @Override
            public kotlin.Unit invoke(Boolean p1) {
                ((Boolean) p1).booleanValue();
                // Missing extras are replaced by Bundle.EMPTY, so search always receives a bundle.
                List<MediaMetadataCompat> search = MusicPlaybackPreparer.this.musicSource.search(query, extras != null ? extras : Bundle.EMPTY);
                if (!search.isEmpty()) {
                    MusicPlaybackPreparer.this.exoPlayer.prepare(MediaSourceBuilder.buildPlaylistSource(search, MusicPlaybackPreparer.this.dataSourceFactory, MusicPlaybackPreparer.this.playlist));
                    MusicPlaybackPreparer.this.exoPlayer.setPlayWhenReady(playWhenReady);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        this.musicSource.filterItems(new SearchCallback());
    }

    // Bitmask of the supported prepare actions.
    @Override // MediaSessionConnector.PlaybackPreparer
    public long getSupportedPrepareActions() {
        return 101376;
    }

    /**
     * Snapshots the whole music source, in its iteration order, into a list. The media-id lookup
     * uses the returned list's indices to pick the window to resume.
     */
    public static final List<MediaMetadataCompat> getMediaList(MusicPlaybackPreparer musicPlaybackPreparer, MediaMetadataCompat mediaMetadataCompat) {
        return kotlin.collections.CollectionsKt.toList(musicPlaybackPreparer.musicSource);
    }

    /**
     * Rebuilds the playlist from the whole source, then defers prepare, seek and play to a
     * coroutine on the main scope.
     */
    @Override // MediaSessionConnector.PlaybackPreparer
    public void onPrepare(boolean playWhenReady) {
        this.playlist = MediaSourceBuilder.buildPlaylistSource(kotlin.collections.CollectionsKt.toList(this.musicSource), this.dataSourceFactory, this.playlist);
        // Read now, on the calling thread, so that the later seek returns to the window that was
        // current when prepare was requested. The position within that window restarts at 0.
        final int currentIndex = this.exoPlayer.getCurrentWindowIndex();
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.android.uamp.media.UampPlaybackPreparer$onPrepare$1", f = "UampPlaybackPreparer.kt", l = {}, m = "invokeSuspend")
        final class SetupPlaybackJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
            SetupPlaybackJob(kotlin.coroutines.Continuation dVar) {
                super(2, dVar);
            }

            public CoroutineScope scope;

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
                SetupPlaybackJob setupPlaybackJob = new SetupPlaybackJob(completion);
                setupPlaybackJob.scope = (CoroutineScope) obj;
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) setupPlaybackJob;
            }

            @Override
            public final Object invoke(CoroutineScope p1, kotlin.coroutines.Continuation<? super kotlin.Unit> p2) {
                return ((SetupPlaybackJob) (Object) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                ExoPlayer exoPlayer = MusicPlaybackPreparer.this.exoPlayer;
                ConcatenatingMediaSource playlist = MusicPlaybackPreparer.this.playlist;
                kotlin.jvm.internal.Intrinsics.checkNotNull(playlist);
                exoPlayer.prepare(playlist);
                MusicPlaybackPreparer.this.exoPlayer.seekTo(currentIndex, 0L);
                MusicPlaybackPreparer.this.exoPlayer.setPlayWhenReady(playWhenReady);
                return kotlin.Unit.INSTANCE;
            }
        }
        // The job is created without a completion; launch calls create to bind it to the new
        // coroutine before invokeSuspend runs.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupPlaybackJob(null));
    }

    /**
     * Handles the custom commands below under the preparer's lock and returns true for each of
     * them, including their early exits.
     */
    @Override // MediaSessionConnector.PlaybackPreparer
    public boolean onCommand(Player player, String command, Bundle bundle, ResultReceiver resultReceiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        boolean handled = true;
        synchronized (this) {
            switch (command) {
                // Keeps only the item now playing: the source loses every other item, and
                // MoveItemJob trims the playlist to the same window on the main thread. This
                // command also reopens the remove gate.
                case "clearOtherPlayList": {
                    this.isReady = true;
                    ConcatenatingMediaSource currentPlaylist = this.playlist;
                    // A one-item playlist is already in the target state, so nothing is edited and
                    // onMediaChanged is not called.
                    if (currentPlaylist != null && currentPlaylist.getSize() == 1) {
                        return handled;
                    }
                    final int currentIndex = this.exoPlayer.getCurrentWindowIndex();
                    ConcatenatingMediaSource playlist2 = this.playlist;
                    if (playlist2 != null) {
                        MediaSource current = playlist2.getMediaSource(currentIndex);
                        if (current != null) {
                            current.getMediaItem();
                        }
                    }
                    ConcatenatingMediaSource playlist3 = this.playlist;
                    Object obj = null;
                    MediaSource source;
                    // The current window's media id comes from the MediaDescriptionCompat stored
                    // as its media item tag; any other tag, or no playlist, gives null.
                    Object tag = (playlist3 == null || (source = playlist3.getMediaSource(currentIndex)) == null) ? null : source.getMediaItem().localConfiguration.tag;
                    if (!(tag instanceof MediaDescriptionCompat)) {
                        tag = null;
                    }
                    final MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) tag;
                    Iterator<MediaMetadataCompat> it = this.musicSource.iterator();
                    while (it.hasNext()) {
                        MediaMetadataCompat next = it.next();
                        // Removal goes through the iterator. With a null current id, only source
                        // items whose MEDIA_ID is also null survive.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(next.getString("android.media.metadata.MEDIA_ID"), mediaDescriptionCompat != null ? mediaDescriptionCompat.getMediaId() : obj)) {
                            it.remove();
                        }
                    }
                    // currentIndex is passed by value, so MoveItemJob trims to the window that was
                    // current here even if the player moves before the job runs.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveItemJob(currentIndex, null, this, command, bundle, player));
                    this.onMediaChanged.invoke();
                    break;
                }
                case "internetRadioRefresh": {
                    // Rebuilds the source from the bundle's refreshList with currentAudioData
                    // placed first, and lets RefreshListCallback reshape the playlist once
                    // filtering finishes. Without a refreshList nothing changes, but the command
                    // still counts as handled.
                    ArrayList refreshList = bundle != null ? bundle.getParcelableArrayList("refreshList") : null;
                    AudioData currentAudioData = null;
                    if (bundle != null) {
                        currentAudioData = (AudioData) bundle.getParcelable("currentAudioData");
                    }
                    if (refreshList != null) {
                        // Inserted even when the bundle has no currentAudioData, in which case the
                        // list starts with null.
                        refreshList.add(0, currentAudioData);
                        this.musicSource.setPlaylist(refreshList);
                        this.musicSource.filterItems(new RefreshListCallback(currentAudioData, this, command, bundle, player));
                    }
                    break;
                }
                case "clear": {
                    this.isReady = true;
                    this.musicSource.clear();
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCommandJob(null, this, command, bundle, player));
                    this.onMediaChanged.invoke();
                    break;
                }
                // Acts on the player passed in by the connector, not on exoPlayer, and leaves the
                // source and playlist as they are.
                case "stop": {
                    player.setPlayWhenReady(false);
                    player.stop();
                    break;
                }
                case "com.pelvitix.radio.remove_play_list_item": {
                    // A removal is still pending, so this one is dropped but reported as handled.
                    if (!this.isReady) {
                        return true;
                    }
                    String string = bundle != null ? bundle.getString("com.pelvitix.radio.id") : null;
                    // Without an id the source is left alone, but the playlist scan below still
                    // runs and compares tags against null.
                    if (string != null) {
                        Iterator<MediaMetadataCompat> it2 = this.musicSource.iterator();
                        while (it2.hasNext()) {
                            MediaMetadataCompat next2 = it2.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(next2.getString("android.media.metadata.MEDIA_ID"), string)) {
                                it2.remove();
                            }
                        }
                    }
                    ConcatenatingMediaSource currentPlaylist = this.playlist;
                    if (currentPlaylist != null) {
                        int size = currentPlaylist.getSize();
                        for (int i = 0; i < size; i++) {
                            MediaSource source = currentPlaylist.getMediaSource(i);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(source, "it.getMediaSource(index)");
                            Object tag2 = source.getMediaItem().localConfiguration.tag;
                            if (!(tag2 instanceof MediaDescriptionCompat)) {
                                tag2 = null;
                            }
                            MediaDescriptionCompat mediaDescriptionCompat2 = (MediaDescriptionCompat) tag2;
                            // The player jumps to the first window before anything is removed when
                            // the scan reaches the last window, that window is not the first, and
                            // the player is on it. For example, size 4 and current window 3
                            // trigger it at i = 3. Because the loop stops at the first match, this
                            // check only runs up to and including the matching window.
                            if (i != 0 && i == currentPlaylist.getSize() - 1 && this.exoPlayer.getCurrentWindowIndex() == i) {
                                this.exoPlayer.seekTo(0, -9223372036854775807L);
                            }
                            // Only the first window whose tag's media id equals the requested id
                            // is removed, and the break below ends the scan.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(mediaDescriptionCompat2 != null ? mediaDescriptionCompat2.getMediaId() : null, string)) {
                                // Further removals are ignored until this one has been applied.
                                this.isReady = false;
                                Handler handler = this.handler;
                                PendingFlagReset pendingFlagReset = new PendingFlagReset(string, this, command, bundle, player);
                                synchronized (currentPlaylist) {
                                    currentPlaylist.getMediaSource(i);
                                    // The handler-and-runnable overload queues the removal and
                                    // runs PendingFlagReset on handler once the playlist has
                                    // applied it, which reopens isReady. Holding the playlist's
                                    // monitor keeps this call from interleaving with other code
                                    // that locks the same playlist.
                                    currentPlaylist.removeMediaSourceRange(i, i + 1, handler, pendingFlagReset);
                                    break;
                                }
                            }
                        }
                    }
                    // Fires even when no window matched the id.
                    this.onMediaChanged.invoke();
                    break;
                }
                default:
                    // Any unrecognised command reports false, meaning not handled.
                    return false;
            }
        }
        return handled;
    }

    /**
     * What a resumed playlist needs: the preparer and whether to play once prepared.
     */
    public static final class ResumeHolder {
        public final MusicPlaybackPreparer preparer;
        public final boolean target;

        public ResumeHolder(MusicPlaybackPreparer preparer, boolean target) {
            this.preparer = preparer;
            this.target = target;
        }
    }

    @Override // MediaSessionConnector.PlaybackPreparer
    public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
    }

    /**
     * Works under the preparer's lock and takes one of two paths. If extras supply a media list,
     * it loads that list into the source and leaves the rest to PrepareListCallback. Otherwise it
     * looks mediaId up in the current source and hands its index to ResumePlaybackTask.
     */
    @Override // MediaSessionConnector.PlaybackPreparer
    public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        synchronized (this) {
            Integer num = null;
            // Bundle.getInt yields 0 when the key is absent, so type is null only when extras
            // itself is null.
            Integer type = extras != null ? Integer.valueOf(extras.getInt("type")) : num;
            ArrayList<AudioData> parcelableArrayList = extras != null ? extras.getParcelableArrayList("com.pelvitix.radio.media_list") : null;
            if (parcelableArrayList != null) {
                this.musicSource.setPlaylist(parcelableArrayList);
                this.musicSource.filterItems(new PrepareListCallback(type, this, extras, mediaId, playWhenReady));
            } else {
                final class PrepareByIdCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
                    PrepareByIdCallback() {
                        super(1);
                    }

                    @Override
                    public kotlin.Unit invoke(Boolean p1) {
                        ((Boolean) p1).booleanValue();
                        // Takes the first source item whose MEDIA_ID equals mediaId; if none
                        // matches, nothing is prepared or launched.
                        Iterator<MediaMetadataCompat> it = MusicPlaybackPreparer.this.musicSource.iterator();
                        MediaMetadataCompat found = null;
                        while (it.hasNext()) {
                            MediaMetadataCompat next = it.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(next.getString("android.media.metadata.MEDIA_ID"), mediaId)) {
                                found = next;
                                break;
                            }
                        }
                        if (found != null) {
                            List<MediaMetadataCompat> list = MusicPlaybackPreparer.getMediaList(MusicPlaybackPreparer.this, found);
                            // Builds a new playlist from the whole source with no previous
                            // playlist passed in, and replaces the shared one before any player
                            // call.
                            MusicPlaybackPreparer.this.playlist = MediaSourceBuilder.buildPlaylistSource(list, MusicPlaybackPreparer.this.dataSourceFactory, null);
                            // indexOf searches the same list the playlist was just built from.
                            // ResumeHolder carries the preparer and playWhenReady along with that
                            // index.
                            int indexOf = list.indexOf(found);
                            BuildersKt.launch(MusicPlaybackPreparer.this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumePlaybackTask(new ResumeHolder(MusicPlaybackPreparer.this, playWhenReady), indexOf, null));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                }
                this.musicSource.filterItems(new PrepareByIdCallback());
            }
        }
    }
}
