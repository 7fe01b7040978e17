/*
 * A response body wrapper that adds progress reporting. contentType and contentLength pass
 * straight through, and source routes reads through a ProgressSource tied to this body's URL and
 * listener.
 */
package app.download.task;

import okio.BufferedSource;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody original;
    public BufferedSource bufferedSource;
    public final TaskSink listener;
    public final String url;

    public ProgressResponseBody(String url, ResponseBody original, TaskSink listener) {
        this.original = original;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public MediaType contentType() {
        return original.contentType();
    }

    @Override
    public long contentLength() {
        return original.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and reused, so every caller reads the same buffer and the
        // ProgressSource byte count is never reset midway.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, original.source()));
        }
        return bufferedSource;
    }
}
