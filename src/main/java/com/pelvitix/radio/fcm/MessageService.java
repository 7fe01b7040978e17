/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged as push_received,
 * and its data map goes to the shared ActiveDownloadTask. A refreshed token is registered with the
 * account helper and AppsFlyer and then reported, but only once the app has finished initializing.
 */
package com.pelvitix.radio.fcm;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import download.util.RadioUtils;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.push.ActiveDownloadTask;

public class MessageService extends FirebaseMessagingService {

    public static final String TAG = MessageService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RadioUtils.logAnalyticsEvent("push_received");
        // Holder.INSTANCE is one shared task, so every message goes through the same handler.
        ActiveDownloadTask task = ActiveDownloadTask.Holder.INSTANCE;
        // getData() holds the app payload keys; the keys reserved by FCM ("google.", "gcm.",
        // "from", "message_type", "collapse_key") are left out.
        task.handleMessage(remoteMessage.getData());
    }

    @Override
    public void onDeletedMessages() {
    }

    @WorkerThread
    @Override
    public void onNewToken(String token) {
        // If the app is not yet initialized, the new token is neither registered nor reported
        // here.
        if (App2.instance.initialized) {
            // subscribe_success is reset to false before the new token is registered.
            CommonUtilsKt.getRadioPrefs().edit().putBoolean("subscribe_success", false).apply();
            AccountHelper.getInstance().registerPushToken();
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.action = "token_change";
            // The report reuses generic fields: actionParam carries the brand, refer carries the
            // model and intervalTime carries the API level.
            builder.actionParam = Build.BRAND;
            builder.refer = Build.MODEL;
            builder.intervalTime = Build.VERSION.SDK_INT;
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
}
