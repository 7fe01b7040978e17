// Stand-in for the unserved Transsion push SDK: the entry point. It keeps the client id (made
// once and saved), the subscribed topics and the app's receiver, and hands messages given to it
// to that receiver by broadcast, as the SDK does.
package com.transsion.push;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.transsion.push.broadcast.IPushBroadcastReceiver;
import com.transsion.push.tracker.Tracker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    static final String PREFS = "transsion_push_sdk";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_TOPICS = "topics";
    /** Name of the push channel this SDK reports in onSdkInitSuccess. */
    public static final String IMPL = "tpush";

    private static final PushManager INSTANCE = new PushManager();

    private volatile Context context;
    private volatile String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = prefs();
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        clientId = id;
    }

    public Context getContext() {
        return context;
    }

    public void getClientId(IClientIdListener listener) {
        if (listener == null) {
            return;
        }
        String id = clientId;
        if (id != null) {
            listener.onSuccess(id);
        } else {
            listener.onFail("push sdk not initialised");
        }
    }

    /**
     * Registers the app's receiver and, once the SDK is initialised, tells it the client id.
     */
    public void registerReceiver(Context context, IPushBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(IPushBroadcastReceiver.ACTION_MESSAGE);
        filter.addAction(IPushBroadcastReceiver.ACTION_INIT_SUCCESS);
        context.registerReceiver(receiver, filter);
        String id = clientId;
        if (id != null) {
            Intent intent = new Intent(IPushBroadcastReceiver.ACTION_INIT_SUCCESS);
            intent.setPackage(context.getPackageName());
            intent.putExtra(IPushBroadcastReceiver.EXTRA_IMPL, IMPL);
            intent.putExtra(IPushBroadcastReceiver.EXTRA_CLIENT_ID, id);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Hands a pass-through message to the app's receiver.
     */
    public void receiveMessage(long messageId, String transData) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(IPushBroadcastReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(IPushBroadcastReceiver.EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(IPushBroadcastReceiver.EXTRA_TRANS_DATA, transData);
        context.sendBroadcast(intent);
        Tracker.getInstance().trackTarget(messageId, 2, String.valueOf(System.currentTimeMillis()), context.getPackageName(), "success");
    }

    public void trackClick(long messageId) {
        Tracker.getInstance().trackClick(messageId);
    }

    public synchronized void subscribeToTopic(String topic) {
        Set<String> topics = getTopics();
        topics.add(topic);
        saveTopics(topics);
    }

    /**
     * The listener (always null in the app) is not called.
     */
    public synchronized void unsubscribeFromTopic(String topic, Object listener) {
        Set<String> topics = getTopics();
        topics.remove(topic);
        saveTopics(topics);
    }

    public synchronized Set<String> getTopics() {
        Context context = this.context;
        if (context == null) {
            return new HashSet<>();
        }
        return new HashSet<>(prefs().getStringSet(KEY_TOPICS, new HashSet<String>()));
    }

    private void saveTopics(Set<String> topics) {
        if (context != null) {
            prefs().edit().putStringSet(KEY_TOPICS, topics).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
