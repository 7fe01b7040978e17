package app.io;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.analytics.core.AppConfig;
import app.data.config.GlobalConfig;

/**
 * File and HTTP helpers of the analytics uploader.
 */
public class FileUtils {

    public static final String TAG = "Athena";

    /** The file as UTF-8 text, or null when it is missing or unreadable. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "read " + file, e);
            return null;
        }
    }

    /** Replaces the file's content, creating its directory when needed. */
    public static void writeFile(String path, String content) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "write " + path, e);
        }
    }

    /**
     * A debug override from the system property key, else defaultValue.
     */
    public static long getLongConfig(Context context, String key, long defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Deletes every file in the directory. */
    public static void clearCache(String dir) {
        for (File file : listFiles(dir)) {
            deleteFile(file);
        }
    }

    /** The files directly in dir; empty when it is missing. */
    public static List<File> listFiles(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * The upload URL of the configured path at index, or null. A relative path is taken from the
     * collector host.
     */
    public static String getUploadPath(int index) {
        List<String> paths = GlobalConfig.getInstance().paths;
        if (index < 0 || index >= paths.size()) {
            return null;
        }
        String path = paths.get(index);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return app.config.AppConfig.getHost(AppConfig.DEFAULT_HOST) + path;
    }

    /**
     * Sends the lines of one cached file of a task to the upload path at pathIndex. full tells a
     * complete file ("f_" prefix) from a partial one. True when the collector answered 200.
     */
    public static boolean upload(boolean full, long taskId, String content, int lines, int pathIndex) {
        String path = getUploadPath(pathIndex);
        if (path == null) {
            return false;
        }
        String url = path + (path.contains("?") ? "&" : "?") + "appkey=" + AppConfig.appKey
                + "&tid=" + taskId + "&full=" + (full ? 1 : 0) + "&lines=" + lines;
        return post(url, content) != null;
    }

    /** POSTs body as UTF-8 text; the answer, or null on any failure or a status other than 200. */
    public static String post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Log.w(TAG, "post " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
