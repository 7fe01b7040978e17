package sdk.push.message.download;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Collects the images downloaded for a push message, by URL; failed ones are left out.
 */
public class DownloadTask implements DownloadListener {

    public final HashMap<String, Bitmap> results = new HashMap<>();

    @Override
    public void onResult(String url, Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (results) {
                results.put(url, bitmap);
            }
        }
    }
}
