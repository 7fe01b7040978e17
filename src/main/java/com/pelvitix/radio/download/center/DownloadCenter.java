/*
 * Coordinates episode downloads as a lazily created singleton that owns a shared Retrofit client,
 * the list of active DownloadTask entries keyed by URL, and the episode download state kept in the
 * database. Bytes read by the OkHttp chain reach updateProgress through the progress interceptor,
 * which matches the task by URL ignoring the scheme and records a fractional progress. Completion,
 * failure and cancellation each first drop the task through removeTask, then queue their database
 * write on the single-thread executor, so these writes apply in submission order. Network change
 * events compare the new network type with the stored one, starting downloads when the type
 * becomes WIFI and cancelling them when it stops being WIFI.
 */
package com.pelvitix.radio.download.center;

import android.text.TextUtils;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.db.DBManager;

import app.download.task.CenterSink;
import app.download.task.DownloadListener;
import app.download.task.DownloadTask;
import app.download.task.NetworkChangeListener;
import app.download.task.ProgressInterceptor;
import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import app.common.EventBus;
import app.common.NetworkMonitor;
import lib.app.common.base.App2;
import app.radio.common.event.NetworkChangeEvent;
import app.core.common.net.NetworkEventListenerFactory;
import app.net.interceptor.ImageHostInterceptor;
import download.util.RadioUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import app.config.AppConfig;

public class DownloadCenter {

    /**
     * Static but assigned in the constructor, so every new DownloadCenter replaces the client that
     * all callers see.
     */
    public static Retrofit retrofit;

    /**
     * Single thread, so the database writes and file deletions queued here never overlap and run
     * in the order they were queued.
     */
    public Executor executor;
    /**
     * Copy-on-write, so removeTask can remove an entry while iterating: the loop walks a snapshot
     * and cannot throw ConcurrentModificationException.
     */
    public List<DownloadTask> downloadTasks = new CopyOnWriteArrayList<>();
    /**
     * Last network type seen; onNetworkChanged compares against it to detect a real change.
     */
    public String networkType;
    public Scheduler scheduler;
    /**
     * Holds the network event subscription and the per-task disposables that removeTask takes out.
     */
    public CompositeDisposable disposables;
    public Set<DownloadListener> callbacks = new HashSet();    // 观察者
    public Map<String, Long> downloadedSizes = new HashMap<>();

    // 单例
    public static volatile DownloadCenter instance;
    /**
     * Double-checked locking on the volatile field creates at most one instance through this
     * method.
     */
    public static DownloadCenter getInstance() {
        if(instance == null) {
            synchronized (DownloadCenter.class) {
                if(instance == null) {
                    instance = new DownloadCenter();
                }
            }
        }
        return instance;
    }

    public DownloadCenter() {
        // 进度拦截器，回调到本下载中心
        Interceptor interceptor = new ProgressInterceptor(new CenterSink(this));

        // Application interceptors run in the order added, so the image host interceptor sees the
        // request before the progress interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)  // 连接超时10秒
                .readTimeout(0L, TimeUnit.SECONDS)      // 读取超时0（无限时间）
                .writeTimeout(10L, TimeUnit.SECONDS)    // 写入超时10秒
                .eventListenerFactory(NetworkEventListenerFactory.FACTORY)
                .addInterceptor(new ImageHostInterceptor())
                .addInterceptor(interceptor)
                .build();

        // The download methods take the full address through @Url, which overrides this base URL
        // for absolute addresses.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getHost("http://cdn.radio.example/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // 基于固定线程池（5 个线程）的调度器
        scheduler = io.reactivex.schedulers.Schedulers.from(Executors.newFixedThreadPool(5));
        // 普通的单线程池
        executor = Executors.newSingleThreadExecutor();
        // 记录当前网络类型
        networkType = NetworkMonitor.getInstance().networkType;

        disposables = new CompositeDisposable();

        // 收到事件时检查网络类型
        disposables.add(EventBus.InstanceHolder.instance.observe(NetworkChangeEvent.class)
                .compose(CommonUtilsKt::observeOnMainFlowable)
                .subscribe(event -> {
                    // Runs after the event is composed through observeOnMainFlowable.
                    onNetworkChanged();
                }));

        // 向前台检测器注册监听
        ForegroundDetector detector = ForegroundDetector.getOrInit(App2.instance);
        // The listener is given this center so foreground changes can reach it as well.
        detector.listeners.add(new NetworkChangeListener(this));
    }

    /**
     * Acts only on a change of type: any other type to WIFI starts pending downloads; WIFI to any
     * other type cancels all downloads; a change between two non-WIFI types only updates the
     * stored value.
     */
    public final void onNetworkChanged() {
        String networkType = NetworkMonitor.getInstance().networkType;

        if (!TextUtils.equals(this.networkType, networkType)) {
            if (TextUtils.equals("WIFI", networkType)) {
                RadioUtils.startDownloadAfterNetworkCheck(true);
            } else {
                if (TextUtils.equals("WIFI", this.networkType))
                    RadioUtils.cancelAllDownloads();
            }
            // Stored after acting, so the next event compares against the type just handled.
            this.networkType = networkType;
        }
    }


