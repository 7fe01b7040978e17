/*
 * Writes a download response body into the task's .tmp file and settles the task's state. Only a
 * CREATED task is written: it becomes DOWNLOADING, and the body is copied in 2048-byte chunks
 * until the stream ends or the task turns DELETING or PAUSING. On a normal end, the .tmp file is
 * renamed onto the target and the center is told the task completed. Failures mark ERROR and go to
 * the center's error handler, except a stream reset, which counts as a pause. The task must be a
 * CenterDownloadTask, because the center is reached by casting.
 */
package app.download.task;

import com.pelvitix.radio.download.center.DownloadCenter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

public class DownloadWriter implements Consumer<ResponseBody> {
    public final DownloadTask task;

    public DownloadWriter(DownloadCenter center, DownloadTask callBack) {
        this.task = callBack;
    }

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        DownloadState DELETING = DownloadState.DELETING;
        DownloadState PAUSING = DownloadState.PAUSING;
        DownloadState PAUSED = DownloadState.PAUSED;
        DownloadState ERROR = DownloadState.ERROR;

        // A task in any other state writes nothing; the else branch only closes the body.
        if (DownloadState.CREATED == task.state) {
            task.state = DownloadState.DOWNLOADING;
            byte[] buf = new byte[2048];
            FileOutputStream fos = null;
            try {
                responseBody.contentLength();
                task.inputStream = responseBody.byteStream();
                String parentFile;
                File dir = task.tempFile.getParentFile();
                // A .tmp path with no parent directory cannot be created, so this goes to the
                // FileNotFoundException handler below.
                if (dir == null) {
                    throw new FileNotFoundException("target file has no dir.");
                }
                if (!dir.exists()) {
                    parentFile = "Create dir " + dir.mkdirs() + ", " + dir;
                }
                File file = task.tempFile;
                if (!file.exists()) {
                    file.createNewFile();
                }
                int len;
                // A positive downloadedBytes comes from a leftover .tmp file, so new bytes are
                // appended after it; zero truncates the file and starts over.
                if (task.downloadedBytes > 0) {
                    //从上次暂停出继续下载
                    fos = new FileOutputStream(file, true);
                } else {
                    //重头下载
                    fos = new FileOutputStream(file);
                }
                System.currentTimeMillis();
                // The read happens before the state checks. When PAUSING or DELETING is seen, the
                // chunk just read is dropped, and the .tmp file holds only what was written.
                while ((len = task.inputStream.read(buf)) != -1
                        && !task.isDeleting()
                        && !task.state.equals(PAUSING)) {
                    fos.write(buf, 0, len);
                    System.currentTimeMillis();
                    if (task.isDeleting()) {
                        task.state = DELETING;
                        task.inputStream.close();
                        break;
                    }
                }
                // A paused task keeps its .tmp file for a later resume; a DELETING task skips both
                // the flush and the rename.
                if (task.state.equals(PAUSING)) {
                    task.state = PAUSED;
                } else if (!task.isDeleting()) {
                    fos.flush();
                    if (task.tempFile.renameTo(task.targetFile)) {
                        task.state = DownloadState.DONE;
                        ((CenterDownloadTask) task).center.completeTask(task.url, task.episode);
                    } else {
                        task.state = ERROR;
                        DownloadCenter.handleError(((CenterDownloadTask) task).center, task.url, task.episode,
                                new Exception("Rename file fail. " + task.tempFile));
                    }
                }
            } catch (final FileNotFoundException e) {
                if (!task.isDeleting()) {
                    task.getEpisodeId();
                    task.state = DownloadState.ERROR;
                    DownloadCenter.handleError(((CenterDownloadTask) task).center, task.url, task.episode, e);
                }

            } catch (final Exception e) {
                if (!task.isDeleting()) {
                    task.getEpisodeId();
                    // A stream reset is handled like a pause: the task becomes PAUSED, onUpdate
                    // runs, and the partial file stays.
                    if (e instanceof StreamResetException) {
                        task.state = DownloadState.PAUSED;
                        task.onUpdate(task.url, task.episode);
                    } else {
                        task.state = DownloadState.ERROR;
                        DownloadCenter.handleError(((CenterDownloadTask) task).center, task.url, task.episode, e);
                    }
                }
            } finally {
                try {
                    if (task.inputStream != null) task.inputStream.close();
                    if (fos != null) fos.close();
                } catch (Exception e) {
                    task.getEpisodeId();
                }
                // Cancellation runs after both streams are closed, so the center is told only once
                // writing has stopped.
                if (task.isDeleting()) ((CenterDownloadTask) task).center.cancelTask(task.url, task.episode);
            }
        } else {
            responseBody.close();
        }
    }
}
