/*
 * Observes a download's response-body stream. On subscribe it stores the Disposable both on the
 * task and in the center's collection, so the stream can be reached from either side. On failure
 * it marks the task ERROR and then hands the URL, episode and error to the center's handler;
 * onNext and onComplete take no action.
 */
package app.download.task;

import androidx.annotation.NonNull;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.download.center.DownloadCenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class DownloadObserver implements Observer<ResponseBody> {
    public final DownloadCenter center;
    public final DownloadTask task;
    public final String url;
    public final EpisodesBean episode;

    public DownloadObserver(DownloadCenter center,
                            DownloadTask task,
                            String url,
                            EpisodesBean episode) {
        this.center = center;
        this.task = task;
        this.url = url;
        this.episode = episode;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        task.disposable = d;
        center.disposables.add(d);
    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The state is set first, so the task already reads ERROR by the time the center's handler
        // runs.
        task.state = DownloadState.ERROR;
        DownloadCenter.handleError(center, url, episode, e);
    }

    @Override
    public void onComplete() {

    }
}
