/*
 * Runs background work that uploads cached files and sends a device report, with results going
 * back through a Handler the caller supplies. UploadTask scans the cache directory for files whose
 * names contain "upload". It sends each through FileUtils.upload to a path picked from the clock
 * and deletes those that succeed. ReportTask builds a JSON body of app and device fields, posts
 * it, and delivers the response to the handler as message 304. Each task clears its own busy flag,
 * uploading or reporting, when it finishes, so a caller can tell when another run may start.
 */
package app.cache2;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.core.AppConfig;
import app.cache.CacheFile;
import app.city.AppUtils;
import app.common.device.DeviceInfo;
import app.data.config.GlobalConfig;
import app.util2.DeviceUtil;
import app.io.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UploadManager {
    public final Handler handler;

    /**
     * A single worker thread, so tasks handed to it run one after another rather than in parallel.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean uploading;
    public boolean enabled;
    public boolean reporting;

    public UploadManager(Handler handler) {
        this.enabled = false;
        this.uploading = false;
        this.reporting = false;
        this.handler = handler;
    }

    public class UploadTask implements Runnable {
        @Override
        public void run() {
            // Makes two full passes over the cache directory; a pass that finds no matching file
            // ends the whole task early and clears uploading.
            for (int i = 0; i < 2; i++) {
                List<File> files = FileUtils.listFiles(CacheStore.getCachePath());
                // Walks backward so that removing an entry does not shift the indexes still to be
                // visited.
                for (int j = files.size() - 1; j >= 0; j--) {
                    if (!files.get(j).getName().contains("upload")) {
                        files.remove(j);
                    }
                }
                if (files.size() == 0) {
                    DeviceUtil.logger.info("TEST: no upload file to upload");
                    UploadManager.this.uploading = false;
                    return;
                }
                try {
                    int pathIndex = -1;
                    if (GlobalConfig.getInstance().pathBytes.size() > 0) {
                        // One upload path is chosen per pass from the clock; for example, a time
                        // of 1003 ms with 4 configured paths gives index 3.
                        pathIndex = (int) (System.currentTimeMillis() % GlobalConfig.getInstance().pathBytes.size());
                    }
                    for (File file : files) {
                        // With no configured paths, pathIndex stays -1 and each matching file is
                        // deleted without being sent.
                        if (pathIndex == -1) {
                            file.delete();
                        } else {
                            if (file.isFile()) {
                                String name = file.getName();
                                // getName holds no slash, so lastIndexOf gives -1 and the whole
                                // name is kept.
                                name = name.substring(name.lastIndexOf("/") + 1);
                                if (name.contains("upload")) {
                                    long length = file.length();
                                    // The task id is the text from index 2 up to the first hyphen,
                                    // so "f_42-upload" gives 42; a name without that shape throws,
                                    // and the catch below ends the pass.
                                    long taskId = Long.parseLong(name.substring(2, name.indexOf('-')));
                                    DeviceUtil.logger.info("TEST: file size " + length);
                                    boolean full = name.startsWith("f_");
                                    // Content is empty when the file is gone or no upload path
                                    // exists for the index, and split still counts an empty string
                                    // as one line.
                                    String content = (!file.exists() || FileUtils.getUploadPath(pathIndex) == null) ? "" : new CacheFile(file.getPath()).read();
                                    int lineCount = content.split("\n").length;
                                    // Only a successful upload deletes the file, so failed files
                                    // stay for the second pass or a later run.
                                    if (FileUtils.upload(full, taskId, content, lineCount, pathIndex)) {
                                        DeviceUtil.logger.info(taskId + " Upload lines:" + lineCount);
                                        FileUtils.deleteFile(file);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception skips the rest of this pass's files; the second pass lists the
                    // directory again.
                    DeviceUtil.logger.error(Log.getStackTraceString(e));
                }
                UploadManager.this.uploading = false;
            }
        }
    }
    public class ReportTask implements Runnable {
        public final int sceneId;

        public ReportTask(int sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        public void run() {
            // Stays null when sceneId is below 10 or the post fails, yet message 304 is still sent
            // with it.
            String response = null;

            // The name sent is at most the first four digits, so 12345 gives "1234" and 12 gives
            // "12".
            if (sceneId >= 10) {
                String sceneName = String.valueOf(sceneId).substring(0, Math.min(4, String.valueOf(sceneId).length()));
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("sname", sceneName);
                    jSONObject.put("appver", AppUtils.getVersionCode() + "");
                    // device
                    jSONObject.put("model", Build.MODEL);
                    jSONObject.put("brand", Build.BRAND);
                    jSONObject.put("anver", Build.VERSION.RELEASE);
                    jSONObject.put("apppkg", AppUtils.getAppPackageName());
                    jSONObject.put("gaid", DeviceInfo.getGaid());
                    if (!TextUtils.isEmpty(DeviceInfo.getMccMnc())) {
                        // Sends only the first three characters; a shorter value throws, and the
                        // catch below leaves response null.
                        jSONObject.put("mcc", DeviceInfo.getMccMnc().substring(0, 3));
                    }
                    jSONObject.put("lang", Locale.getDefault().getLanguage());
                    // Posts the JSON to the address from AppConfig.buildUrl with AppConfig.appKey
                    // appended, and passes the returned text through unchanged.
                    response = FileUtils.post(AppConfig.buildUrl(-1L) + AppConfig.appKey, jSONObject.toString());

                } catch (Throwable th) {
                    DeviceUtil.logger.error(Log.getStackTraceString(th));
                }
            }
            Message obtainMessage = UploadManager.this.handler.obtainMessage();
            obtainMessage.what = 304;
            obtainMessage.obj = response;
            // Sent at the front of the queue so the handler sees this result before other pending
            // messages; reporting is cleared only after sending.
            UploadManager.this.handler.sendMessageAtFrontOfQueue(obtainMessage);
            UploadManager.this.reporting = false;
        }
    }
}
