/*
 * Gives OkHttp a retry request when a response calls for authentication, asking the
 * AccountProvider to refresh the token from the failed request's Authorization header.
 */
package app.net.interceptor;

import android.text.TextUtils;

import app.info.AccountProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator  {

  @Override public Request authenticate(Route route, Response response) throws IOException {

    String authorization = response.request().header("Authorization");

    String userToken = null;
    String encodedPath = response.request().url().encodedPath();
    // The notice-token delete-by-user endpoint is never retried. Returning null there, or when the
    // refresh yields no token, makes OkHttp give up and return the failing response.
    if (!encodedPath.endsWith( "msg/radio/noticeToken/deleteByUser")) {
      AccountProvider accountProvider = app.common.CommonUtilsKt.getService(app.info.AccountProvider.class);
      if (accountProvider != null) {
        userToken = accountProvider.refreshAccessToken(authorization);
      }
      if (TextUtils.isEmpty(userToken)) {
        return null;  // Null indicates no attempt to authenticate.
      }
      return response.request().newBuilder()
              .header("Authorization", userToken)
              .build();
    }
    return null;
  }
}
