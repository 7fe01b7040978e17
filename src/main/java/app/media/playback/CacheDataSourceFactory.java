/*
 * Builds ExoPlayer data sources that read media through a disk cache kept in a "media" folder
 * under the app's cache directory, and load from the upstream factory's source when data is not
 * cached. One SimpleCache is created lazily on the first createDataSource call and held in a
 * static field shared by every instance.
 */
package app.media.playback;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final DataSource.Factory upstreamFactory;
    public static SimpleCache cache = null;
    public CacheDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        // 200 MiB limit (209,715,200 bytes); an evictor is built on every call but only takes
        // effect in the call that creates the cache.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024);


        // Lazy creation keeps a single cache for the folder across all factories and calls.
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "media"), evictor);
        }
        // Produces DataSource instances through which media data is loaded.
        return new CacheDataSource(cache, upstreamFactory.createDataSource(),
                new FileDataSource(), new CacheDataSink(cache, 10L * 1024 * 1024), 3, null);
    }
}
