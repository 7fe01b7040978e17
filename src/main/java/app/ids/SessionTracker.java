/*
 * Measures each foreground session and reports it when the app goes to the background. reset
 * records the start time, the network type, and the app's cumulative received and sent byte
 * counters. onBackground subtracts those baselines to get the session's duration and traffic. It
 * reports them with the current screen and the estimated download speed, then zeroes a shared
 * counter. reset runs at construction and on every return to the foreground.
 */
package app.ids;

import android.net.TrafficStats;

import com.facebook.network.connectionclass.ConnectionClassManager;

import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import app.common.NetworkUtils;
import download.util.RadioUtils;

public class SessionTracker implements ForegroundDetector.ForegroundListener {
    public long startTime = System.currentTimeMillis();
    /**
     * This holds the network type at session start and is sent in sourceType; the network type at
     * session end goes in channelId.
     */
    public String sessionId;
    public long startTxBytes;
    public long startRxBytes;

    public SessionTracker() {
        reset();
    }

    @Override
    public void onBackground() {
        long sessionDuration = System.currentTimeMillis() - startTime;
        long uiRxBytes = 0L;
        long uiTxBytes = 0L;
        try {
            // TrafficStats counters are cumulative for the app's uid, so subtracting the baseline
            // gives this session's traffic. If either call throws, the values stay at 0.
            uiRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid()) - startRxBytes;
            uiTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid()) - startTxBytes;
        } catch (Exception ignored) {
        }
        String networkType = NetworkUtils.getNetworkType();

        ReportItem.Builder builder = new ReportItem.Builder();
        builder.action = "session_end";
        builder.sourceType = sessionId;
        builder.refer = ForegroundDetector.requireInstance().getCurrentActivity() == null ?
                "" : ForegroundDetector.requireInstance().getCurrentActivity().getClass().getSimpleName();
        builder.channelId = networkType;
        // Takes 1.5 s off before truncating to whole seconds; for example, 61,900 ms becomes
        // (61900 - 1500) / 1000 = 60.
        builder.intervalTime = (sessionDuration - 1500L) / 1000L;
        // Shifting right by 10 turns bytes into whole kibibytes; for example, 5,000 bytes becomes
        // 4.
        builder.bottom = String.valueOf(uiRxBytes >> 10);
        builder.top = String.valueOf(uiTxBytes >> 10);
        builder.progress = String.valueOf(CommonUtilsKt.counter);
        // Dividing kilobits per second by 8 gives kilobytes per second, shown with two decimals;
        // for example, 800.0 becomes "100.00".
        builder.actionParam = String.format("%.2f", ConnectionClassManager.getInstance()
                .getDownloadKBitsPerSecond() / 8);
        RadioUtils.reportNewsEvent(builder.build());

        // The counter is zeroed only after its value has gone into this report, so the next
        // session counts from zero.
        CommonUtilsKt.counter = 0;
    }

    @Override
    public void onForeground() {
        reset();
    }

    public final void reset() {
        startTime = System.currentTimeMillis();
        sessionId = NetworkUtils.getNetworkType();
        try {
            this.startRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            this.startTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
