/*
 * Builds the connection settings for an image request. It takes the request's builder, copies the
 * circle-crop flag into useCache and copies the context, and rejects a missing URL. Where the
 * builder has no TLS socket factory or hostname verifier, it fills them from static holders; each
 * holder is created once under double-checked locking and then shared by every later setup. The
 * finished builder becomes an immutable RequestConfig paired with a new RequestQueue, and
 * diskCache is left unassigned here.
 */
package app.image.load;

import app.image.load.disk.DiskCache;
import app.image.load.log.Log2;
import app.image.load.log.Logger2;
import app.image.load.log.Logger2;
import app.queue.RequestQueue;
import net.rentarex.BaseRequest;
import net.rentarex.HostnameVerifierHolder;
import net.rentarex.ImageRequest;
import net.rentarex.RequestConfig;
import net.rentarex.SocketFactoryHolder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ConnectionSetup {
    public final RequestConfig client;
    public RequestQueue converter;
    public DiskCache diskCache;

    public ConnectionSetup(BaseRequest request) {
        // Any request that is not an ImageRequest fails here with a ClassCastException.
        ImageRequest imageRequest = (ImageRequest) request;
        RequestConfig.Builder builder = imageRequest.builder;
        builder.useCache = imageRequest.cropToCircle;
        builder.context = imageRequest.context;
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        if (builder.sslSocketFactory == null) {
            // lazily creates the shared socket factory
            if (SocketFactoryHolder.socketFactory == null) {
                synchronized (SocketFactoryHolder.class) {
                    if (SocketFactoryHolder.socketFactory == null) {
                        try {
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // Passing null key managers, trust managers and random source makes
                            // the context use the platform defaults.
                            sslContext.init(null, null, null);
                            SocketFactoryHolder.socketFactory = sslContext.getSocketFactory();
                        } catch (Throwable e) {
                            Logger2 sink = Log2.sink;
                            String message = e.getMessage();
                            ((Logger2) sink).log(6, "SSL", message, null);
                        }
                    }
                }
            }
            builder.sslSocketFactory = SocketFactoryHolder.socketFactory;
        }
        if (builder.hostnameVerifier == null) {
            // lazily creates the shared hostname verifier
            if (HostnameVerifierHolder.hostnameVerifier == null) {
                synchronized (HostnameVerifierHolder.class) {
                    if (HostnameVerifierHolder.hostnameVerifier == null) {
                        // Uses the JDK default verifier for HttpsURLConnection.
                        HostnameVerifierHolder.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    }
                }
            }
            builder.hostnameVerifier = HostnameVerifierHolder.hostnameVerifier;
        }
        this.client = new RequestConfig(builder);
        this.converter = new RequestQueue();
    }

}
