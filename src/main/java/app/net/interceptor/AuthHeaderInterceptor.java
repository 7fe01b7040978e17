/*
 * Adds the current access token from the AccountProvider service as the Authorization header,
 * except on paths ending in the notice-token delete-by-user endpoint, which are sent unchanged.
 */
package app.net.interceptor;

import android.text.TextUtils;

import app.info.AccountProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain)
        throws IOException {
        Request request = chain.request();
        String encodedPath = request.url().encodedPath();
        if (!encodedPath.endsWith("msg/radio/noticeToken/deleteByUser")) {
            String userToken = null;
            AccountProvider accountProvider = app.common.CommonUtilsKt.getService(app.info.AccountProvider.class);
            if (accountProvider != null) {
                userToken = accountProvider.getAccessToken();
            }
            // With no provider or an empty token, the request goes out with no Authorization
            // header at all rather than an empty one.
            if (TextUtils.isEmpty(userToken)) {
                return chain.proceed(request);
            }
            request = request.newBuilder()
                .header("Authorization", userToken)
                .build();
        }
        return chain.proceed(request);
    }
}
