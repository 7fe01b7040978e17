/*
 * Watches a path for deletions. On each delete event it queues a scan that removes downloaded-file
 * records whose files are missing, running it on the shared single executor instead of the
 * observer's callback thread.
 */
package app.file.observer;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.common.ThreadPools;
import download.util.RadioUtils;

import java.io.File;

public class DeleteObserver extends FileObserver {

    public DeleteObserver(String path) {
        super(path, FileObserver.DELETE);
    }

    /**
     * This constructor needs API 29; the String one works on older versions.
     */
    @RequiresApi(api = 29)
    public DeleteObserver(@NonNull File file) {
        super(file, FileObserver.DELETE);
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        if (event == FileObserver.DELETE) {
            ThreadPools.getInstance().singleExecutor.execute(RadioUtils::removeMissingDownloadedFiles);
        }
    }
}
