package sdk.push.message.download;

import android.os.Handler;

import image.task.ImageCallbackBase;

/**
 * An image download of a push message: its URL and the listener told of the result.
 */
public class DownloadRequest extends ImageCallbackBase {

    public final String url;
    public final DownloadListener listener;

    public DownloadRequest(String url, DownloadListener listener, Handler handler) {
        this.url = url;
        this.listener = listener;
        this.handler = handler;
    }
}
