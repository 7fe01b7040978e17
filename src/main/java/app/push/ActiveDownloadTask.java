package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.SplashActivity;
import com.pelvitix.radio.data.PullData;
import com.pelvitix.radio.fcm.BlockUpNotificationActivity;
import com.pelvitix.radio.fcm.NotificationInfo;
import com.transsnet.more.radio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.common.ForegroundDetector;
import download.util.RadioUtils;
import io.reactivex.Observable;
import lib.app.common.base.App2;

/**
 * Turns push payloads (cloud messaging, the vendor push SDK) and pulled server messages into
 * notifications: a pop-up while the app is in front, a system notification otherwise. Each
 * message is shown once; the ids shown last are kept in prefs "push_cache".
 */
public class ActiveDownloadTask {

    public static final String CHANNEL_ID = "radio_push";
    public static final int MAX_SAVED_IDS = 100;

    public static class Holder {
        public static final ActiveDownloadTask INSTANCE = new ActiveDownloadTask();
    }

    public final PushCacheStore cacheStore = new PushCacheStore();

    /**
     * A system push is one not about a content item: its link carries no "id" parameter.
     */
    public static boolean isSystemLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return true;
        }
        try {
            return TextUtils.isEmpty(Uri.parse(link).getQueryParameter("id"));
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isSystemPush(String link) {
        return isSystemLink(link);
    }

    /**
     * A pushed payload: keys title, message, url, picUrl, id, and transsion_msg_id for messages of
     * the vendor push SDK.
     */
    public void handleMessage(Map<String, String> data) {
        if (data == null) {
            return;
        }
        NotificationInfo info = new NotificationInfo();
        info.title = data.get("title");
        info.content = data.get("message");
        info.link = data.get("url");
        info.imageUrl = data.get("picUrl");
        String msgId = data.get("transsion_msg_id");
        try {
            info.msgId = msgId == null ? 0L : Long.parseLong(msgId);
        } catch (NumberFormatException e) {
            info.msgId = 0L;
        }
        String id = data.get("id");
        info.messageId = id != null ? id : String.valueOf(data.hashCode());
        if (!isShown(info.messageId)) {
            show(info);
        }
    }

    /** Logs how many messages the pull returned. */
    public static void onMessagesReceived(BaseResponse<List<PullData>> response) {
        int count = response == null || response.data == null ? 0 : response.data.size();
        Log.d("ActiveDownloadTask", "pulled " + count + " messages");
    }

    public static Observable<PullData> splitMessages(BaseResponse<List<PullData>> response) {
        if (response == null || response.data == null) {
            return Observable.empty();
        }
        return Observable.fromIterable(response.data);
    }

    public static NotificationInfo toNotification(PullData data) {
        NotificationInfo info = new NotificationInfo();
        info.title = data.title;
        info.content = data.message;
        info.link = data.url;
        info.imageUrl = data.picUrl;
        info.messageId = data.url + "_" + data.pushTime;
        return info;
    }

    /** Shows the unseen pulled notifications, up to the remote-config count, on the main thread. */
    public void onNotificationsLoaded(List<NotificationInfo> notifications) {
        RadioUtils.postToMainThread(new PushDeliveryTask(this, notifications));
    }

    public boolean isShown(Object messageId) {
        return savedIds().contains(String.valueOf(messageId));
    }

    public void show(NotificationInfo info) {
        markShown(info.messageId);
        Context context = App2.instance;
        if (ForegroundDetector.getOrInit(App2.instance).isForeground && !BlockUpNotificationActivity.isShowing) {
            Intent intent = new Intent(context, BlockUpNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification_info", info);
            intent.putExtra("transsion_msg_id", info.msgId);
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_link", info.link == null ? "" : info.link);
        intent.putExtra("transsionMsgId", info.msgId);
        postNotification(context, String.valueOf(info.messageId).hashCode(), info.title, info.content, intent, null);
    }

    /**
     * Posts a notification on the push channel with the app's icon; a tap starts the intent's
     * activity. The id keys both the notification and its tap; largeIcon may be null.
     */
    public static void postNotification(Context context, int id, CharSequence title, CharSequence text,
                                        Intent intent, Bitmap largeIcon) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent content = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setContentIntent(content);
        nm.notify(id, builder.build());
    }

    private List<String> savedIds() {
        SharedPreferences prefs = App2.instance.getSharedPreferences("push_cache", Context.MODE_PRIVATE);
        String ids = prefs.getString("push_msg_ids", "");
        return TextUtils.isEmpty(ids) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    private void markShown(Object messageId) {
        List<String> ids = savedIds();
        ids.add(String.valueOf(messageId));
        while (ids.size() > MAX_SAVED_IDS) {
            ids.remove(0);
        }
        cacheStore.saveMessageIds(TextUtils.join(",", ids));
    }
}
