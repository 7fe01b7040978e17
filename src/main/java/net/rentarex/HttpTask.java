/*
 * Opens an HttpURLConnection for a RequestConfig and follows simple redirects. connect() builds
 * the URL through UrlKey, wraps the connection with Firebase Performance instrumentation, then
 * applies timeouts, TLS settings, method and headers before reading the response code. The
 * connection, stream and response code live in fields, so callers read them only after connect()
 * returns. release() closes the stream and disconnects.
 */
package net.rentarex;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.image.load.UrlKey;
import app.image.load.log.Log2;
import app.image.load.log.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpTask implements Cloneable {

 public final RequestConfig config;

 public HttpTask(RequestConfig config) {
  this.config = config;
 }

 /** The connection to perform network requests */
 public HttpURLConnection connection = null;
 /** Input stream */
 public InputStream inputStream = null;
 /** response code */
 public int responseCode = 480;

 /**
  * A close failure is logged and swallowed so disconnect still runs; the connection field keeps
  * its reference afterwards.
  */
 public void release() {
  if (inputStream != null) {
   try {
    inputStream.close();
   } catch (Throwable e) {
    ((Logger2) Log2.sink).log(2, "error", e.getMessage(), null);
   }
   inputStream = null;
  }
  if (connection != null) {
   connection.disconnect();
  }
 }

 /**
  * 建立连接
  * @throws IOException 连接异常
  */
 public void connect() throws IOException {
  UrlKey urlKey = new UrlKey(config.url);

  // If UrlKey leaves url unset, it is parsed from encodedUrl, and a malformed value throws
  // MalformedURLException, which is an IOException.
  if (urlKey.url == null) {
        urlKey.url = new URL(urlKey.encodedUrl);
    }
  connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlKey.url.openConnection());
  connection.setReadTimeout(config.readTimeout);
  connection.setConnectTimeout(config.connectTimeout);

  // Only HTTPS connections get the configured socket factory and hostname verifier; plain HTTP
  // skips them.
  if (connection instanceof HttpsURLConnection) {
   ((HttpsURLConnection) connection).setSSLSocketFactory(config.sslSocketFactory);
   ((HttpsURLConnection) connection).setHostnameVerifier(config.hostnameVerifier);
  }

  RequestMethod method = config.method;
  connection.setRequestMethod(method.value);


  Map<String, String> headers = config.headers;
  if (headers != null) {
   for (String key : headers.keySet()) {
    connection.setRequestProperty(key, config.headers.get(key));
   }
  }

  boolean doOutput = method == RequestMethod.POST
   || method == RequestMethod.PUT
   || method == RequestMethod.PATCH
   || method == RequestMethod.DELETE;

  if (doOutput) {
   connection.setRequestProperty("connection", "Keep-Alive");
   connection.setRequestProperty("charset", "utf-8");
   // Methods with a request body are not supported here
   throw new NullPointerException();
  }

  responseCode = connection.getResponseCode();
  // A 301 or 302 with a non-empty Location releases this connection, overwrites config.url and
  // recurses, so each hop repeats the full setup. A redirect without Location leaves responseCode
  // at 301 or 302 with the connection open.
  if (302 == responseCode || 301 == responseCode) {
   final String redirectUrl = connection.getHeaderField("Location");
   if (!TextUtils.isEmpty(redirectUrl)) {
    release();
    this.config.url = redirectUrl;
    connect();
   }
  }
 }
}
