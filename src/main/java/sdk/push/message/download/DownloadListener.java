package sdk.push.message.download;

import android.graphics.Bitmap;

/**
 * Receives the image of a push download, or null when it failed.
 */
public interface DownloadListener {
    void onResult(String url, Bitmap bitmap);
}
