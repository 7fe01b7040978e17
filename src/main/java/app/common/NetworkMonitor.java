/*
 * Tracks connectivity as a process-wide BroadcastReceiver singleton. The constructor reads the
 * current state and registers the instance for connectivity broadcasts. Each broadcast then
 * refreshes the connected flag and the network type. A NetworkChangeEvent is posted to the shared
 * event bus only when the type string changes, not on every broadcast.
 */
package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelvitix.radio.App;
import app.radio.common.event.NetworkChangeEvent;

public class NetworkMonitor extends BroadcastReceiver {

    public static volatile NetworkMonitor INSTANCE;

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance is
     * published, and the second null check stops two threads from both constructing it.
     */
    public static NetworkMonitor getInstance() {
        if (INSTANCE == null) {
            synchronized (NetworkMonitor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkMonitor();
                }
            }
        }
        return INSTANCE;
    }

    public volatile boolean connected;
    /**
     * Starts empty, so the first type read in the constructor differs unless it is also empty, and
     * it then posts an event.
     */
    public volatile String networkType = "";

    public NetworkMonitor() {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // Runs before registering, so the type is known before any broadcast can arrive.
        updateNetworkType();
        App.instance.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void updateNetworkType() {
        String type = NetworkUtils.getNetworkType();
        if (!TextUtils.equals(networkType, type)) {
            networkType = type;
            EventBus.InstanceHolder.instance.bus.onNext(new NetworkChangeEvent());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra defaults to false, so a broadcast that lacks it counts as connected.
        connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        updateNetworkType();
    }
}
