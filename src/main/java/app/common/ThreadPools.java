/*
 * Lazily creates one shared holder of two executors with double-checked locking on a volatile
 * field: a fixed pool of five threads and a single thread that runs tasks one after another.
 */
package app.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {

    public static volatile ThreadPools instance;
    // 核心线程数为5， 最大线程数为5, 超时时间为0s
    public final Executor threadPool = Executors.newFixedThreadPool(5);
    public final Executor singleExecutor = Executors.newSingleThreadExecutor();

    public static ThreadPools getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ThreadPools.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ThreadPools();
        }
        return instance;
    }

}
