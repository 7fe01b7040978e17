package app.image.load.disk;

/**
 * The data to cache (a ByteBuffer) and the encoder that accepts it.
 */
public class DataCacheWriter implements DiskCache.Writer {

    public final Placeholder encoder;
    public final Object data;

    public DataCacheWriter(Placeholder encoder, Object data) {
        this.encoder = encoder;
        this.data = data;
    }
}
