// Stand-in for the unserved Transsion push SDK: the app's push receiver. The SDK talks to it by
// broadcast: the init result, and each pass-through message (action
// tpush.intent.action.TPUSH_RECEIVER with the extras message_id and trans_data).
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class IPushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "tpush.intent.action.TPUSH_RECEIVER";
    public static final String ACTION_INIT_SUCCESS = "tpush.intent.action.TPUSH_INIT_SUCCESS";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TRANS_DATA = "trans_data";
    public static final String EXTRA_IMPL = "impl";
    public static final String EXTRA_CLIENT_ID = "client_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessageReceive(context, intent.getLongExtra(EXTRA_MESSAGE_ID, -1L), intent.getStringExtra(EXTRA_TRANS_DATA));
        } else if (ACTION_INIT_SUCCESS.equals(intent.getAction())) {
            onSdkInitSuccess(context, intent.getStringExtra(EXTRA_IMPL), intent.getStringExtra(EXTRA_CLIENT_ID));
        }
    }

    public abstract void onSdkInitSuccess(Context context, String impl, String clientId);

    public abstract void onMessageReceive(Context context, long messageId, String transData);
}
