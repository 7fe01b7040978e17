package com.example.android.uamp.media.builder;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns media metadata into player sources. Each source is tagged with the item's
 * MediaDescriptionCompat, which the queue navigator and the preparer read back.
 */
public final class MediaSourceBuilder {

    /**
     * A given playlist is reused: it is emptied and refilled with the list, in order; with null a
     * new playlist is made.
     */
    public static ConcatenatingMediaSource buildPlaylistSource(List<MediaMetadataCompat> list, DataSource.Factory dataSourceFactory, ConcatenatingMediaSource playlist) {
        ConcatenatingMediaSource concatenatingMediaSource = playlist != null ? playlist : new ConcatenatingMediaSource();
        concatenatingMediaSource.clear();
        List<MediaSource> sources = new ArrayList<>();
        for (MediaMetadataCompat metadata : list) {
            sources.add(buildMediaSource(metadata, dataSourceFactory));
        }
        concatenatingMediaSource.addMediaSources(sources);
        return concatenatingMediaSource;
    }

    public static ConcatenatingMediaSource build(List<MediaMetadataCompat> list, DataSource.Factory dataSourceFactory, ConcatenatingMediaSource playlist) {
        return buildPlaylistSource(list, dataSourceFactory, playlist);
    }

    public static MediaSource buildMediaSource(MediaMetadataCompat metadata, DataSource.Factory dataSourceFactory) {
        MediaDescriptionCompat description = metadata.getDescription();
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(description.getMediaUri())
                .setTag(description)
                .build();
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
    }
}
