/*
 * Sets an image Accept header on every request and switches the URL scheme to http when the host
 * contains a fixed substring; other URLs keep their scheme.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor for image requests: sets the Accept header and uses http for the CDN host
 */
public class ImageHostInterceptor implements Interceptor {


  @Override public Response intercept(Chain chain) throws IOException {
    Request origin = chain.request();
    Request.Builder builder = origin.newBuilder();
    builder.header("Accept", "image/webp,image/*,*/*");
    HttpUrl url = origin.url();
    String host = url.host();
    HttpUrl.Builder builder1 = url.newBuilder();
    // contains matches the substring anywhere in the host name, so subdomains match too.
    if (host.contains("cdn.example")){
      builder1.scheme("http");
    }
    HttpUrl httpUrl = builder1.build();
    builder.url(httpUrl);
    Request request = builder.build();
    return chain.proceed(request);
  }

}
