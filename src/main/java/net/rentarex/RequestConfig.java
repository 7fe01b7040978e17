package net.rentarex;

import android.content.Context;

import app.image.load.log.Log2;
import app.image.load.log.Logger2;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * A snapshot of a Builder. Every field but url is final, and HttpTask rewrites url when following
 * a redirect.
 */
public final class RequestConfig {

	/** Set a specified connect timeout value in milliseconds */
	public final int connectTimeout;
 /** Set a specified read timeout value, in milliseconds */
 public final int readTimeout;
	/** Url */
	public String url;
	public final String redirectUrl;
	/** Request tag */
	public final Object tag;
	/** Request method */
	public final RequestMethod method;
	/** Request headers */
	public final Map<String, String> headers;
	public final boolean useCache;
	/** Set a Context */
	public final Context context;
	/** Set a request scheme*/
	public final Scheme scheme;
	/** For customizing the SSL socket factory */
	public final SSLSocketFactory sslSocketFactory;
	/** Sets the hostname verifier */
	public final HostnameVerifier hostnameVerifier;

	public RequestConfig(Builder builder) {
		this.connectTimeout = builder.connectTimeout;
		this.readTimeout = builder.readTimeout;
		this.url = builder.url;
		// Both redirectUrl and scheme are always null in configs built here.
		this.redirectUrl = null;
		// A missing tag becomes the config itself, so tag is never null and differs for each
		// config.
		this.tag = builder.tag == null ? this : builder.tag;
		this.method = builder.method;
		// Keeps the same map object as the builder, so later changes to that map show up here.
		this.headers = builder.headers;
		this.useCache = builder.useCache;
		this.context = builder.context;
		this.scheme = null;
		this.sslSocketFactory = builder.sslSocketFactory;
		this.hostnameVerifier = builder.hostnameVerifier;
	}

    public static final class Builder {
		public String url;
  public Object tag;
  public RequestMethod method;
  public Map<String, String> headers;
  public boolean debug;
  public int connectTimeout;
  public int readTimeout;
  public boolean useCache;
		public Context context;
		public boolean cacheEnabled;
  public SSLSocketFactory sslSocketFactory;
  public HostnameVerifier hostnameVerifier;


		/**
		 * Field initialisers have run and debug is still false, so every new Builder turns the
		 * shared logger's debug mode off.
		 */
		public Builder() {
			Logger2 logger = (Logger2) Log2.sink;
			if (debug != logger.debug) {
				logger.debug = debug;
			}
		}

	}
}
