package app.push.sdk.helper;

import com.transsion.push.bean.PushMessage;

import app.push.sdk.image.ImageLoadResult;

/**
 * Shows a push message's notification when run (posted with a delay).
 */
public class DelayedPushShow implements Runnable {

    public final PushMessage message;

    public DelayedPushShow(PushMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        new NotificationTask(message, new ImageLoadResult()).run();
    }
}
