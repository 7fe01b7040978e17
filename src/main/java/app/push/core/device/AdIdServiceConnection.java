package app.push.core.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Connection to the advertising-id service; getBinder waits until the service is connected.
 */
public class AdIdServiceConnection implements ServiceConnection {

    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
    private boolean used;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Waits up to 10 s for the binder; may be taken once. Must not run on the main thread. */
    public IBinder getBinder() throws InterruptedException, TimeoutException {
        if (used) {
            throw new IllegalStateException("Binder already consumed");
        }
        used = true;
        IBinder binder = binders.poll(10L, TimeUnit.SECONDS);
        if (binder == null) {
            throw new TimeoutException("Timed out waiting for the advertising id service");
        }
        return binder;
    }
}
