package app.image.load.disk;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * A size-bounded disk cache (Glide's DiskLruCache) whose entries also expire: an entry older
 * than staleMillis is removed when read.
 */
public class DiskLruCache2 {

    public final DiskLruCache cache;
    public final long staleMillis;

    public DiskLruCache2(DiskLruCache cache, long staleMillis) {
        this.cache = cache;
        this.staleMillis = staleMillis;
    }

    public static DiskLruCache2 open(File directory, int appVersion, int valueCount, long maxSize, long staleMillis)
            throws IOException {
        return new DiskLruCache2(DiskLruCache.open(directory, appVersion, valueCount, maxSize), staleMillis);
    }

    /** The entry's file, or null when there is none or it is stale. */
    public File get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        if (value == null) {
            return null;
        }
        File file = value.getFile(0);
        if (staleMillis > 0 && System.currentTimeMillis() - file.lastModified() > staleMillis) {
            cache.remove(key);
            return null;
        }
        return file;
    }

    /** An editor for the key, or null while another edit of it is in progress. */
    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    /** Commits a successful edit, aborts a failed one. */
    public static void complete(DiskLruCache2 cache, Editor editor, boolean success) throws IOException {
        if (success) {
            editor.editor.commit();
        } else {
            editor.editor.abort();
        }
    }

    public void close() throws IOException {
        cache.close();
    }

    public static class Editor {
        public final DiskLruCache.Editor editor;
        /** Set once the edit has been committed. */
        public boolean written;

        public Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public File newFile(int index) throws IOException {
            return editor.getFile(index);
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
