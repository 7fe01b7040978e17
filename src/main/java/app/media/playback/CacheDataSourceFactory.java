package app.media.playback;

import android.content.Context;

import e.g.a.c.n1.w;

import java.io.File;

public class CacheDataSourceFactory implements e.g.a.c.n1.l_2.a {
    public final Context context;
    public final e.g.a.c.n1.l_2.a upstreamFactory;
    public static e.g.a.c.n1.g0.t_2 cache = null;
    public CacheDataSourceFactory(Context context, e.g.a.c.n1.l_2.a upstreamFactory) {
        this.context = context;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public e.g.a.c.n1.l_2 a() {
        // 200L * 1024 * 1024 = 209,715,200. Only takes effect on the first call, since the static
        // cache is built once.
        e.g.a.c.n1.g0.r_2 evictor = new e.g.a.c.n1.g0.r_2(200L * 1024 * 1024);


        // Shared by every factory for the process lifetime; later calls reuse the first call's
        // directory and limit.
        if (cache == null) {
            cache = new e.g.a.c.n1.g0.t_2(new File(context.getCacheDir(), "media"), evictor);
        }
        // Produces DataSource instances through which media data is loaded.
        return new e.g.a.c.n1.g0.e_2(cache, upstreamFactory.a(),
                new w(), new e.g.a.c.n1.g0.d(cache, 10L * 1024 * 1024), 3, null);
    }
}
