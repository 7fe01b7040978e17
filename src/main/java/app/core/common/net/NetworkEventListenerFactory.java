package app.core.common.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Event listeners that log how long each call took and why it failed.
 */
public class NetworkEventListenerFactory implements EventListener.Factory {

    public static final NetworkEventListenerFactory FACTORY = new NetworkEventListenerFactory();

    private static final String TAG = "NetworkEvent";

    @Override
    public EventListener create(Call call) {
        return new EventListener() {
            long start;

            @Override
            public void callStart(Call call) {
                start = System.currentTimeMillis();
            }

            @Override
            public void callEnd(Call call) {
                Log.d(TAG, call.request().url() + " done in " + (System.currentTimeMillis() - start) + " ms");
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                Log.d(TAG, call.request().url() + " failed after " + (System.currentTimeMillis() - start) + " ms: " + ioe);
            }
        };
    }
}
