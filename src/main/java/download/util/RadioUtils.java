/*
 * Static helpers for the radio app's episode downloads, plus general precondition, formatting,
 * hashing and file utilities. An episode download goes from downloadEpisode, after network and
 * mobile-data checks, to startDownload. startDownload resolves the target file with
 * getDownloadFile, reuses or registers a task in DownloadCenter's shared task list, and requests
 * only the missing byte range. Database sweeps read or reset EpisodesBean rows on ThreadPools'
 * singleExecutor and feed unfinished episodes back into downloadEpisode. Shared mutable state is
 * DownloadCenter's task list, which the cancel and pause helpers search by URL, and a few public
 * static fields: cached ids, the country code and two lazily built Handlers. The check and
 * lenient-format methods build their messages only when a check fails.
 */
package download.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.Size;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarivio.sdk.core.service.KLJobService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.pelvitix.common.data.Version;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.data.ShowInfoBean;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.download.DataAlert;
import com.pelvitix.radio.download.center.DownloadCenter;
import com.netease.plugin.datacollection.service.NewsDataService;
import com.transsion.push.PushManager;
import com.transsnet.more.radio.R;

import com.pelvitix.radio.App;
import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import app.common.NetworkMonitor;
import app.common.NetworkUtils;
import app.common.ThreadPools;
import app.config.AppConfig;
import app.download.task.CenterDownloadTask;
import app.download.task.DownloadErrorConsumer;
import app.download.task.DownloadListener;
import app.download.task.DownloadObserver;
import app.download.task.DownloadState;
import app.download.task.DownloadTask;
import app.download.task.DownloadWriter;
import app.episode.dao.EpisodesDaoImpl;
import app.info.AccountProvider;
import app.info.OperatorInfo;
import app.installid.ClientIdListener;
import app.installid.InstallIdManager;
import app.report.ReportItem;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import android.util.Log;

public class RadioUtils {

    /**
     * Read by getPushClientId; while it is null or empty, each call there asks PushManager for the
     * client id again.
     */
    public static String pushClientId;
    /**
     * Lazily filled cache for getDeviceId; it stays null as long as InstallIdManager returns null,
     * and is queried again on the next call.
     */
    public static String deviceId;
    /**
     * Country prefix last parsed by fetchCountryCode; null until a request with a usable header
     * succeeds.
     */
    public static String countryCode;

    /**
     * Returns the cached install id and fetches it from InstallIdManager on first use;
     * reportNewsEvent reads the device id through here.
     */
    @Nullable
    public static String getDeviceId() {
        if (deviceId == null) {
            deviceId = InstallIdManager.INSTANCE.getId();
        }
        return deviceId;
    }

    /**
     * Starts an asynchronous client-id lookup with a ClientIdListener when the field is empty, but
     * returns the field's current value at once, so an early call can return null or an empty
     * string.
     */
    public static String getPushClientId() {
        if (TextUtils.isEmpty(pushClientId)) {
            PushManager.getInstance().getClientId(new ClientIdListener());
        }
        return pushClientId;
    }

