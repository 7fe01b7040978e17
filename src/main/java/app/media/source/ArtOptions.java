/*
 * Builds the Glide RequestOptions for cover art once, when the class loads: R.drawable.default_art
 * as the fallback image and DiskCacheStrategy.ALL for disk caching.
 */
package app.media.source;

import com.transsnet.more.radio.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ArtOptions {
    public static final RequestOptions DEFAULT_OPTIONS;

    static {
        BaseRequestOptions options = ((RequestOptions) new RequestOptions().fallback(R.drawable.default_art))
         .diskCacheStrategy(DiskCacheStrategy.ALL);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026gy(DiskCacheStrategy.ALL)");
        DEFAULT_OPTIONS = (RequestOptions)options;
    }
}
