package app.image.load.disk;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.image.load.Key2;

/**
 * Write locks per cache key: puts of the same key run one after another. Lock entries are
 * counted by their holders and returned to a small pool when the last one releases.
 */
public class DecryptionPolicy {

    public final Map<Key2, LockEntry> locks = new HashMap<>();
    public final EntryPool pool = new EntryPool();

    public static class LockEntry {
        public final Lock lock = new ReentrantLock();
        public int count;
    }

    public static class EntryPool {
        public static final int MAX_SIZE = 10;
        public final Queue<LockEntry> queue = new ArrayDeque<>();

        public void offer(LockEntry entry) {
            synchronized (queue) {
                if (queue.size() < MAX_SIZE) {
                    queue.offer(entry);
                }
            }
        }
    }

    /** Unlocks the key's entry; the last holder removes it and hands it back to the pool. */
    public void release(Key2 key) {
        LockEntry entry;
        synchronized (this) {
            entry = locks.get(key);
            if (entry == null || entry.count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            entry.count--;
            if (entry.count == 0) {
                locks.remove(key);
                pool.offer(entry);
            }
        }
        entry.lock.unlock();
    }
}