    /**
     * Applies default settings and XML defaults to Firebase Remote Config, then fetches and
     * activates remote values. The listener runs on the main thread and only reads the task's
     * success flag. Any exception thrown while setting this up is swallowed.
     */
    public static void initRemoteConfig() {
        try {
            FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();

            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_rconfig_defaults);
            Task<Boolean> task = firebaseRemoteConfig.fetchAndActivate();

            OnCompleteListener listener = Task::isSuccessful;

            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } catch (Exception e) {
        }
    }


    /**
     * Reads the current process name from /proc/self/cmdline and compares it with the package
     * name; it returns early when the name cannot be read.
     */
    public static void checkProcessName(Context context) {
        String processName = null;
        FileInputStream cmdlineStream = null;
        try {
            cmdlineStream = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // cmdline holds NUL-separated arguments, so copying stops at the first zero byte, at
            // end of stream (-1), or once 256 bytes are stored, whichever comes first.
            while ((b = cmdlineStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // A read that copies nothing leaves processName null, and the isEmpty check below
            // turns that into an early return.
            if (len > 0) {
                processName = new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            // ignore
        } finally {
            closeQuietly(cmdlineStream);
        }
        if (TextUtils.isEmpty(processName)) {
            return;
        }

        if (!processName.equalsIgnoreCase(context.getPackageName())) {
            processName.endsWith(SyncManager.getInstance().config.suffix);
        }
    }

    /**
     * Pauses every task in DownloadCenter's shared list rather than removing it, so the tasks stay
     * registered and startDownload can find them again by URL.
     */
    public static void cancelAllDownloads() {
        DownloadCenter downloadCenter = DownloadCenter.getInstance();
        Iterator<DownloadTask> iterator = downloadCenter.downloadTasks.iterator();
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            task.pause();
        }
    }

    /**
     * Pauses only tasks whose URL equals the episode's download URL. TextUtils.equals treats two
     * nulls as equal, so an episode without a URL matches tasks without one. A null episode does
     * nothing.
     */
    public static void cancelDownloadsFor(EpisodesBean episodesBean) {
        DownloadCenter downloadCenter = DownloadCenter.getInstance();
        if (episodesBean != null) {
            Iterator<DownloadTask> iterator = downloadCenter.downloadTasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (TextUtils.equals(task.url, episodesBean.getDownloadUrl())) {
                    task.pause();
                }
            }
        }
    }

    /**
     * Hands clearEpisodeTable to ThreadPools' singleExecutor; removeMissingDownloadedFiles and
     * resumeIncompleteDownloads are queued on the same executor.
     */
    public static void purgeMissingFilesAsync() {
        ThreadPools.getInstance().singleExecutor.execute(RadioUtils::clearEpisodeTable);
    }

    /**
     * Despite the name, this queues removeMissingDownloadedFiles, which deletes records, on the
     * same singleExecutor.
     */
    public static void resumeCompletedDownloadsAsync() {
        ThreadPools.getInstance().singleExecutor.execute(RadioUtils::removeMissingDownloadedFiles);
    }

    /**
     * Runs the DAO's prepared resetDownloadStatusStatement once inside a transaction.
     */
    public static void clearEpisodeTable() {
        EpisodesDaoImpl episodesDao = (EpisodesDaoImpl) DBManager.getInstance(App.instance).getEpisodesDao();
        // Room's guard against being called inside a suspending transaction; it runs before the
        // statement is borrowed, so a failure here leaves nothing to release.
        episodesDao.database.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and must be released in the finally block so the
        // DAO can hand it out again.
        SupportSQLiteStatement statement = episodesDao.resetDownloadStatusStatement.acquire();
        episodesDao.database.beginTransaction();
        try {
            // endTransaction rolls back unless setTransactionSuccessful ran, so a failing update
            // leaves the table unchanged, and its exception propagates after cleanup.
            statement.executeUpdateDelete();
            episodesDao.database.setTransactionSuccessful();
        } finally {
            episodesDao.database.endTransaction();
            episodesDao.resetDownloadStatusStatement.release(statement);
        }
    }

    /**
     * Loads every episode row with downloadStatus -1 or 0 into EpisodesBean objects. Each one is
     * then restarted through downloadEpisode with isContinue true, which skips the network and
     * mobile-data checks.
     */
    public static void resumeIncompleteDownloads() {
        EpisodesDaoImpl episodesDao = (EpisodesDaoImpl) DBManager.getInstance(App.instance).getEpisodesDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from EpisodesBean where downloadStatus=-1 or downloadStatus=0",
                0);
        episodesDao.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(episodesDao.database, query, false, null);
        ArrayList<EpisodesBean> episodesBeanList;
        try {
            // Column indexes are looked up once, by name; a missing column throws
            // IllegalArgumentException before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int coverColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int playUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
            int downloadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int postTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postTime");
            int downloadStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            int downloadTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadTime");
            int downloadProgressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
            int localFilePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int showIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_id");
            int showAuthorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorId");
            int showAuthorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorName");
            int showCoverColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_cover");
            int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_name");
            int showSubscribedNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_subscribedNum");
            int showCanSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_canSubscribed");
            int showIsSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_isSubscribed");
            int showPostIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_postId");
            int showShowTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_showType");
            int showTopicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_topicId");
            int showDescriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_description");
            int showEpisodeNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_episodeNum");
            int showPlayCycleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_playCycle");
            // getCount sizes the list exactly: one bean per row.
            episodesBeanList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ShowInfoBean showInfo;
                // Follows Room's embedded-object rule. When every show_ column is NULL the row has
                // no show and showInfo stays null. If any one is set, all are read, and NULL ints
                // come back as 0 and NULL strings as null.
                if (cursor.isNull(showIdColumn) && cursor.isNull(showAuthorIdColumn)
                        && cursor.isNull(showAuthorNameColumn) && cursor.isNull(showCoverColumn)
                        && cursor.isNull(showNameColumn) && cursor.isNull(showSubscribedNumColumn)
                        && cursor.isNull(showCanSubscribedColumn) && cursor.isNull(showIsSubscribedColumn)
                        && cursor.isNull(showPostIdColumn) && cursor.isNull(showShowTypeColumn)
                        && cursor.isNull(showTopicIdColumn) && cursor.isNull(showDescriptionColumn)
                        && cursor.isNull(showEpisodeNumColumn) && cursor.isNull(showPlayCycleColumn)) {
                    showInfo = null;
                } else {
                    showInfo = new ShowInfoBean();
                    showInfo.setId(cursor.getString(showIdColumn));
                    showInfo.setAuthorId(cursor.getString(showAuthorIdColumn));
                    showInfo.setAuthorName(cursor.getString(showAuthorNameColumn));
                    showInfo.setCover(cursor.getString(showCoverColumn));
                    showInfo.setName(cursor.getString(showNameColumn));
                    showInfo.setSubscribedNum(cursor.getInt(showSubscribedNumColumn));
                    // SQLite stores booleans as integers, so any non-zero value reads as true.
                    showInfo.setCanSubscribed(cursor.getInt(showCanSubscribedColumn) != 0);
                    showInfo.setIsSubscribed(cursor.getInt(showIsSubscribedColumn) != 0);
                    showInfo.setPostId(cursor.getString(showPostIdColumn));
                    showInfo.setShowType(cursor.getInt(showShowTypeColumn));
                    showInfo.setTopicId(cursor.getString(showTopicIdColumn));
                    showInfo.setDescription(cursor.getString(showDescriptionColumn));
                    showInfo.setEpisodeNum(cursor.getInt(showEpisodeNumColumn));
                    showInfo.setPlayCycle(cursor.getString(showPlayCycleColumn));
                }
                EpisodesBean episodesBean = new EpisodesBean();
                episodesBean.setId(cursor.getString(idColumn));
                episodesBean.setName(cursor.getString(nameColumn));
                episodesBean.setCover(cursor.getString(coverColumn));
                episodesBean.setDescription(cursor.getString(descriptionColumn));
                episodesBean.setSize(cursor.getInt(sizeColumn));
                episodesBean.setDuration(cursor.getInt(durationColumn));
                episodesBean.setPlayUrl(cursor.getString(playUrlColumn));
                episodesBean.setDownloadUrl(cursor.getString(downloadUrlColumn));
                episodesBean.setPostTime(cursor.getLong(postTimeColumn));
                episodesBean.setDownloadStatus(cursor.getInt(downloadStatusColumn));
                episodesBean.setDownloadTime(cursor.getLong(downloadTimeColumn));
                episodesBean.setDownloadProgress(cursor.getFloat(downloadProgressColumn));
                episodesBean.setLocalFilePath(cursor.getString(localFilePathColumn));
                episodesBean.setShowInfo(showInfo);
                episodesBeanList.add(episodesBean);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool in the finally block, so
            // downloads start only after both are released, even if mapping a row throws.
            cursor.close();
            query.release();
        }
        // downloadEpisode clones each bean before startDownload sets its local path, so the beans
        // in this list keep their loaded values.
        for (EpisodesBean episodesBean : episodesBeanList) {
            downloadEpisode(episodesBean, true);
        }
    }

    /**
     * Loads rows with downloadStatus 3, newest downloadTime first, using the same row mapping as
     * resumeIncompleteDownloads. It then deletes the record of each row whose recorded file is
     * gone.
     */
    public static void removeMissingDownloadedFiles() {
        EpisodesDaoImpl episodesDao = (EpisodesDaoImpl) DBManager.getInstance(App.instance).getEpisodesDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from EpisodesBean where downloadStatus=3 order by downloadTime desc",
                0);
        episodesDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(episodesDao.database, query, false, null);
        ArrayList<EpisodesBean> episodesBeanList;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int coverColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int playUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playUrl");
            int downloadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int postTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postTime");
            int downloadStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            int downloadTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadTime");
            int downloadProgressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
            int localFilePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
            int showIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_id");
            int showAuthorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorId");
            int showAuthorNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_authorName");
            int showCoverColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_cover");
            int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_name");
            int showSubscribedNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_subscribedNum");
            int showCanSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_canSubscribed");
            int showIsSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_isSubscribed");
            int showPostIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_postId");
            int showShowTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_showType");
            int showTopicIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_topicId");
            int showDescriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_description");
            int showEpisodeNumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_episodeNum");
            int showPlayCycleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "show_playCycle");
            episodesBeanList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ShowInfoBean showInfo;
                if (cursor.isNull(showIdColumn) && cursor.isNull(showAuthorIdColumn)
                        && cursor.isNull(showAuthorNameColumn) && cursor.isNull(showCoverColumn)
                        && cursor.isNull(showNameColumn) && cursor.isNull(showSubscribedNumColumn)
                        && cursor.isNull(showCanSubscribedColumn) && cursor.isNull(showIsSubscribedColumn)
                        && cursor.isNull(showPostIdColumn) && cursor.isNull(showShowTypeColumn)
                        && cursor.isNull(showTopicIdColumn) && cursor.isNull(showDescriptionColumn)
                        && cursor.isNull(showEpisodeNumColumn) && cursor.isNull(showPlayCycleColumn)) {
                    showInfo = null;
                } else {
                    showInfo = new ShowInfoBean();
                    showInfo.setId(cursor.getString(showIdColumn));
                    showInfo.setAuthorId(cursor.getString(showAuthorIdColumn));
                    showInfo.setAuthorName(cursor.getString(showAuthorNameColumn));
                    showInfo.setCover(cursor.getString(showCoverColumn));
                    showInfo.setName(cursor.getString(showNameColumn));
                    showInfo.setSubscribedNum(cursor.getInt(showSubscribedNumColumn));
                    showInfo.setCanSubscribed(cursor.getInt(showCanSubscribedColumn) != 0);
                    showInfo.setIsSubscribed(cursor.getInt(showIsSubscribedColumn) != 0);
                    showInfo.setPostId(cursor.getString(showPostIdColumn));
                    showInfo.setShowType(cursor.getInt(showShowTypeColumn));
                    showInfo.setTopicId(cursor.getString(showTopicIdColumn));
                    showInfo.setDescription(cursor.getString(showDescriptionColumn));
                    showInfo.setEpisodeNum(cursor.getInt(showEpisodeNumColumn));
                    showInfo.setPlayCycle(cursor.getString(showPlayCycleColumn));
                }
                EpisodesBean episodesBean = new EpisodesBean();
                episodesBean.setId(cursor.getString(idColumn));
                episodesBean.setName(cursor.getString(nameColumn));
                episodesBean.setCover(cursor.getString(coverColumn));
                episodesBean.setDescription(cursor.getString(descriptionColumn));
                episodesBean.setSize(cursor.getInt(sizeColumn));
                episodesBean.setDuration(cursor.getInt(durationColumn));
                episodesBean.setPlayUrl(cursor.getString(playUrlColumn));
                episodesBean.setDownloadUrl(cursor.getString(downloadUrlColumn));
                episodesBean.setPostTime(cursor.getLong(postTimeColumn));
                episodesBean.setDownloadStatus(cursor.getInt(downloadStatusColumn));
                episodesBean.setDownloadTime(cursor.getLong(downloadTimeColumn));
                episodesBean.setDownloadProgress(cursor.getFloat(downloadProgressColumn));
                episodesBean.setLocalFilePath(cursor.getString(localFilePathColumn));
                episodesBean.setShowInfo(showInfo);
                episodesBeanList.add(episodesBean);
            }
        } finally {
            cursor.close();
            query.release();
        }
        for (EpisodesBean episodesBean : episodesBeanList) {
            // Rows with a null or empty path are kept: the check below needs both a path and a
            // missing file.
            String path = episodesBean.getLocalFilePath();
            // Drop the record of a downloaded episode whose local file no longer exists
            if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                // Deletes one bean at a time through the DAO, outside any transaction, after the
                // cursor is closed.
                DBManager.getInstance(App.instance).getEpisodesDao().delete(episodesBean);
            }
        }
    }

    /**
     * Stops the download for an episode. With no matching task in the list, the center cancels by
     * URL. Otherwise the task is flagged DELETING, and its previous state decides whether the
     * center cancels it and whether its open stream is closed.
     */
    public static void cancelDownload(EpisodesBean episodesBean) {
        DownloadCenter downloadCenter = DownloadCenter.getInstance();
        if (episodesBean != null) {
            DownloadTask found = null;
            for (DownloadTask task : downloadCenter.downloadTasks) {
                if (TextUtils.equals(task.url, episodesBean.getDownloadUrl())) {
                    found = task;
                    break;
                }
            }
            if (found == null) {
                downloadCenter.cancelTask(episodesBean.getDownloadUrl(), episodesBean);
                return;
            }
            // The earlier state is saved before it is overwritten because the branch below depends
            // on it; the DELETING flag stays set whichever branch follows.
            DownloadState previousState = found.state;
            found.state = DownloadState.DELETING;
            // Behaviour depends on the state the task was in before deletion
            int ordinal = previousState.ordinal();
            // Ordinals 0, 3, 4 and 5 go to the center's cancelTask and then to the stream close.
            // Ordinal 6 returns with the flag set and the stream untouched. Any other ordinal
            // skips cancelTask but still closes the stream.
            if (ordinal != 0 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                if (ordinal == 6) {
                    return;
                }
            } else {
                ((CenterDownloadTask) found).center.cancelTask(found.url, found.episode);
            }
            // A null stream means nothing is open. cleanUp runs only when close throws, not after
            // a normal close.
            InputStream inputStream = found.inputStream;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    found.cleanUp();
                }
            }
        }
    }


    /**
     * Builds the path <external files dir, or internal files dir>/download/<id><extension> for an
     * episode. It returns null when the episode, its id or its download URL is missing, or when
     * neither directory is available. The directory is not created here.
     */
    @Nullable
    public static File getDownloadFile(EpisodesBean episodesBean) {
        if (episodesBean == null
                || TextUtils.isEmpty(episodesBean.getId())
                || TextUtils.isEmpty(episodesBean.getDownloadUrl())
        ) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        File external = App.instance.getExternalFilesDir(null);
        if (external == null) {
            external = App.instance.getFilesDir();
        }
        if (external != null) {
            String extension = "";
            String playUrl = episodesBean.getDownloadUrl();
            if (!TextUtils.isEmpty(playUrl)) {
                try {
                    // Character code 46 is the period, and the extension is everything from the
                    // last period anywhere in the URL. For example, ".../audio/track.mp3" with id
                    // "42" gives ".mp3" and the file name "42.mp3". An index of 0 gives no
                    // extension.
                    int index = playUrl.lastIndexOf(46);
                    if (index > 0) {
                        extension = playUrl.substring(index);
                        if (extension.length() >= 8) {
                            extension = "";
                        }
                    }
                } catch (Exception ignore) {
                }
            }
            // The file name depends only on the id and extension, so two beans with the same id
            // share one file, and startDownload treats an existing file as already complete.
            return new File(external + "/download", episodesBean.getId() + (!TextUtils.isEmpty(extension) ? extension : ""));
        }
        return null;
    }

    /**
     * Clones the bean so the caller's object is not changed when startDownload sets the local
     * path; a failed clone aborts quietly. With isContinue false, a missing connection shows a
     * toast and stops. On a non-WIFI network with the data reminder on (default true), a DataAlert
     * is shown first when an activity is in the foreground.
     */
    public static void downloadEpisode(EpisodesBean episodesBean, boolean isContinue) {
        EpisodesBean dataExchange = null;
        try {
            dataExchange = (EpisodesBean) episodesBean.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            cloneNotSupportedException.printStackTrace();
        }
        if (dataExchange == null) {
            return;
        }
        if (!isContinue) {
            if (!NetworkUtils.isNetworkConnected(App.instance)) {
                // Toast needs a Looper thread, so the message is posted to the main thread and
                // callers on any thread can reach this branch.
                postToMainThread(() -> {
                    Toast.makeText(App.instance, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
                });
                return;
            }

            if (!TextUtils.equals("WIFI", NetworkMonitor.getInstance().networkType)
                    && CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_data_reminder", true)) {
                // With no foreground activity there is nothing to show the alert on, so the check
                // is skipped and the download starts without confirmation.
                Activity activity = ForegroundDetector.getOrInit(App.instance).getCurrentActivity();
                if (activity != null) {
                    // Captures the clone in an effectively final local for the lambda; the
                    // callback given to DataAlert starts the download, and nothing starts here
                    // once the alert is shown.
                    EpisodesBean pending = dataExchange;
                    DataAlert alert = new DataAlert(activity, "data_download", () -> {
                        startDownload(pending);
                    });
                    alert.show();
                    return;
                }
            }
        }

        startDownload(dataExchange);
    }

    /**
     * Runs the same checks as downloadEpisode, but for all unfinished downloads at once. Both the
     * confirmation callback and the direct path end with resumeIncompleteDownloads on the
     * singleExecutor, which restarts each row with isContinue true.
     */
    public static void startDownloadAfterNetworkCheck(boolean isContinue) {
        if (!isContinue) {
            if (!NetworkUtils.isNetworkConnected(App.instance)) {
                // Unlike downloadEpisode, this shows the toast directly, so on this path the
                // method must run on a thread with a Looper, normally the main thread.
                Toast.makeText(App.instance, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.equals("WIFI", NetworkMonitor.getInstance().networkType)
                    && CommonUtilsKt.getSettingsPrefs().getBoolean("key_setting_data_reminder", true)) {
                Activity activity = ForegroundDetector.getOrInit(App.instance).getCurrentActivity();
                if (activity != null) {
                    DataAlert alert = new DataAlert(activity, "data_download", () -> {
                        resumePendingDownloads();
                    });
                    alert.show();
                    return;
                }
            }
        }

        ThreadPools.getInstance().singleExecutor.execute(RadioUtils::resumeIncompleteDownloads);
    }

    /**
     * Sets the bean's local path to the target file. If that file already exists, completion is
     * reported right away; otherwise a ranged download starts. Nothing happens when
     * getDownloadFile returns null.
     */
    public static void startDownload(EpisodesBean episodesBean) {
        File target = getDownloadFile(episodesBean);
        if (target != null) {
            episodesBean.setLocalFilePath(target.getAbsolutePath());
            DownloadCenter downloadCenter = DownloadCenter.getInstance();
            String downloadUrl = episodesBean.getDownloadUrl();
            if (!new File(target.getAbsolutePath()).exists()) {
                DownloadTask task = null;
                // Tasks are matched by URL, so a second request for the same URL reuses the
                // registered task and its downloadedBytes instead of adding another.
                for (DownloadTask candidate : downloadCenter.downloadTasks) {
                    if (candidate.url.equals(downloadUrl)) {
                        task = candidate;
                        break;
                    }
                }
                if (task == null) {
                    task = new CenterDownloadTask(downloadCenter, downloadUrl, target, episodesBean);
                    downloadCenter.downloadTasks.add(task);
                }
                // A task that is already downloading is left alone, which keeps two subscriptions
                // from writing the same file.
                if (DownloadState.DOWNLOADING.equals(task.state)) {
                    return;
                }
                // markDownloading runs on the center's own executor, separately from the request
                // chain below.
                if (task.episode != null) {
                    DownloadTask queued = task;
                    downloadCenter.executor.execute(() -> downloadCenter.markDownloading(queued));
                }
                // The listener list must not contain null: one null entry throws
                // NullPointerException before any request is sent. The Range value sent next is
                // open-ended, so with 524288 bytes on record it reads "bytes=524288-", asking for
                // everything from that offset.
                for (DownloadListener listener : downloadCenter.callbacks) {
                    if (listener == null) {
                        throw new NullPointerException();
                    }
                }
                // Request only the bytes that are not downloaded yet
                DownloadCenter.retrofit.create(DownloadCenter.ApiService.class)
                        .downloadPartial(downloadUrl, "bytes=" + task.downloadedBytes + "-")
                        .subscribeOn(downloadCenter.scheduler)
                        .doOnNext(new DownloadWriter(downloadCenter, task))
                        .doOnError(new DownloadErrorConsumer(downloadCenter, downloadUrl))
                        .subscribe(new DownloadObserver(downloadCenter, task, downloadUrl, episodesBean));
                return;
            }
            // An existing file at the target path counts as a finished download, whatever its
            // size, and is handed to completeTask.
            downloadCenter.completeTask(downloadUrl, episodesBean);
        }
    }

    /**
     * Queues resumeIncompleteDownloads on the singleExecutor without the checks in
     * startDownloadAfterNetworkCheck; that method's DataAlert callback lands here.
     */
    public static void resumePendingDownloads() {
        ThreadPools.getInstance().singleExecutor.execute(RadioUtils::resumeIncompleteDownloads);
    }

    /**
     * Throws IllegalStateException unless called on the handler's looper thread. A thread without
     * a looper also fails, with a message such as "Must be called on main thread, but got null
     * current looper."
     */
    public static void checkOnLooper(@RecentlyNonNull Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            Looper looper = Looper.myLooper();
            throw new IllegalStateException(
                    "Must be called on "
                            + handler.getLooper().getThread().getName()
                            + " thread, but got "
                            + ((looper != null) ? looper.getThread().getName() : "null current looper")
                            + ".");
        }
    }

    /**
     * Lazily creates one Handler on the main looper and posts to it; the result is Handler.post's,
     * which is false when the looper is quitting.
     */
    public static boolean postToMainThread(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler.post(task);
    }

    /**
     * Uses the same handler as postToMainThread; delay is in milliseconds.
     */
    public static boolean postToMainThreadDelayed(Runnable task, long delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler.postDelayed(task, delay);
    }

    /**
     * The first call starts a HandlerThread named "daemon-handler-thread" that keeps running.
     * Later tasks queue on it and run one at a time, in the order they were posted.
     */
    public static boolean postToBackgroundHandler(Runnable task) {
        if (backgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("daemon-handler-thread");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        return backgroundHandler.post(task);
    }

    /**
     * Built lazily by the post helpers above; because these are public and static, an assignment
     * elsewhere replaces the handler those helpers post to.
     */
    public static Handler mainHandler;
    public static Handler backgroundHandler;

    /**
     * Copies in 4 KB chunks through a buffered stream, overwriting the output file. It closes the
     * input stream as well as the output, so the caller hands over ownership of inputStream.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(outputFile));
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * When the running version name compares higher than the saved one, stores it under
     * "current_version". Before that, the saved value is copied to "Previous_version" if it
     * compares above "0.0.0". On a first run getSavedVersion yields the default "0.0.0", which is
     * the value the inner comparison tests against.
     */
    public static void updateVersionRecord() {
        Version currentVersion = new Version(AppConfig.getVersionName(), 0);
        Version versionSaved = new Version(getSavedVersion(), 1);

        if (currentVersion.compareTo(versionSaved) > 0) {
            Version previousVersion = new Version(getSavedVersion(), 0);
            Version versionZero = new Version("0.0.0", 1);

            if (previousVersion.compareTo(versionZero) > 0) {
                CommonUtilsKt.getRadioPrefs().edit().putString("Previous_version", getSavedVersion()).apply();
            }
            CommonUtilsKt.getRadioPrefs().edit().putString("current_version", AppConfig.getVersionName()).apply();
        }
    }

    /**
     * Returns "0.0.0" when no version has been saved yet.
     */
    public static String getSavedVersion() {
        return CommonUtilsKt.getRadioPrefs().getString("current_version", "0.0.0");
    }

    /**
     * Any RuntimeException, including NumberFormatException for null, blank, decimal or
     * out-of-range input, yields def: "42" gives 42, while "4.2" and "3000000000" give def.
     */
    public static int parseIntOrDefault(String integer, int def) {
        try {
            return Integer.parseInt(integer);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Returns the bytes of the first entry whose name matches entry exactly, or an empty array
     * when none matches. An IOException partway through returns whatever was copied so far. The
     * given stream is wrapped but not closed here.
     */
    public static byte[] readZipEntry(InputStream is, String entry) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];

        ZipInputStream zin;
        try {
            zin = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                //非目标文件
                if (!ze.getName().equals(entry)) {
                    continue;
                }

                int count;
                // read returns -1 at the end of the current entry, so the copy stops at the entry
                // boundary rather than the end of the archive.
                while ((count = zin.read(buf)) > 0) {
                    baos.write(buf, 0, count);
                }
                break;
            }
            zin.closeEntry();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return baos.toByteArray();
    }

    /**
     * Returns the CRC-32 of the file's bytes, read in 1 KB chunks. A missing file or a read error
     * returns 0, and so does an empty file, so 0 on its own does not tell these cases apart.
     */
    public static long computeCrc32(String path) {
        FileInputStream in;
        try {
            in = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        CRC32 crc = new CRC32();
        try {
            crc.reset();
            int count;
            byte[] buffer = new byte[1024];
            while ((count = in.read(buffer)) > 0) {
                crc.update(buffer, 0, count);
            }
            return crc.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Reads the jar entry fully and returns the MD5 hex of each certificate that signed it, each
     * followed by "|", for example "hex1|hex2|" for two signers. A missing or unsigned entry, or a
     * read failure, gives an empty string. Opening the jar is the step that throws IOException to
     * the caller.
     */
    public static String getCertificateFingerprints(File jar, String path) throws IOException {
        StringBuffer sb = new StringBuffer();
        JarFile jarFile = new JarFile(jar);
        try {
            JarEntry je = jarFile.getJarEntry(path);
            byte[] buffer = new byte[8192];
            Certificate[] certs = null;
            try {
                // The entry has to be read completely before its certificates are available
                InputStream is = jarFile.getInputStream(je);
                while (true) {
                    int n = is.read(buffer, 0, buffer.length);
                    if (n == -1) {
                        break;
                    }
                }
                is.close();
                // getCertificates returns null for an unsigned entry, which leaves certs null and
                // the result empty.
                if (je != null) {
                    certs = je.getCertificates();
                }
            } catch (IOException e) {
            }

            if (certs != null) {
                for (Certificate cert : certs) {
                    String hexCode = md5Hex(cert.getEncoded());
                    sb.append(hexCode + "|");
                }
            }
        } catch (Exception e) {

        } finally {
            closeQuietly(jarFile);
        }

        return sb.toString();
    }

    /**
     * Hex-encodes the MD5 digest of payload as 32 lowercase characters, or returns null when MD5
     * is unavailable.
     */
    public static String md5Hex(byte[] payload) {
        char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(payload);
            byte[] digest = md5.digest();
            char[] result = new char[2 * digest.length];
            for (int i = 0; i < digest.length; i++) {
                byte b = digest[i];
                // Masking with 0xf after the shift removes sign extension. The byte 0xAB is -85 in
                // Java; -85 >> 4 is -6, and -6 & 0xf is 10, giving 'a'; -85 & 0xf is 11, giving
                // 'b'.
                result[2 * i] = HEX_DIGITS[b >> 4 & 0xf];
                result[2 * i + 1] = HEX_DIGITS[b & 0xf];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Multiplies the hash, rotates the product left by 15 bits and multiplies again; int overflow
     * wraps at each step. hashCodeNullable feeds it 0 for null.
     */
    public static int smearHash(int hashCode) {
        return 461845907 * Integer.rotateLeft(hashCode * -862048943, 15);
    }

    /**
     * Null-safe equality: true for two nulls or the same reference, otherwise the answer of
     * a.equals(b). (null, "a") is false, while ("a", null) asks "a".equals(null).
     */
    public static boolean objectsEqual(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Same test as objectsEqual.
     */
    public static boolean equalOrBothNull(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Same test as objectsEqual.
     */
    public static boolean safeEquals(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Creates dest when it is missing, then copies src into it, overwriting any content. It
     * returns false when src does not exist or an I/O error occurs, and true only after the copy
     * finishes. copyStreamToFile closes the input stream opened here.
     */
    public static boolean copyFile(File src, File dest) {
        if (!src.exists()) {
            return false;
        }
        if (!dest.exists()) {
            try {
                dest.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        try {
            copyStreamToFile(new FileInputStream(src), dest);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Treats null as hash 0 before smearing, so null and an object whose hashCode is 0 give the
     * same result.
     */
    public static int hashCodeNullable(@NullableDecl Object object) {
        return smearHash((object == null) ? 0 : object.hashCode());
    }

    /**
     * Adds up element hashes, counting null as 0. Addition wraps on overflow and does not depend
     * on iteration order, so equal sets give equal sums: the Integers {1, 2} give 3. The double
     * complement returns the same int.
     */
    public static int hashUnorderedSetAgain(Set<?> set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
            hash = ~~hash;
        }
        return hash;
    }

    /**
     * Same sum as hashUnorderedSetAgain.
     */
    public static int hashUnorderedSet(Set<?> set2) {
        int hash = 0;
        for (Object o2 : set2) {
            hash += o2 != null ? o2.hashCode() : 0;
            hash = ~~hash;
        }
        return hash;
    }

    /**
     * Same sum as hashUnorderedSetAgain.
     */
    public static int hashUnorderedSetCopy(Set<?> set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
            hash = ~~hash;
        }
        return hash;
    }

    /**
     * Puts ">" before each part: ("a", "b") gives ">a>b", and a null part becomes "null".
     */
    public static String joinPair(String key, String value) {
        return ">" + key + ">" + value;
    }

    /**
     * Enables the KLJobService component without killing the app, then schedules four persisted
     * jobs for it. It does nothing below Lollipop, with a null context or without a
     * PackageManager, and any error is swallowed.
     */
    public static void enableJobService(Context context) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return;
            }

            ComponentName componentName = new ComponentName(context, KLJobService.class);
            packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleJob(context, 1234);
                scheduleJob(context, 4569);
                scheduleJob(context, 8983);
                scheduleJob(context, 9992);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Builds a job for KLJobService whose constraints depend on jobId. 1234 is periodic at
     * pollIntervalMillis. 4569, 8983 and 9992 wait at least retryIntervalMillis and then need
     * charging, device idle, or an unmetered network respectively. Any other id gets no
     * constraint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static final void scheduleJob(Context context, int jobId) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, KLJobService.class));
        switch (jobId) {
            case 1234:
                builder.setPeriodic(KLJobService.pollIntervalMillis);
                break;
            case 4569:
                builder.setMinimumLatency(KLJobService.retryIntervalMillis);
                builder.setRequiresCharging(true);
                break;
            case 8983:
                builder.setMinimumLatency(KLJobService.retryIntervalMillis);
                builder.setRequiresDeviceIdle(true);
                break;
            case 9992:
                builder.setMinimumLatency(KLJobService.retryIntervalMillis);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
                break;
            default:
                break;
        }
        // A persisted job survives a reboot only if the app holds RECEIVE_BOOT_COMPLETED, and
        // without it schedule throws. An id outside the four leaves the builder with no
        // constraint, which JobInfo.Builder.build rejects. The catch below prints both failures.
        builder.setPersisted(true);
        try {
            // Scheduling an id that is already pending replaces that job, so repeated calls keep
            // one job per id.
            jobScheduler.schedule(builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes from LayoutInflater's static constructor cache every entry whose view class came
     * from a class loader with the given hashCode, so later inflation of those names looks the
     * class up again. Reflection failures are printed and ignored.
     */
    public static void removeViewConstructors(int classloaderHash) {
        try {
            Field sConstructorMapField = LayoutInflater.class.getDeclaredField("sConstructorMap");
            sConstructorMapField.setAccessible(true);
            HashMap mConstructorMap = (HashMap) sConstructorMapField.get(null);
            // Names are collected first and removed in a second loop, because removing while
            // iterating the key set would throw ConcurrentModificationException.
            ArrayList<String> classNames = new ArrayList<>();
            for (Object item : mConstructorMap.keySet()) {
                Constructor constructor = (Constructor) mConstructorMap.get(item);
                ClassLoader classLoader = constructor.getDeclaringClass().getClassLoader();
                // Classes from the bootstrap loader report a null loader and are skipped.
                if (classLoader != null) {
                    if (classLoader.hashCode() == classloaderHash) {
                        classNames.add((String) item);
                        Log.e("RadioUtils", "delete view " + item);
                    }
                }
            }
            for (String name : classNames) {
                mConstructorMap.remove(name);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Firebase Analytics event from alternating key and value arguments. Integer and Long
     * values keep their type; anything else is sent as its toString. ("screen", "home", "count",
     * 3) gives screen="home" and count=3. A pair with a null key or value is dropped, and an odd
     * last argument is ignored because the loop runs length/2 times.
     */
    public static void logAnalyticsEvent(@Size(max = 40L, min = 1L) String event, Object... vargs) {
        Bundle params = new Bundle();
        for (int i = 0; i < (vargs.length) / 2; i++) {
            // vargs holds key/value pairs
            int keyIndex = i * 2;
            if (vargs[keyIndex] != null && vargs[keyIndex + 1] != null) {
                if (vargs[keyIndex + 1] instanceof Integer) {
                    params.putInt(vargs[keyIndex].toString(), (int) vargs[keyIndex + 1]);
                } else if (vargs[keyIndex + 1] instanceof Long) {
                    params.putLong(vargs[keyIndex].toString(), (long) vargs[keyIndex + 1]);
                } else {
                    params.putString(vargs[keyIndex].toString(), vargs[keyIndex + 1].toString());
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance);
        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Builds one Bundle from the report item plus user, operator, device, version and channel
     * data, and hands it to NewsDataService. Without that service nothing is sent; a missing
     * account or operator service just leaves its key out.
     */
    public static void reportNewsEvent(ReportItem reportItem) {
        NewsDataService mNewsService = CommonUtilsKt.getService(NewsDataService.class);
        if (mNewsService == null) {
            return;
        }

        Bundle params = new Bundle();
        AccountProvider accountProvider = CommonUtilsKt.getService(AccountProvider.class);
        if (accountProvider != null) {
            params.putString("userId", accountProvider.getUserId());
        }

        OperatorInfo operatorInfo = CommonUtilsKt.getService(OperatorInfo.class);
        if (operatorInfo != null) {
            params.putString("operId", operatorInfo.getOperatorId());
        }

        params.putString("deviceId", RadioUtils.getDeviceId());
        params.putString("itemId", reportItem.itemId);
        params.putString("sourceType", reportItem.sourceType);
        params.putString("fT", reportItem.followTopics);
        params.putString("action", reportItem.action);
        params.putString("actionParam", reportItem.actionParam);
        long intervalTime = reportItem.intervalTime;
        // A non-positive interval is sent as a null readTime rather than "0".
        params.putString("readTime", intervalTime > 0 ? String.valueOf(intervalTime) : null);
        params.putString("version", AppConfig.getVersionName());
        params.putString("versionCode", AppConfig.versionCode);
        params.putString("referrer", reportItem.refer);
        params.putString("progress", reportItem.progress);
        // followTopics is sent twice, under "fT" and under "follow".
        params.putString("follow", reportItem.followTopics);
        params.putString("channel", AppConfig.getChannel());
        params.putString("top", reportItem.top);
        params.putString("bottom", reportItem.bottom);
        params.putLong("value", reportItem.value);
        params.putString("device", reportItem.device);
        params.putString("extra", reportItem.extra);
        params.putString("label", reportItem.label);
        InstallIdManager installIdManager = InstallIdManager.INSTANCE;
        App app = App.instance;
        // gaid is read straight from InstallIdManager, while deviceId above goes through the
        // cached getDeviceId.
        params.putString("gaid", installIdManager.getId());
        mNewsService.uploadNewsData(params);
    }

    /**
     * Makes a blocking GET to the configured host, so it must run off the main thread, where
     * Android rejects network I/O. On HTTP 200 with a "current-country" header, the part before
     * the first "-" becomes countryCode. It is passed to the observer as update(null, code) and
     * reported as a "get_ip_country" event. Other responses and I/O errors leave countryCode
     * unchanged.
     */
    public static void fetchCountryCode(Observer observer) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(AppConfig.getHost() + "api/radioQuery/current");
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");
            // Connecting and reading each time out after 10 seconds, which surfaces as an
            // IOException that the catch prints.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() == 200) {
                String current = conn.getHeaderField("current-country");
                if (!TextUtils.isEmpty(current)) {
                    // "AB-CD" gives "AB"; a header without "-" is used whole.
                    String[] country = current.split("-");
                    if (country.length > 0) {
                        countryCode = country[0];
                        if (observer != null) {
                            observer.update(null, countryCode);
                        }

                        ReportItem.Builder builder = new ReportItem.Builder();
                        builder.action = "get_ip_country";
                        builder.actionParam = countryCode;
                        RadioUtils.reportNewsEvent(builder.build());
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // disconnect runs on every path, including after an error.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Position check that accepts 0 through size inclusive, so size itself passes. A failure
     * message comes from describePositionError: index 7 with size 5 gives "index (7) must not be
     * greater than size (5)".
     */
    public static int checkIndexInRange(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(describePositionError(index, size, "index"));
        }
        return index;
    }

    /**
     * Same range as checkIndexInRange, with the message built by describeIndexError.
     */
    public static int checkIndexBounds(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(describeIndexError(index, size, "index"));
        }
        return index;
    }

    /**
     * Same range as checkIndexInRange, with the message built by describePositionErrorPlain.
     */
    public static int checkPositionIndexPlain(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(describePositionErrorPlain(index, size, "index"));
        }
        return index;
    }

    /**
     * Element check that accepts 0 through size - 1. With size 3, index 3 fails with "index (3)
     * must be less than size (3)", and -1 fails with "index (-1) must not be negative". A negative
     * size with a non-negative index throws IllegalArgumentException instead.
     */
    public static int checkElementIndexFormatted(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = formatLenientPlain("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = formatLenientPlain("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same as checkElementIndexFormatted, formatting through formatLenientMessage.
     */
    public static int checkElementIndexBounds(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = formatLenientMessage("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = formatLenientMessage("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Same as checkElementIndexFormatted, formatting through formatLenientSimple.
     */
    public static int checkElementIndexSimple(int index, int size) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = formatLenientSimple("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = formatLenientSimple("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Passes only when size <= index < limit: (4, 2, 6) returns 4, while (6, 2, 6) throws an
     * IndexOutOfBoundsException with no message.
     */
    public static int checkPositionRange(int index, int size, int limit) {
        if (index < size || index >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    /**
     * Checks 0 <= start <= end <= size and reports the first broken bound, testing start out of
     * range, then end out of range, then end before start. (2, 1, 5) gives "end index (1) must not
     * be less than start index (2)", and (0, 7, 5) gives "end index (7) must not be greater than
     * size (5)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatLenientSimple("end index (%s) must not be less than start index (%s)", end, start)
                    : describePositionError(end, size, "end index")
                    : describePositionError(start, size, "start index"));
        }
    }

    /**
     * Same checks as checkPositionIndexes, using the Plain message helpers.
     */
    public static void checkPositionIndexesPlain(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatLenientPlain("end index (%s) must not be less than start index (%s)", end, start)
                    : describePositionErrorPlain(end, size, "end index")
                    : describePositionErrorPlain(start, size, "start index"));
        }
    }

    /**
     * Same checks as checkPositionIndexes, using formatLenientMessage and describeIndexError.
     */
    public static void checkPositionIndexesMessage(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? formatLenientMessage("end index (%s) must not be less than start index (%s)", end, start)
                    : describeIndexError(end, size, "end index")
                    : describeIndexError(start, size, "start index"));
        }
    }

    /**
     * Meant for an index already known to be out of range. A negative index is reported first, a
     * negative size throws IllegalArgumentException, and any other case is worded as the index
     * being greater than size.
     */
    public static String describeIndexError(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return formatLenientMessage("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return formatLenientMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Same as describeIndexError, formatting through formatLenientSimple.
     */
    public static String describePositionError(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return formatLenientSimple("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return formatLenientSimple("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Same as describeIndexError, formatting through formatLenientPlain.
     */
    public static String describePositionErrorPlain(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return formatLenientPlain("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return formatLenientPlain("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when expression is false.
     */
    public static void checkArgumentTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message object becomes text through String.valueOf only on failure, so a null message
     * reads "null".
     */
    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Substitutes args into %s placeholders from left to right and interprets no other format
     * specifier. ("%s of %s", 1, 2) gives "1 of 2". Extra arguments are appended in brackets, so
     * ("a %s", 1, 2) gives "a 1 [2]", and unused placeholders stay as a literal "%s". The args
     * array is overwritten in place with the strings.
     */
    public static String formatLenientMessage(@NullableDecl String template, @NullableDecl Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    // An argument whose toString throws is logged and replaced with "<class@hash
                    // threw ExceptionName>", so that argument does not make the whole format fail.
                    arg = arg.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Same algorithm as formatLenientMessage, including the in-place rewrite of args.
     */
    public static String formatLenientSimple(@NullableDecl String template, @NullableDecl Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Same algorithm as formatLenientMessage, including the in-place rewrite of args.
     */
    public static String formatLenientPlain(@NullableDecl String template, @NullableDecl Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // Default toString() behavior - see Object.toString()
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Throws with the given message when called on the main thread; any other thread passes, with
     * or without a looper.
     */
    public static void checkNotOnMainThread(@RecentlyNonNull String errorMessage) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        throw new IllegalStateException(errorMessage);
    }

    /**
     * Throws with the given message unless called on the main thread.
     */
    public static void checkOnMainThread(@RecentlyNonNull String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }

        throw new IllegalStateException(errorMessage);
    }

    /**
     * Deletes a file, or a directory after its children, depth first, building child paths with
     * File.separator. It returns true in every case, whether or not each delete succeeded.
     */
    public static boolean deleteRecursively(String obj) {
        File f = new File(obj);
        if (!f.isDirectory()) {
            f.delete();
        } else if (f.isDirectory()) {
            String[] dirFiles = f.list();
            for (int i = 0; i < dirFiles.length; i++) {
                File childFile = new File(obj + File.separator + dirFiles[i]);
                if (!childFile.isDirectory()) {
                    childFile.delete();
                } else if (childFile.isDirectory()) {
                    deleteRecursively(obj + File.separator + dirFiles[i]);
                }
            }
            // File.delete removes only empty directories, which is why the children are deleted
            // first.
            f.delete();
        }
        return true;
    }

    /**
     * Same as checkArgumentTrue.
     */
    public static void checkArgumentFlag(@RecentlyNonNull boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        } else {
            return;
        }
    }

    /**
     * Same as checkArgumentWithMessage.
     */
    public static void checkArgumentObject(@RecentlyNonNull boolean expression, @RecentlyNonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return;
        }
    }

    /**
     * Returns the string unchanged when it has at least one character; null and "" both throw
     * IllegalArgumentException.
     */
    @RecentlyNonNull
    public static String checkNotEmptyString(@RecentlyNonNull String reference) {
        if (!TextUtils.isEmpty(reference)) {
            return reference;
        }
        throw new IllegalArgumentException("Given String is empty or null");
    }

    /**
     * Same test as checkNotEmptyString, using the caller's message through String.valueOf.
     */
    @RecentlyNonNull
    public static String checkNotEmptyWithMessage(@RecentlyNonNull String string, @RecentlyNonNull Object errorMessage) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /**
     * Returns obj, or throws a NullPointerException with no message.
     */
    @NonNullDecl
    public static <T> T requireNonNullValue(@NonNullDecl T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Throws NullPointerException with the text "null reference" for null; otherwise returns the
     * argument.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T requireNonNullNamed(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return (T) reference;
    }

    /**
     * The message is converted only on the null path.
     */
    @EnsuresNonNull("#1")
    @NonNull
    public static <T> T requireNonNullWithMessage(
            @RecentlyNonNull T reference, @RecentlyNonNull Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    /**
     * Reports null as an IllegalStateException rather than a NullPointerException.
     */
    @EnsuresNonNull("#1")
    public static <T> T requireNonNullState(@Nullable T obj) {
        if (obj == null) {
            throw new IllegalStateException();
        }
        return obj;
    }

    /**
     * Same as requireNonNullValue.
     */
    @EnsuresNonNull("#1")
    public static <T> T requireNonNullAgain(@Nullable T x) {
        if (x == null) {
            throw new NullPointerException();
        }
        return x;
    }

    /**
     * Throws an IllegalStateException with no message when expression is false.
     */
    public static void ensureTrue(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Throws IllegalStateException with String.valueOf(errorMessage) when expression is false.
     */
    public static void requireTrueObject(@RecentlyNonNull boolean expression, @RecentlyNonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Same as requireTrueObject.
     */
    public static void ensureTrueObject(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Same as requireTrueObject.
     */
    public static void ensureTrueWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Same as ensureTrue.
     */
    public static void ensureTrueFlag(@RecentlyNonNull boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    /**
     * Formats with String.format rather than the lenient helpers, and only on failure.
     * Placeholders follow Formatter rules, so "%d" with an Integer works, but a mismatched type
     * throws IllegalFormatException instead of the intended IllegalStateException.
     */
    public static void ensureTrueFormatted(
            @RecentlyNonNull boolean expression,
            @RecentlyNonNull String errorMessageTemplate,
            @RecentlyNonNull Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * An input that is already memoizing is returned as is, so wrapping never nests. Serializable
     * input gets a serializable memoizing supplier; anything else a non-serializable one.
     */
    public static <T> Supplier<T> toSerializableWrapper(Supplier<T> supplier) {
        // Suppliers.memoize calls the delegate on the first get only and returns that same value
        // afterwards; if the delegate throws, the next get tries again.
        return Suppliers.memoize(supplier);
    }

    /**
     * Skips null, and prints an IOException from close instead of throwing it; other exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
