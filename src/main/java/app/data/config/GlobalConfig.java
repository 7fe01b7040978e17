/*
 * Holds global push settings and a device uuid as a lazily built singleton stored in global.cfg,
 * in the same SDK-version folder used for app.cfg. getInstance reads the file, runs parse and
 * rebuilds pathBytes from paths. parse fills fields from short JSON keys, and on a version below 1
 * clears the cache and saves once. getUuid settles the identifier from the device id, aid or a
 * generated value, and save writes every field except pathBytes back under the same keys parse
 * reads.
 */
package app.data.config;

import android.text.TextUtils;
import android.util.Log;

import app.context.AppContextHolder;
import app.analytics.core.AppConfig;
import app.common.device.DeviceInfo;
import app.analytics.log.Logger2;
import app.cache2.CacheStore;
import app.io.FileUtils;
import app.util.DialogHelper;
import app.util2.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 此类对应global.cfg
public class GlobalConfig {

    public long pushTime = -1;
    /**
     * Defaults: 43200000 ms (12 hours) of push duration and a 150000 ms threshold, used when the
     * file is absent or parse stops before these keys.
     */
    public long pushDuration = 12 * 60 * 60 * 1000;
    public long threshold = 150 * 1000;
    public int retryTimes = 0;
    public long firstTime = 0;
    public boolean onceFlag = true;
    public boolean debugFlag = false;
    public List<String> paths = new ArrayList<>();
    /**
     * Byte form of each entry in paths, using the platform default charset, kept index-aligned
     * with paths; it is never saved and is always rebuilt from paths.
     */
    public List<byte[]> pathBytes = new ArrayList<>();
    public String globalUrl = "";
    public String uuid;
    public int version = 0; // 小于1时清空缓存
    public static GlobalConfig inst;
    public static final Object LOCK = new Object();

    public static GlobalConfig getInstance() {
        synchronized (LOCK) {
            if (inst == null) {
                String json = FileUtils.readFile(new File(configFilePath()));
                if (!TextUtils.isEmpty(json)) {
                    try {
                        inst = new GlobalConfig();
                        inst.parse(json);
                        // Rebuilds pathBytes from paths so the two lists match index for index,
                        // including when parse threw after partly filling them.
                        inst.pathBytes.clear();
                        for (int i = 0; i < inst.paths.size(); i++) {
                            inst.pathBytes.add(inst.paths.get(i).getBytes());
                        }
                    } catch (Exception e) {
                        DeviceUtil.logger.log(Log.getStackTraceString(e));
                    }
                }
                if (inst == null) {
                    inst = new GlobalConfig();
                }
            }
        }
        return inst;
    }

    public static String configFilePath() {
        String dir = AppContextHolder.getContext().getFilesDir() + File.separator + AppConfig.sdkVersion + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DialogHelper.joinPath(dir, "global.cfg");
    }

    public void parse(String json) {
        Logger2.log("uuid--5 "+json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo = new JSONObject(json);
                // The seven keys pd to dd are required: a missing one throws, leaving earlier
                // fields assigned and skipping uuid, globalUrl, version, paths and the version
                // check.
                pushDuration = jo.getLong("pd");
                threshold = jo.getLong("th");
                onceFlag = jo.getBoolean("once");
                pushTime = jo.getLong("pt");
                retryTimes = jo.getInt("rt");
                firstTime = jo.getLong("ft");
                debugFlag = jo.getBoolean("dd");
                if (jo.has("uuid")) {
                    uuid = jo.getString("uuid");
                    Logger2.log("uuid--4 "+uuid);
                }
                if (jo.has("globalUrl")) {
                    globalUrl = jo.getString("globalUrl");
                }
                if (jo.has("version")) {
                    version = jo.getInt("version");
                }
                if (jo.has("p")) {
                    JSONArray jp = jo.getJSONArray("p");
                    paths.clear();
                    pathBytes.clear();
                    for (int i = 0; i < jp.length(); i++) {
                        paths.add(jp.getString(i));
                        pathBytes.add(jp.getString(i).getBytes());
                    }
                }
                // Clears the cache and persists version 1, so the clearing happens only while the
                // stored version is below 1.
                if (version < 1) {
                    app.io.FileUtils.clearCache(CacheStore.getCachePath());
                    version = 1;
                    save();
                }
            }
        } catch (Exception e) {
            DeviceUtil.logger.log(Log.getStackTraceString(e));
        }
    }

    /**
     * The device id wins whenever it is non-empty and differs from uuid, and only that branch
     * saves. A uuid taken from getAid or generateUuid, used when both the device id and uuid are
     * empty, stays in memory until a later save.
     */
    public String getUuid() {
        final String dv = DeviceInfo.getDeviceId();
        if (TextUtils.isEmpty(dv) && TextUtils.isEmpty(uuid)) {
            uuid = DeviceInfo.getAid();
            Logger2.log("uuid--1 "+uuid);
            if (TextUtils.isEmpty(uuid)) {
                uuid = DeviceUtil.generateUuid();
                Logger2.log("uuid--2 "+uuid);
            }
        }
        if (!TextUtils.isEmpty(dv) && !dv.equals(uuid)) {
            uuid = dv;
            Logger2.log("uuid--3 "+uuid);
            save();
        }
        return uuid;
    }

    /**
     * On a JSON error, json stays empty and an empty file is written, which getInstance reads as
     * no config.
     */
    public final void save() {
        String file = configFilePath();
        String json = "";
        JSONObject jo = new JSONObject();
        try {
            jo.put("pd", pushDuration);
            jo.put("th", threshold);
            jo.put("once", onceFlag);
            jo.put("pt", pushTime);
            jo.put("rt", retryTimes);
            jo.put("ft", firstTime);
            jo.put("dd", debugFlag);
            jo.put("uuid", uuid);
            jo.put("globalUrl", globalUrl);
            jo.put("version", version);
            JSONArray ar = new JSONArray();
            for (String str : paths) {
                ar.put(str);
            }
            jo.put("p", ar);
            json = jo.toString();
        } catch (Exception e) {
        }
        FileUtils.writeFile(file, json);
    }
}
