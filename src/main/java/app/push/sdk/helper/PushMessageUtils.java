package app.push.sdk.helper;

import android.content.Intent;
import android.text.TextUtils;

import com.transsion.push.bean.PushMessage;

import app.city.AppUtils;
import app.push.core.store.CacheStoreFactory;
import app.push.sdk.image.ImageLoadResult;

/**
 * Push message bookkeeping kept in the "sp_push" store: delivered message ids, the token report
 * counter and the time of the last active sync.
 */
public class PushMessageUtils {

    public static final long ACTIVE_SYNC_INTERVAL = 24L * 60L * 60L * 1000L;

    private static CacheStoreFactory.Store store() {
        return CacheStoreFactory.getStore("sp_push");
    }

    /** Clears the count of token report attempts. */
    public static void resetTokenReport() {
        store().putInt("token_report_count", 0);
    }

    /** The message in the intent's "message" extra (JSON), or null. */
    public static PushMessage parseMessage(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra("message");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return AppUtils.parseJson(json, PushMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A message is handled once: false when its id was already delivered. source is 1 for target
     * messages and 0 for channel messages.
     */
    public static boolean checkMessage(PushMessage message, int source) {
        return message != null && store().getLong("delivered_" + message.messageId, 0L) == 0L;
    }

    public static void markDelivered(long messageId) {
        store().putLong("delivered_" + messageId, System.currentTimeMillis());
    }

    /** A channel message addressed to this app: shown like a target message. */
    public static void handleInAppMessage(PushMessage message) {
        new NotificationTask(message, new ImageLoadResult()).run();
    }

    /**
     * True when the last active sync is more than a day old; the sync that follows is recorded now.
     */
    public static boolean needsActiveSync() {
        long now = System.currentTimeMillis();
        if (now - store().getLong("active_sync_time", 0L) > ACTIVE_SYNC_INTERVAL) {
            store().putLong("active_sync_time", now);
            return true;
        }
        return false;
    }
}
