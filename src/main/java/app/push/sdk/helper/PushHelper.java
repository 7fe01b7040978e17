package app.push.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.transsion.push.bean.PushMessage;
import com.transsion.push.config.PushRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.context.AppContextHolder;
import app.push.ActiveDownloadTask;

/**
 * Push SDK helpers: the self-destroying state, tracking-URL reports and the notification of a
 * message.
 */
public class PushHelper {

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
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.putExtra("message_id", message.messageId);
        launch.putExtra("trans_data", message.transData);
        Bitmap icon = bitmaps == null ? null : bitmaps.get(message.notiIcon);
        ActiveDownloadTask.postNotification(context, (int) message.messageId,
                context.getApplicationInfo().loadLabel(context.getPackageManager()), message.transData, launch, icon);
    }
}
