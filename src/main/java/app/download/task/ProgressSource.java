package app.download.task;

import androidx.annotation.NonNull;

import com.pelvitix.radio.download.center.DownloadCenter;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Counts bytes as they pass through and reports progress to the center, throttled per URL.
 */
public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long totalRead = 0;


    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        final long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalRead += bytesRead != -1 ? bytesRead : 0;
        final TaskSink listener = body.listener;
        final String url = body.url;
        final long total = body.original.contentLength();
        final boolean done = bytesRead == -1;
        // The listener must be a CenterSink, otherwise this throws ClassCastException.
        final CenterSink center = (CenterSink) listener;
        // Reaching contentLength always reports and clears the URL's throttle entry. An unknown
        // length of -1 never matches, so then the end of the stream does that instead.
        if (totalRead == total || done) {
            DownloadCenter.updateProgress(center.center, url, totalRead, total, done);
            center.center.downloadedSizes.remove(url);
        } else {
            // report progress at most once per second
            final Long downloadedSize = center.center.downloadedSizes.get(url);
            // The stored value is the time of the last report in milliseconds. For example, a
            // report at 400 followed by a read at 1500 reports again, because 1100 > 1000.
            if (downloadedSize == null || System.currentTimeMillis() - downloadedSize > 1000) {
                DownloadCenter.updateProgress(center.center, url, totalRead, total, done);
                center.center.downloadedSizes.put(url, System.currentTimeMillis());
            }
        }
        return bytesRead;
    }
}
