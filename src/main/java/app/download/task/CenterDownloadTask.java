/*
 * A DownloadTask bound to a download center. Its onUpdate hook runs when the task is paused. It
 * removes the URL's task from the center, queues a waiting mark for the episode on the center's
 * executor, and calls onPause on every registered listener.
 */
package app.download.task;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.download.center.DownloadCenter;

import java.io.File;

public class CenterDownloadTask extends DownloadTask {
    public final DownloadCenter center;

    public CenterDownloadTask(DownloadCenter center, String url, File file, EpisodesBean episode) {
        super(url, file, episode);
        this.center = center;
    }

    @Override
    public void onUpdate(String url, EpisodesBean episode) {
        center.removeTask(url);
        // A null episode skips the waiting mark, but the listeners still receive onPause(null).
        if (episode != null) {
            center.executor.execute(() -> {
                center.markWaiting(episode);
            });
        }
        for (final DownloadListener callback : center.callbacks) {
            callback.onPause(episode);
        }
    }
}
