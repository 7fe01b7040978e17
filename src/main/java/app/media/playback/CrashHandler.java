/*
 * Uncaught-exception handler that releases the service's player, then passes the exception on to
 * the handler that was the default when this one was constructed.
 */
package app.media.playback;

import com.example.android.uamp.media.MusicService;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
    public MusicService service;
    public static CrashHandler instance;

    /**
     * The previous default is captured here, so whatever was installed before construction is what
     * receives the exception afterwards.
     */
    public CrashHandler() {
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // service is assigned from outside; while it is null, release is skipped.
            if(service!=null)
                service.exoPlayer.release();
        } catch (Exception e2) {
            // ignored; the default handler is still invoked below
        }
        finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
