// Stand-in for the unserved Transsion push SDK: the work both push services do with an intent
// (extra "service_type"): "message" hands the message (extra "message", PushMessage JSON)
// to the app's receiver when it is meant for this app; "token" keeps the new token (extra
// "TOKEN").
package com.transsion.push.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.transsion.push.PushManager;
import com.transsion.push.config.PushRepository;

import org.json.JSONObject;

final class PushServiceWork {

    static void handle(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra("service_type");
        if ("message".equals(type)) {
            String json = intent.getStringExtra("message");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject message = new JSONObject(json);
                String packageName = message.optString("packageName", "");
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(context.getPackageName())) {
                    return;
                }
                PushManager.getInstance().init(context);
                PushManager.getInstance().receiveMessage(message.optLong("messageId", -1L),
                        message.optString("transData", null));
            } catch (Exception e) {
                // not a message: dropped
            }
        } else if ("token".equals(type)) {
            String token = intent.getStringExtra("TOKEN");
            if (!TextUtils.isEmpty(token)) {
                PushManager.getInstance().init(context);
                PushRepository.getInstance().updateNewToken(token);
            }
        }
    }

    private PushServiceWork() {
    }
}
