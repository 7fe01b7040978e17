package app.download.task;

/**
 * pause() moves CREATED or DOWNLOADING to PAUSING, and the writer later turns PAUSING into PAUSED.
 */
public enum DownloadState {
    CREATED,     // 已传入或创建
    DOWNLOADING, // 正在下载
    PAUSING,     // 暂停下载中
    PAUSED,      // 暂停下载
    DONE,        // 下载完成
    ERROR,       // 下载错误
    DELETING     // 删除任务
}
