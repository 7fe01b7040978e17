package com.pelvitix.radio.home;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import app.core.common.network.ServiceFactory;

/**
 * Points the app at a local port nothing listens on, as when the server can't be reached, and
 * back. The app builds its API client once per process, so that client is dropped each time.
 */
public final class Unreachable {
    private static String host;

    private Unreachable() {
    }

    public static void begin() throws Exception {
        host = System.getProperty("radio.host");
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        dropClient();
        System.setProperty("radio.host", "http://127.0.0.1:" + port + "/");
    }

    public static void end() throws Exception {
        if (host != null) {
            System.setProperty("radio.host", host);
            host = null;
        }
        dropClient();
    }

    private static void dropClient() throws ReflectiveOperationException {
        Field retrofit = ServiceFactory.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }
}
