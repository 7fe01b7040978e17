/*
 * Finds the local address the system would use for an outbound route, and tracks whether it
 * changed since the last check. getLocalIp returns "" when an IOException occurs. hasIpChanged
 * compares the fresh value with cachedIp under the class lock and stores it when they differ.
 */
package net.zalrorix;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class LocalIpResolver {
    public static String cachedIp = "";
    public LocalIpResolver() {
    }

    public static String getLocalIp() {
        String ipAddress = "";

        try {
            DatagramSocket socket = new DatagramSocket();

            try {
                InetAddress destAddress = InetAddress.getByName("8.8.8.8");
                int destPort = 53;
                // Connecting a UDP socket sends no packet; it only makes the system pick a route
                // and bind a local address.
                socket.connect(destAddress, destPort);
                InetAddress localAddress = socket.getLocalAddress();
                ipAddress = localAddress.getHostAddress();
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ipAddress;
    }

    public static synchronized boolean hasIpChanged() {
        String ipAddress = getLocalIp();
        // The first call with a fetched address differs from the initial cachedIp, so it returns
        // true and stores that address.
        if (ipAddress.equals(cachedIp)) {
            return false;
        } else {
            cachedIp = ipAddress;
            return true;
        }
    }
}
