package app.push.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.transsion.push.bean.PushMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.city.AppUtils;
import app.push.sdk.image.ImageLoadResult;
import download.util.RadioUtils;

/**
 * Loads the images of a push message off the main thread, then shows its notification on the main
 * thread with whatever images could be loaded.
 */
public class NotificationTask implements Runnable {

    public final PushMessage message;
    public final ImageLoadResult result;

    public NotificationTask(PushMessage message, ImageLoadResult result) {
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        RadioUtils.postToBackgroundHandler(() -> {
            load(message.notiIcon);
            load(message.notiSmallIcon);
            load(message.notiImgEx);
            RadioUtils.postToMainThread(() -> AppUtils.showPushNotification(message, result.bitmaps));
        });
    }

    private void load(String url) {
        if (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url) || result.bitmaps.containsKey(url)) {
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    result.bitmaps.put(url, bitmap);
                }
            }
        } catch (Exception e) {
            // The notification is shown without this image.
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
