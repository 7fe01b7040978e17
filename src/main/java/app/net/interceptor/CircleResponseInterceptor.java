/*
 * Checks responses from paths containing "/quanzi/". It reads the whole body and parses it as a
 * Circle. If the result code is 204, it asks the AccountProvider for a token refreshed from the
 * request's Authorization header and sends the request once more with that token. Otherwise the
 * body text it already read is wrapped in a new body, so later readers still get the content.
 */
package app.net.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvitix.common.data.Circle;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Interceptor for circle apis: retries with a refreshed token when the result code is 204
 */
public class CircleResponseInterceptor implements Interceptor {


  @Override public Response intercept(Chain chain) throws IOException {
    Request origin = chain.request();
    Response response = chain.proceed(origin);
    String encodedPath = origin.url().encodedPath();
    if (encodedPath.contains("/quanzi/")) {
      ResponseBody body = response.body();
      Request request = response.request();
      // read the body to check the result code, then rebuild the consumed body
      if (body != null) {
        MediaType contentType = body.contentType();
        // string() consumes the body stream, which is why the same text is rebuilt into a fresh
        // body further down.
        String bodyString = body.string();
        Circle entity = null;
        // Parse failures are ignored, so bodies that are not JSON fall through to the pass-through
        // path with entity left null.
        try {
          entity = new Gson().fromJson(bodyString, Circle.class);
        } catch (Exception e) {
        }
        app.info.AccountProvider accountProvider = app.common.CommonUtilsKt.getService(app.info.AccountProvider.class);
        if (entity != null && entity.result == 204 && accountProvider != null) {
          String userToken = accountProvider.refreshAccessToken(response.request().header("Authorization"));
          if (!TextUtils.isEmpty(userToken)) {
            Request request_refresh = request.newBuilder()
                .header("Authorization", userToken)
                .build();
            return chain.proceed(request_refresh);
          }
        }
        ResponseBody responseBody = ResponseBody.create(contentType, bodyString);
        response = response.newBuilder()
                .body(responseBody)
                .build();
      }
    }
    return response;
  }
}
