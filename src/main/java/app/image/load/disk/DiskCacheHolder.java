/*
 * Holds an Android context and a volatile slot for a disk cache.
 */
package app.image.load.disk;

import android.content.Context;

public class DiskCacheHolder {

    public final Context context;
    public volatile DiskCache cache;

    public DiskCacheHolder(Context context) {
        this.context = context;
    }

}
