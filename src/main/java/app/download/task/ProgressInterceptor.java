package app.download.task;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body in a ProgressResponseBody, so reading it reports progress to the sink.
 */
public class ProgressInterceptor implements Interceptor {

    public final TaskSink sink;

    public ProgressInterceptor(TaskSink sink) {
        this.sink = sink;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) {
            return response;
        }
        String url = chain.request().url().toString();
        return response.newBuilder()
                .body(new ProgressResponseBody(url, response.body(), sink))
                .build();
    }
}
