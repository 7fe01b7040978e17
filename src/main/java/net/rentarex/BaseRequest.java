package net.rentarex;

import app.image.load.log.Log2;
import app.image.load.log.Logger2;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Each argument is kept both as a field and in the builder, so a RequestConfig can be built from
 * the builder later.
 */
public abstract class BaseRequest {

 public BaseRequest(String url, Object tag, RequestMethod method, Map<String, String> headers,
                    boolean debug, int connectTimeout, int readTimeout, boolean useCache, SSLSocketFactory sslSocketFactory,
                    HostnameVerifier hostnameVerifier) {
  this.url = url;
  this.tag = tag;
  this.method = method;
  this.headers = headers;
  this.debug = debug;
  this.connectTimeout = connectTimeout;
  this.readTimeout = readTimeout;
  this.useCache = useCache;
  this.sslSocketFactory = sslSocketFactory;
  this.hostnameVerifier = hostnameVerifier;

  builder.url = url;
  builder.tag = tag;
  builder.method = method;
  builder.headers = headers;
  builder.debug = debug;
  builder.connectTimeout = connectTimeout;
  builder.readTimeout = readTimeout;
  builder.useCache = useCache;
  builder.sslSocketFactory = sslSocketFactory;
  builder.hostnameVerifier = hostnameVerifier;

  // The logger's debug mode is global, so each new request switches it for all requests. Log2.sink
  // must be a Logger2 or the cast throws.
  Logger2 logger = (Logger2) Log2.sink;
  if (debug != logger.debug) {
   logger.debug = debug;
  }

 }

 /**
  * Initialised before the constructor body runs, so the builder is never null there.
  */
 public RequestConfig.Builder builder = new RequestConfig.Builder();

 /** Url */
 public final String url;
 /** Request tag */
 public final Object tag;
 /** Request method */
 public final RequestMethod method;
 /** Request headers */
 public final Map<String, String> headers;
 /** Logs are printed during debugging **/
 public final boolean debug;
 /** Set a specified connect timeout value in milliseconds */
 public int connectTimeout;
 /** Set a specified read timeout value, in milliseconds */
 public int readTimeout;
 public boolean useCache;
 /** For customizing the SSL socket factory */
 public SSLSocketFactory sslSocketFactory;
 /** Sets the hostname verifier */
 public HostnameVerifier hostnameVerifier;

}
