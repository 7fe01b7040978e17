/*
 * Base state for a single URL download: the target file, a sibling .tmp file that receives the
 * bytes, progress counters, the open stream and the subscription. The constructor resumes from a
 * leftover .tmp file. pause moves a CREATED or DOWNLOADING task to PAUSING and calls the
 * subclass's onUpdate hook. DownloadWriter's copy loop also checks that state.
 */
package app.download.task;

import com.pelvitix.radio.data.EpisodesBean;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;

public abstract class DownloadTask {

    public final String url;
    public Disposable disposable;
    public DownloadState state = DownloadState.CREATED;
    public File targetFile;
    public InputStream inputStream;
    public File tempFile;
    public long downloadedBytes = 0L;
    /** Bytes already on disk when this task started: the offset its progress counts from. */
    public long startOffset;
    public int bytesPerMs;
    public EpisodesBean episode;

    public DownloadTask(String url, File file, EpisodesBean episode) {
        this.bytesPerMs = 2000;
        this.url = url;
        this.targetFile = file;
        this.episode = episode;
        // The file must not be null. For example, /music/a.mp3 gives /music/a.mp3.tmp, and a
        // 4096-byte leftover sets downloadedBytes and startOffset to 4096, so the writer appends
        // after it.
        tempFile = new File(this.targetFile.getAbsolutePath() + ".tmp");
        if (tempFile.exists()) {
            downloadedBytes = tempFile.length();
            startOffset = downloadedBytes;
        }
    }

    /** Drops the stream and the partial file of a task that is being removed. */
    public void cleanUp() {
        inputStream = null;
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        downloadedBytes = 0L;
    }

    public String getEpisodeId() {
        return episode != null ? episode.getId() : "";
    }

    public abstract void onUpdate(String url, EpisodesBean episode);

    public boolean isDeleting() {
        return DownloadState.DELETING.equals(state);
    }

    public void pause() {
        DownloadState pausing = DownloadState.PAUSING;
        // Other states, such as PAUSING, PAUSED, DONE, ERROR or DELETING, leave the task unchanged
        // and call nothing.
        switch (state) {
            case CREATED:
                state = pausing;
                onUpdate(url, episode);
                break;
            case DOWNLOADING:
                state = pausing;
                onUpdate(url, episode);
                break;
        }
    }

    @Override
    public String toString() {
        return "ControlCallBack [url: " + url + "\nstate: " + state + ", targetFile: "
                + targetFile + "\ndownloadBytesPerMs: "
                + bytesPerMs + "]";
    }
}
