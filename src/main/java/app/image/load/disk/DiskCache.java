package app.image.load.disk;

import app.image.load.Key2;

/**
 * Disk cache of the image loader.
 */
public interface DiskCache {

    /** Supplies the data written for a key (see DataCacheWriter). */
    interface Writer {
    }

    void put(Key2 key, Writer writer);

    void close2();
}
