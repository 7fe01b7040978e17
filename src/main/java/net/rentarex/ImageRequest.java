/*
 * Extends BaseRequest with a Context and a circle-crop flag for image loads, and logs the original
 * URL when built.
 */
package net.rentarex;

import android.content.Context;

import app.image.load.log.Log2;
import app.image.load.log.Logger2;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class ImageRequest extends BaseRequest {

	public boolean cropToCircle;

	public Context context;

	public ImageRequest(Context context, String url, boolean cropToCircle, Object tag, RequestMethod method,
                  Map<String, String> headers, boolean debug, int connectTimeout, int readTimeout, boolean useCache,
                  SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier) {
  // The tag, socket factory and verifier arguments are not forwarded: the superclass and its
  // builder get null for all three, whatever the caller passes.
  super(url, null, method, headers, debug, connectTimeout, readTimeout, useCache, null, null);
  this.cropToCircle = cropToCircle;
  this.context = context;
  ((Logger2) Log2.sink).log(2, "image", "origin image url:" + url, null);
 }

}
