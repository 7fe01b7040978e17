/*
 * Holds one HostnameVerifier in a mutable static field, null until assigned.
 */
package net.rentarex;

import javax.net.ssl.HostnameVerifier;

public class HostnameVerifierHolder {
 public static HostnameVerifier hostnameVerifier = null;
}
