/*
 * Receives push SDK callbacks. On SDK init it stores the client token and re-registers with the
 * account backend when the token has changed. On each message it parses the JSON payload into a
 * string map, tags it with the message id and hands it to the shared ActiveDownloadTask instance.
 */
package app.push;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.transsion.push.broadcast.IPushBroadcastReceiver;

import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class PushMessageReceiver extends IPushBroadcastReceiver {

    @Override
    public void onSdkInitSuccess(Context context, String impl, String clientId) {
        context.getPackageName();
        if (App2.instance.pushEnabled) {
            RadioUtils.getPushClientId();
            String sss = impl + "_" + clientId;
            // The token is impl and clientId joined by an underscore: impl "fcm" and clientId "42"
            // give "fcm_42". Only a change from the stored value triggers re-registration.
            boolean needResubscribing = !sss.equals(CommonUtilsKt.getRadioPrefs().getString("transsion_token", ""));
            if (needResubscribing) {
                // Clearing the success flag marks the new token as not yet subscribed.
                CommonUtilsKt.getRadioPrefs().edit().putBoolean("subscribe_success_transsion", false).apply();
                CommonUtilsKt.getRadioPrefs().edit().putString("transsion_token", impl + "_" + clientId).apply();
                AccountHelper.getInstance().registerPushToken();
            }
        }
    }

    @Override
    public void onMessageReceive(Context context, long msgId, String text) {
        context.getPackageName();
        Type jsonType = new TypeToken<Map<String, String>>() {
        }.getType();
        // Malformed JSON, or the null that Gson returns for empty text, ends in the catch, and the
        // message is dropped silently.
        try {
            Map<String, String> messageData = new Gson().fromJson(text, jsonType);
            messageData.put("transsion_msg_id", String.valueOf(msgId));
            ActiveDownloadTask.Holder.INSTANCE.handleMessage(messageData);
        } catch (Throwable ignored) {
        }
    }
}
