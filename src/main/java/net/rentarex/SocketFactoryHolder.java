/*
 * Keeps one SSLSocketFactory in a mutable static field, null until assigned.
 */
package net.rentarex;

import javax.net.ssl.SSLSocketFactory;

public class SocketFactoryHolder {
 public static SSLSocketFactory socketFactory;
}
