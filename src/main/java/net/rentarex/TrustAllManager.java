/*
 * Implements X509TrustManager by delegating client and server checks to the platform's default
 * trust manager, which is looked up again from TrustManagerFactory on every check. Any failure to
 * find that manager surfaces as CertificateException, so the check rejects the handshake rather
 * than passing it. getAcceptedIssuers returns an empty array.
 */
package net.rentarex;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

 /** Returns the platform's default trust manager. */
 private static X509TrustManager defaultTrustManager() throws CertificateException {
  try {
   TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
   // A null KeyStore makes the factory load the system's default trust store.
   factory.init((KeyStore) null);
   // The first X509TrustManager among the factory's managers is used; if there is none, the loop
   // falls through to the exception below.
   for (TrustManager manager : factory.getTrustManagers()) {
    if (manager instanceof X509TrustManager) {
     return (X509TrustManager) manager;
    }
   }
  } catch (GeneralSecurityException e) {
   // Wrapping keeps the checked exception type that both check methods declare.
   throw new CertificateException(e);
  }
  throw new CertificateException("No default X509TrustManager");
 }

 @Override
 public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
  defaultTrustManager().checkClientTrusted(x509Certificates, s);
 }

 @Override
 public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
  defaultTrustManager().checkServerTrusted(x509Certificates, s);
 }

 @Override
 public X509Certificate[] getAcceptedIssuers() {
  return new X509Certificate[0];
 }
}
