/*
 * Disk cache that stores byte buffers in a DiskLruCache2 journal, using the size limit and stale
 * time given at construction. openCache opens the journal on first use under a class-wide lock,
 * and falls back to the app's image cache directory when no directory was given. put serialises
 * writers per key. It takes a lock entry from keyLocks, reusing a pooled one when available, and
 * raises its count. After locking the entry it maps the key to a safe string through lockPool and
 * skips keys already cached. Otherwise it writes the buffer to the editor's first file and
 * commits, or aborts the editor on failure. The key's entry is always released in the outer
 * finally.
 */
package app.image.load.disk;

import app.city.AppUtils;
import app.context.AppContextHolder;
import app.image.load.Key2;
import app.image.load.util.BufferFileWriter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class LruDiskCacheStore implements DiskCache {

    public final DecryptionPolicy keyLocks = new DecryptionPolicy();
    public final DownloadTask lockPool = new DownloadTask();

    public final long staleMillis;
    public final long sizeLimit;

    public File directory = null;
    public DiskLruCache2 journal;

    /**
     * 磁盘缓存大小,磁盘缓存时间
     */
    public LruDiskCacheStore(File dir, long sizeLimit, long staleMillis) {
        this.directory = dir;
        this.sizeLimit = sizeLimit;
        this.staleMillis = staleMillis;
    }

    /**
     * Opens the journal if needed, only to close it. Failures are printed, not thrown.
     */
    public void close2() {
        try {
            openCache().close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void put(Key2 key, Writer writer) {
        // keyLocks 确保同一个key只能执行一次put操作或者不同的put操作包含的key不同
        // 不能同时对相同的key进行操作,所以该put方法是串行同步的
        DecryptionPolicy.LockEntry entry;
        synchronized (keyLocks) {
            entry = keyLocks.locks.get(key);
            if (entry == null) {
                DecryptionPolicy.EntryPool pool = keyLocks.pool;
                synchronized (pool.queue) {
                    entry = pool.queue.poll();
                }
                if (entry == null) {
                    entry = new DecryptionPolicy.LockEntry();
                }
                keyLocks.locks.put(key, entry);
            }
            entry.count++;
        }
        entry.lock.lock();
        String safeKey = lockPool.getSafeKey(key);
        try {
            try {
                //重复写校验
                if (openCache().get(safeKey) != null) {
                    return;
                }
                // 获取当前key对应的磁盘editor,通过该editor对磁盘进行写入
                DiskLruCache2.Editor editor = journal.edit(safeKey);

                // A null editor means another edit is already open for this safe key.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }

                try {
                    File file = editor.newFile(0);
                    DataCacheWriter cacheWriter = (DataCacheWriter) writer;
                    Placeholder encoder = cacheWriter.encoder;
                    Object data = cacheWriter.data;
                    if (encoder == null) {
                        throw new NullPointerException();
                    }
                    ByteBuffer buffer = (ByteBuffer) data;
                    boolean success = false;
                    try {
                        BufferFileWriter.writeToFile(buffer, file);
                        success = true;
                    } catch (IOException e) {
                        // write failed; the editor is aborted below
                    }
                    // When the write throws an IOException, success stays false and the finally
                    // block aborts the editor.
                    if (success) {
                        // the editor was created by journal
                        DiskLruCache2.complete(journal, editor, true);
                        // Marking the editor as written stops the finally block from aborting an
                        // entry that was committed.
                        editor.written = true;
                    }
                } finally {
                    if (!editor.written) {
                        try {
                            editor.abort();
                        } catch (IOException e) {
                        }
                    }
                }
            } catch (IOException e) {
                // IOExceptions from opening, reading or committing are printed and swallowed, so
                // callers cannot tell that a write failed.
                e.printStackTrace();
            }
        } finally {
            keyLocks.release(key);
        }
    }


    public final DiskLruCache2 openCache() throws IOException {
        if (journal == null) {
            synchronized (LruDiskCacheStore.class) {
                if (journal == null) {
                    // An explicit directory takes priority. Once resolved, it is kept for later
                    // calls.
                    directory = (directory != null) ? directory : AppUtils.getImageCacheDir(AppContextHolder.getContext());
                    journal = DiskLruCache2.open(directory, 1, 1, sizeLimit, staleMillis);
                }
            }
        }
        return journal;
    }

}
