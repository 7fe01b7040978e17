/*
 * Contract for a source of MediaMetadataCompat items that can be iterated, filled from an
 * AudioData list, cleared, and searched by a query and extras.
 */
package app.media.source;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.example.android.uamp.media.data.AudioData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface MusicSource extends Iterable<MediaMetadataCompat> {
   public abstract boolean filterItems(Function1<? super Boolean, kotlin.Unit> action);

   public abstract void setPlaylist(ArrayList<AudioData> playlist);

   public abstract void clear();

   public abstract List<MediaMetadataCompat> search(String query, Bundle extras);
}
