/*
 * Base listener for download events, with an overridable onPause hook whose default does nothing.
 */
package app.download.task;

import com.pelvitix.radio.data.EpisodesBean;

/**
 * The onPause default is empty, so subclasses override only the events they need.
 */
public abstract class DownloadListener {

    /**
     * 下载暂停
     *
     * @param bean 下载对应的bean
     */
    public void onPause(EpisodesBean bean) {
    }
}
