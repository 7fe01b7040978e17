/*
 * An RxJava error consumer built from a download center and a URL; accept takes the throwable and
 * returns without acting on it.
 */
package app.download.task;

import com.pelvitix.radio.download.center.DownloadCenter;

import io.reactivex.functions.Consumer;

public class DownloadErrorConsumer implements Consumer<Throwable> {
    public DownloadErrorConsumer(DownloadCenter center, String url) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
