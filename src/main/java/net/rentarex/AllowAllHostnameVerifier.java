package net.rentarex;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Accepts a host only when the platform's default verifier accepts it.
 */
public class AllowAllHostnameVerifier implements HostnameVerifier {

 @Override
 public boolean verify(String s, SSLSession sslSession) {
  // Checks the host name with the platform's default verifier
  return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
 }
}
