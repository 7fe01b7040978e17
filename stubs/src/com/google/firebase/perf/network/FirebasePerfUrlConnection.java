// Stand-in for Firebase Performance (the served firebase-perf clashes with the rest of the
// build): no network tracing, the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
