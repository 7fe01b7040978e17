/*
 * Builds an event's JSON payload from two stored JSON files named from the install time and event
 * name, in a per-device folder. The constructor sets the shared dataDir and loads both files only
 * for install type 1. buildJson then merges the event name, the fixed fields and the shift fields
 * into the given object.
 */
package app.data.event;

import android.text.TextUtils;
import android.util.Log;

import app.context.AppContextHolder;
import app.analytics.core.AppConfig;
import app.data.AppInfo;
import app.io.FileUtils;
import app.util2.DeviceUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class AppData implements JsonBuildable {
    public long timestamp;
    public String eventName;
    public String shiftyData = "{}";
    public String fixedData;
    /**
     * Static and reassigned by every constructor; until one runs it is null, so the path helpers
     * return paths beginning with "null".
     */
    public static String dataDir;
    /**
     * Example: timestamp 42 and event "open" give dataDir + "42_open.event".
     */
    public static String eventFilePath(long timestamp, String eventName) {
        return dataDir + String.format(Locale.ENGLISH, "%d_%s.event", timestamp, eventName);
    }

    public static String shiftFilePath(long timestamp, String eventName) {
        return dataDir + String.format(Locale.ENGLISH, "%d_%s.shift", timestamp, eventName);
    }

    public AppData(AppInfo appInfo, String eventName) {
        this.timestamp = appInfo.installTime;
        this.eventName = eventName;
        dataDir = AppContextHolder.getContext().getFilesDir() + File.separator + AppConfig.deviceId + File.separator;
        File dir = new File(dataDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Other install types leave fixedData null and shiftyData "{}".
        if (appInfo.installType != 1) {
            return;
        }
        fixedData = FileUtils.readFile(new File(eventFilePath(timestamp, eventName)));
        if (TextUtils.isEmpty(fixedData)) {
            fixedData = "{}";
        }
        shiftyData = FileUtils.readFile(new File(shiftFilePath(timestamp, eventName)));
        if (TextUtils.isEmpty(shiftyData)) {
            shiftyData = "{}";
        }
    }

    @Override
    public void buildJson(JSONObject jpa) {
        try {
            jpa.put("event", eventName);
            if (fixedData != null && !TextUtils.isEmpty(fixedData)) {
                JSONObject jo = new JSONObject(fixedData);
                Iterator<String> it = jo.keys();
                while (it.hasNext()) {
                    String name = it.next();
                    jpa.put(name, jo.get(name));
                }
            }
            if (shiftyData != null && !TextUtils.isEmpty(shiftyData)) {
                JSONObject jo = new JSONObject(shiftyData);
                Iterator<String> it = jo.keys();
                while (it.hasNext()) {
                    String name = it.next();
                    Object value = jo.get(name);
                    // Shift keys drop "&add" and "&append", so "count&add" becomes "count" and
                    // overwrites any fixed field with that name.
                    jpa.put(name.replace("&add", "").replace("&append", ""), value);
                }
            }
        } catch (Exception e) {
            DeviceUtil.logger.log("buildJson error:" + e.getMessage());
            DeviceUtil.logger.log(Log.getStackTraceString(e));
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AppData{");
        sb.append(", eventName='").append(eventName).append('\'');
        sb.append(", fixedData='").append(fixedData).append('\'');
        sb.append(", shiftyData='").append(shiftyData).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
