package app.push.sdk.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.transsion.push.bean.PushMessage;
import com.transsion.push.config.PushRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.context.AppContextHolder;

/**
 * Push SDK helpers: the self-destroying state, tracking-URL reports and the notification of a
 * message.
 */
public class PushHelper {

    public static final String CHANNEL_ID = "push";

    /** True once the server has told the push SDK to shut itself down. */
    public static boolean isSelfDestroying() {
        Object time = PushRepository.getInstance().getSpValue("push_self_destroying_time", 0L);
        return time instanceof Long && (Long) time > 0L;
    }

    /** Requests a tracking URL (click or impression); the answer is not used. */
    public static void reportUrl(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.getResponseCode();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Posts the message's notification. A click opens the app with the message id and its data;
     * the icon image, when loaded, is the large icon.
     */
    public static void showNotification(PushMessage message, HashMap<String, Bitmap> bitmaps) {
        Context context = AppContextHolder.getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("message_id", message.messageId);
        launch.putExtra("trans_data", message.transData);
        PendingIntent content = PendingIntent.getActivity(context, (int) message.messageId, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.transData)
                .setAutoCancel(true)
                .setContentIntent(content);
        Bitmap icon = bitmaps == null ? null : bitmaps.get(message.notiIcon);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        Notification notification = builder.build();
        nm.notify((int) message.messageId, notification);
    }
}
