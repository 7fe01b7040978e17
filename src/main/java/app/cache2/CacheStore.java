package app.cache2;

import java.io.File;

import app.analytics.core.AppConfig;
import app.context.AppContextHolder;

/**
 * Where the analytics uploader keeps its files waiting for upload.
 */
public class CacheStore {

    /** files/<sdkVersion>/cache/, created when missing. */
    public static String getCachePath() {
        File dir = new File(AppContextHolder.getContext().getFilesDir(), AppConfig.sdkVersion + File.separator + "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
