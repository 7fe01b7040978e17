package com.drarivio.sdk.core.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import download.util.RadioUtils;
import download.util.SyncManager;
import app.sync.callback.SyncCallback;
import app.sync.start.SyncStarter;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KLJobService extends JobService {
    /**
     * Defaults of 15 minutes (15 * 60 * 1000 = 900000 ms), replaced on every onCreate with the
     * configured values.
     */
    public static long pollIntervalMillis = 15 * 60 * 1000L;
    public static long retryIntervalMillis = 15 * 60 * 1000L;

    @Override
    public void onCreate() {
        super.onCreate();
        pollIntervalMillis = SyncManager.getInstance().config.pollIntervalMillis;
        retryIntervalMillis = SyncManager.getInstance().config.retryIntervalMillis;

        SyncCallback callBack = SyncManager.getInstance().config.syncCallback;
        if (callBack != null) {
            //仅在启动后5秒内创建服务时回调
            boolean isStart = (System.currentTimeMillis() - SyncStarter.lastStart) < 5000 ? true : false;
            if (isStart)
                callBack.onSync();

        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int jobId = params.getJobId();
        // Only these three ids are rescheduled; any other job id runs once and is not renewed
        // here.
        if (jobId == 4569 || jobId == 8983 || jobId == 9992) {
            RadioUtils.scheduleJob(SyncStarter.context, jobId);
        }
        // False marks the job finished at once, so no work continues after this returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        //false:丢弃请求的job  true:在未来某时再次运行job
        return false;
    }

}
