/*
 * A TaskSink that carries a download center, which ProgressSource casts back to report progress.
 */
package app.download.task;

import com.pelvitix.radio.download.center.DownloadCenter;

public class CenterSink implements TaskSink {
    public final DownloadCenter center;

    public CenterSink(DownloadCenter center) {
        this.center = center;
    }
}
