package sdk.push.core.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads requests run on: a small pool for network work and the main-thread handler for
 * results.
 */
public class Utils {

    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Utils obtain() {
        return new Utils();
    }
}
