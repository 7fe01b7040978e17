/*
 * Shows pending notifications through the repository, skipping any already shown, until the
 * remote-config limit pull_max_count is reached.
 */
package app.push;

import com.pelvitix.radio.fcm.NotificationInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public class PushDeliveryTask implements Runnable {

    public final List notifications;
    public final ActiveDownloadTask repository;

    public PushDeliveryTask(ActiveDownloadTask repository, List notifications) {
        this.repository = repository;
        this.notifications = notifications;
    }

    @Override
    public void run() {
        int successCnt = 0;
        int max = (int) FirebaseRemoteConfig.getInstance().getLong("pull_max_count");
        for (NotificationInfo entity : (List<NotificationInfo>) notifications) {
            if (!repository.isShown(entity.messageId)) {
                repository.show(entity);
                successCnt++;
            }
            // Only newly shown items count toward the limit. With max 2 and three unseen entries,
            // two are shown. With max 0 or less, the loop stops after the first entry and shows it
            // only if it is unseen.
            if (successCnt >= max) {
                break;
            }
        }
    }
}
