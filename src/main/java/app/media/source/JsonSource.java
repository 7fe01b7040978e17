/*
 * Music source that turns a list of AudioData into MediaMetadataCompat entries off the calling
 * thread. setPlaylist sets state 2 and launches a SetPlayListTask on scope2, which runs on the IO
 * dispatcher. The task replaces songs and sets state 3 only if no newer call has started. iterator
 * and clear work on whichever list songs holds at that moment.
 */
package app.media.source;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.android.uamp.media.data.AudioData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class JsonSource extends AbstractMusicSource
{
    /**
     * Replaced as a whole by SetPlayListTask while it holds the lock on this source; starts as an
     * empty list.
     */
    public List<MediaMetadataCompat> songs;
    // The number of the newest SetPlayListTask; only that task publishes its songs.
    public long playlistGeneration;
    public final RequestManager glide;
    public final CoroutineScope scope2;
    public final Context context;

    @Override
    public void setPlaylist(ArrayList<AudioData> parcelableArrayList) {
        Intrinsics.checkNotNullParameter(parcelableArrayList, "parcelableArrayList");

        // State 2 is set before the launch, so it holds until a task publishes its list.
        this.setState(2);
        BuildersKt.launch(this.scope2, EmptyCoroutineContext.INSTANCE, 
         CoroutineStart.DEFAULT, new SetPlayListTask(this, parcelableArrayList, 
         null));
    }

    @Override
    public void clear() {
        // Clears the current list in place; a task that is still running can later install a new
        // list.
        songs.clear();
    }

    @Override
    public Iterator<MediaMetadataCompat> iterator() {
        return songs.iterator();
    }

    public JsonSource(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.songs = new ArrayList<>();
        this.setState(2);
        RequestManager manager = Glide.with(this.context);
        Intrinsics.checkNotNullExpressionValue(manager, "Glide.with(context)");
        this.glide = manager;
        this.scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

}
