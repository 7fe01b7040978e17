// Stand-in for the unserved NetEase UI bus library: the bus itself. It asks the registered
// routers in priority order (highest first) and opens a web link no router took in a plain
// browser Intent.ACTION_VIEW. The online config, fetched from the URL the app gives, is a JSON
// object mapping a URI to the URI to open instead.
package com.netease.tech.uibusimpl;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIBus implements UIBusService {

    private static final String TAG = "UIBus";
    private static UIBus instance;

    private static final class Entry {
        final UIRouter router;
        final int priority;

        Entry(UIRouter router, int priority) {
            this.router = router;
            this.priority = priority;
        }
    }

    private final Context context;
    private final List<Entry> routers = new ArrayList<>();
    private volatile Map<String, String> onlineConfig = new HashMap<>();

    private UIBus(Context context) {
        this.context = context;
    }

    /**
     * Returns the one bus of the process (of its application); later calls return the same bus.
     */
    public static synchronized UIBusService init(Application application) {
        if (instance == null || instance.context != application) {
            instance = new UIBus(application);
        }
        return instance;
    }

    @Override
    public void register(UIRouter router, int priority) {
        synchronized (routers) {
            int index = 0;
            while (index < routers.size() && routers.get(index).priority >= priority) {
                index++;
            }
            routers.add(index, new Entry(router, priority));
        }
    }

    @Override
    public boolean openUri(String uri, Bundle bundle) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return openUri(Uri.parse(uri), bundle);
    }

    @Override
    public boolean openUri(Uri uri, Bundle bundle) {
        if (uri == null) {
            return false;
        }
        String mapped = onlineConfig.get(uri.toString());
        if (!TextUtils.isEmpty(mapped)) {
            uri = Uri.parse(mapped);
        }
        for (Entry entry : snapshot()) {
            if (entry.router.verifyUri(uri) && entry.router.openUri(uri, bundle)) {
                return true;
            }
        }
        if (isWebLink(uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no browser for " + uri);
            }
        }
        return false;
    }

    @Override
    public boolean verifyUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        for (Entry entry : snapshot()) {
            if (entry.router.verifyUri(uri)) {
                return true;
            }
        }
        return isWebLink(uri);
    }

    @Override
    public void refreshOnlineConfig(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = fetch(url);
                    JSONObject json = new JSONObject(text);
                    Map<String, String> config = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = json.optString(key, null);
                        if (value != null) {
                            config.put(key, value);
                        }
                    }
                    onlineConfig = config;
                } catch (Exception e) {
                    Log.w(TAG, "online config not loaded: " + e);
                }
            }
        }, "uibus-config").start();
    }

    private List<Entry> snapshot() {
        synchronized (routers) {
            return new ArrayList<>(routers);
        }
    }

    private static boolean isWebLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