    /**
     * Removes the database row first, then the partial file and the finished file; it runs on
     * whatever thread calls it, which is the executor when reached through cancelTask.
     */
    public static void deleteFiles(EpisodesBean episode) {
        // 删除数据库记录
        DBManager.getInstance(App2.instance).getEpisodesDao().delete(episode);

        File localFile = RadioUtils.getDownloadFile(episode);

        if(localFile != null) {
            // The partial download sits beside the final file with a .tmp suffix.
            File tmpFile = new File(localFile.getAbsolutePath() + ".tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }

            if(localFile.exists()) {
                localFile.delete();
            }
        }
    }

    /**
     * Unlike handleError, the deletion is queued whether or not removeTask found the task.
     */
    public final void cancelTask(String taskUrl, EpisodesBean episode) {
        removeTask(taskUrl);

        if (episode != null) {
            executor.execute(() -> deleteFiles(episode));
        }

        for (DownloadListener callback : callbacks) {
            if (callback == null) {
                throw null;
            }
        }
    }

    /**
     * Marks the episode finished with status 3 and full progress and inserts it; this also runs
     * when no matching task was registered.
     */
    public final void completeTask(String taskUrl, EpisodesBean episode) {
        removeTask(taskUrl);
        if (episode != null) {
            executor.execute(() -> {
                // 下载完成
                episode.setDownloadStatus(3);
                episode.setDownloadProgress(1.0f);       // 进度 100%
                fillDownloadTime(episode);
                // 插入
                DBManager.getInstance(App2.instance).getEpisodesDao().insert(episode);
            });
        }

        for (DownloadListener callback : callbacks) {
            if (callback == null) {
                throw null;
            }
        }
    }

    /**
     * Matches by exact URL, unlike updateProgress, and removes only the first match; taskUrl must
     * be non-null. CompositeDisposable.remove also disposes the task's subscription, stopping the
     * transfer.
     */
    public final boolean removeTask(String taskUrl) {
        for(DownloadTask taskAndDisposable : downloadTasks) {
            if(taskUrl.equals(taskAndDisposable.url)) {
                downloadTasks.remove(taskAndDisposable);

                io.reactivex.disposables.Disposable disposable = taskAndDisposable.disposable;
                if(disposable != null) {
                    disposables.remove(disposable);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only if the task was still registered, so an error that arrives after a cancel or
     * completion does not overwrite the stored status with -1.
     */
    public static void handleError(DownloadCenter center, String taskUrl, EpisodesBean episode, Throwable throwable) {
        if(center.removeTask(taskUrl)) {
            if(episode != null) {
                center.executor.execute(() -> {
                    // 下载失败
                    episode.setDownloadStatus(-1);
                    center.fillDownloadTime(episode);
                    DBManager.getInstance(App2.instance).getEpisodesDao().update(episode);
                });
            }

            for (DownloadListener callback : center.callbacks) {
                if (callback == null) {
                    throw null;
                }
            }
        }
    }

    public interface ApiService {
        @Streaming
        @GET
        io.reactivex.Observable<ResponseBody> download(@Url String fileUrl);

        @Streaming
        @GET
        io.reactivex.Observable<ResponseBody> downloadPartial(@Url String fileUrl, @Header("Range") String range);
    }


    public final String stripProtocol(String url) {
        if (url != null && url.startsWith("https")) {
            return url.replaceFirst("https", "");
        } else if (url != null && url.startsWith("http")) {
            return url.replaceFirst("http", "");
        }
        return url;
    }

    /**
     * Status 0 with an update, written on the caller's thread rather than the executor.
     */
    public void markWaiting(EpisodesBean episodesBean) {
        episodesBean.setDownloadStatus(0);
        fillDownloadTime(episodesBean);
        DBManager.getInstance(App2.instance).getEpisodesDao().update(episodesBean);
    }

    /**
     * Status 1 with an insert, also written on the caller's thread.
     */
    public void markDownloading(DownloadTask downloadTask) {
        downloadTask.episode.setDownloadStatus(1);
        fillDownloadTime(downloadTask.episode);
        // 插入
        DBManager.getInstance(App2.instance).getEpisodesDao().insert(downloadTask.episode);
    }



    /**
     * Sets the time only when unset (zero or less): it copies the time already stored for this id,
     * or uses the current time when no row exists, so the first download time survives later
     * updates.
     */
    public final void fillDownloadTime(EpisodesBean episode) {
        if (episode != null) {
            if(episode.getDownloadTime()<=0) {
                EpisodesBean old = DBManager.getInstance(App2.instance).getEpisodesDao()
                        .findById(episode.getId());
                long downloadTime = old == null ? System.currentTimeMillis() : old.getDownloadTime();
                episode.setDownloadTime(downloadTime);
            }
        }
    }


    // 下载进度回调
    public static void updateProgress( DownloadCenter center, String taskUrl, final long totalRead, final long contentLength, boolean reset) {
        EpisodesBean episode = null;
        DownloadTask matchedTask = null;

        // Takes the first task whose episode URL matches once both schemes are stripped.
        for(DownloadTask downloadTask : center.downloadTasks) {
            EpisodesBean taskEpisode = downloadTask.episode;
            if(taskEpisode != null && TextUtils.equals(center.stripProtocol(taskEpisode.getDownloadUrl()), center.stripProtocol(taskUrl))) {
                episode = downloadTask.episode;
                matchedTask = downloadTask;
                break;
            }
        }

        if(episode != null) {
            episode.setDownloadStatus(2);
            // 加上任务的起始偏移量计算整体进度
            long startOffset = matchedTask.startOffset;
            // The offset is added to both counts to give overall progress: with 400 bytes already
            // on disk and 600 still to fetch, 300 read gives 700 / 1000 = 0.7.
            float downloadProgress = (totalRead + startOffset) * 1.0F / (contentLength + startOffset);
            episode.setDownloadProgress(downloadProgress);
            // Copied into a final local because episode is reassigned and cannot be captured by
            // the lambda.
            EpisodesBean finalEpisode = episode;
            center.executor.execute(() -> {
                center.fillDownloadTime(finalEpisode);
                DBManager.getInstance(App2.instance)
                        .getEpisodesDao()
                        .update(finalEpisode);
            });
        }

        for (DownloadListener callback : center.callbacks) {
            if (callback == null) {
                throw null;
            }
        }
    }

}
