/*
 * Keeps per-task push settings as a singleton, persisted as JSON under the "tfg" key in app.cfg
 * inside a files-dir folder named after AppConfig.sdkVersion. getInstance builds the instance once
 * under LOCK: it reads the file, parses it through load and parseTask, and falls back to init(0)
 * when the file is empty. save writes only the tasks list back through taskToJson, so pendingTasks
 * lives in memory only. Lookups such as recordUsage and getOrCreateTask search tasks first, then
 * pendingTasks.
 */
package app.data.config;

import android.text.TextUtils;
import android.util.Log;

import app.context.AppContextHolder;
import app.analytics.core.AppConfig;
import app.io.FileUtils;
import app.util.DialogHelper;
import app.util2.DeviceUtil;
import athena.worker.Stats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigStore {
    public List<TaskItem> tasks = new ArrayList<>();
    /**
     * Holds tasks made by getOrCreateTask for ids not found in tasks; load clears it.
     */
    public List<TaskItem> pendingTasks = new ArrayList<>();
    /**
     * Assigned only inside getInstance while holding the class-wide LOCK, whereas the synchronized
     * instance methods lock the instance itself, so the two guard different things.
     */
    public static ConfigStore inst;
    public static final Object LOCK = new Object();

    public static String getConfigFile() {
        // Creates the version folder if needed, so the path returned below can be written even on
        // first run.
        String dir = AppContextHolder.getContext().getFilesDir() + File.separator + AppConfig.sdkVersion + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DialogHelper.joinPath(dir, "app.cfg");
    }

    public static ConfigStore getInstance() {
        synchronized (LOCK) {
            if (inst == null) {
                String json = FileUtils.readFile(new File(getConfigFile()));
                if (!TextUtils.isEmpty(json)) {
                    try {
                        // load catches its own parse errors, so a corrupt file still leaves inst
                        // non-null with whatever tasks parsed, and the init(0) default below is
                        // not reached.
                        inst = new ConfigStore();
                        inst.load(json);
                        if (inst.tasks.size() > 0) {
                            // The last task in file order supplies the upload interval; a stored 0
                            // keeps AppConfig.uploadInterval unchanged.
                            long s = inst.tasks.get(inst.tasks.size() - 1).config.sessionTimeout;
                            if (s != 0) {
                                AppConfig.uploadInterval = s;
                            }
                        }
                    } catch (Exception e) {
                        DeviceUtil.logger.log(Log.getStackTraceString(e));
                    }
                }
                // Reached when the file read is empty or null; init(0) then seeds task ids 0 to 10
                // and writes the file.
                if (inst == null) {
                    inst = new ConfigStore();
                    inst.init(0);
                }
            }
        }
        return inst;
    }

    public final synchronized void load(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo = new JSONObject(json);
                // pendingTasks is cleared before "tfg" is read, so JSON without "tfg" empties
                // pendingTasks but leaves tasks as they were.
                pendingTasks.clear();
                JSONArray ja = jo.getJSONArray("tfg");
                tasks.clear();
                for (int i = 0; i < ja.length(); i++) {
                    tasks.add(parseTask(ja.getJSONObject(i)));
                }
            }
        } catch (Exception e) {

            DeviceUtil.logger.log(Log.getStackTraceString(e));
        }
        // Runs after every load, including empty input and parse failures.
        Stats.update();
    }

    /**
     * Keys are read in order and the first missing or non-numeric one aborts the rest, so later
     * fields keep PushConfig defaults; e.g. a missing "nf" leaves pushDuration, pushTime,
     * sessionTimeout and the others after it at their defaults.
     */
    public final TaskItem parseTask(JSONObject jo) {
        TaskItem item = new TaskItem();
        try {
            item.setId(((int) jo.getInt("tid")));
            JSONObject cfg = jo.getJSONObject("cfg");
            PushConfig config = item.config;
            config.checkInterval = ((int) cfg.getInt("ci"));
            config.dataFlag = ((int) cfg.getInt("df"));
            config.eventLimit = ((int) cfg.getInt("el"));
            config.gMax = ((int) cfg.getInt("gmax"));
            config.gMin = ((int) cfg.getInt("gmin"));
            config.minInterval = ((int) cfg.getInt("mi"));
            config.netWorkFlag = ((int) cfg.getInt("nf"));
            config.pushDuration = ((long) cfg.getLong("pd"));
            config.pushTime = ((long) cfg.getLong("pt"));
            config.sessionTimeout = ((long) cfg.getLong("se"));
            config.streamFlag = ((int) cfg.getInt("sf"));
            config.unMax = ((int) cfg.getInt("unmax"));
            config.unMin = ((int) cfg.getInt("unmin"));
            config.urHash = ((int) cfg.getInt("urhash"));
        } catch (Exception e) {
            //do nothing;
        }
        return item;
    }


    public final JSONObject taskToJson(TaskItem task) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("tid", task.id);
            jo.put("url", task.url);
            JSONObject cfg = new JSONObject();
            cfg.put("ci", task.config.checkInterval);
            cfg.put("df", task.config.dataFlag);
            cfg.put("el", task.config.eventLimit);
            cfg.put("gmax", task.config.gMax);
            cfg.put("gmin", task.config.gMin);
            cfg.put("mi", task.config.minInterval);
            cfg.put("nf", task.config.netWorkFlag);
            // Uses getPushDuration, so in test-domain mode the debug override is what gets
            // persisted.
            cfg.put("pd", task.config.getPushDuration());
            cfg.put("pt", task.config.pushTime);
            cfg.put("se", task.config.sessionTimeout);
            cfg.put("sf", task.config.streamFlag);
            cfg.put("unmax", task.config.unMax);
            cfg.put("unmin", task.config.unMin);
            cfg.put("urhash", task.config.urHash);
            jo.put("cfg", cfg);
        } catch (Exception e) {
        }
        return jo;
    }

    public void save() {
        String file_path = getConfigFile();
        JSONObject jo = new JSONObject();
        String json = "";
        try {
            JSONArray ja = new JSONArray();
            for (TaskItem task : tasks) {
                ja.put(taskToJson(task));
            }
            jo.put("tfg", ja);
            json = jo.toString();
        } catch (Exception e) {
        }
        // If building the JSON fails, json stays empty and the file is overwritten with an empty
        // string, which getInstance then treats as no config.
        FileUtils.writeFile(file_path, json);
    }

    public final synchronized void init(long duration) {
        // Inclusive bound: covers 11 ids, 0 through 10. Existing tasks only get their pushDuration
        // replaced; missing ones get defaults with eventLimit 1 instead of the PushConfig default
        // 0.
        for (int i = 0; i <= 10; i++) {
            TaskItem cfg = findTask(i);
            if (cfg == null) {
                PushConfig config = new PushConfig();
                config.pushDuration = duration;
                config.urHash = 100;
                config.streamFlag = 1;
                config.netWorkFlag = 0;
                config.eventLimit = 1;
                tasks.add(new TaskItem(i, config));
            } else {
                cfg.config.pushDuration = duration;
            }
        }
        save();
    }

    /**
     * A changed dataFlag is saved at once; checkInterval is then incremented in memory and reaches
     * disk only with the next save. Example: same df gives just the increment, no write.
     */
    public void recordUsage(long taskId, int df) {
        TaskItem task = findTask(taskId);
        if (task == null) {
            task = findPendingTask(taskId);
        }
        if (task == null) {
            return;
        }
        if (df != task.config.dataFlag) {
            task.config.dataFlag = df;
            save();
        }
        task.config.checkInterval += 1;
    }

    /**
     * Linear scan; with duplicate ids the first one in the list wins.
     */
    public synchronized TaskItem findTask(long taskId) {
        for (TaskItem task : tasks) {
            if (task.id == taskId) {
                return task;
            }
        }
        return null;
    }

    public final synchronized TaskItem findPendingTask(long taskId) {
        for (TaskItem task : pendingTasks) {
            if (task == null) {
                continue;
            }
            if (task.id == taskId) {
                return task;
            }
        }
        return null;
    }

    public synchronized TaskItem getOrCreateTask(long taskId) {
        TaskItem task = findTask(taskId);
        if (task == null) {
            task = findPendingTask(taskId);
            if (task == null) {
                PushConfig config = new PushConfig();
                // New pending tasks get 600000 ms (10 minutes) of push duration, and eventLimit
                // keeps the PushConfig default 0.
                config.pushDuration = 10 * 60 * 1000;
                config.urHash = 100;
                config.streamFlag = 1;
                config.netWorkFlag = 0;
                task = new TaskItem(taskId, config);
                pendingTasks.add(task);
            }
            return task;
        } else {
            return task;
        }
    }
}
