/*
 * Resumes downloads on foregrounding: whenever onForeground is called while the network monitor
 * reports the WIFI type, it starts downloads through the utility's network-checked start with
 * true. onBackground does nothing.
 */
package app.download.task;

import android.text.TextUtils;

import app.common.ForegroundDetector;
import app.common.NetworkMonitor;

import com.pelvitix.radio.download.center.DownloadCenter;

import download.util.RadioUtils;

public class NetworkChangeListener implements ForegroundDetector.ForegroundListener {
    public final DownloadCenter center;

    public NetworkChangeListener(DownloadCenter center) {
        this.center = center;

    }

    @Override
    public void onForeground() {
        if (TextUtils.equals("WIFI", NetworkMonitor.getInstance().networkType)) {
            RadioUtils.startDownloadAfterNetworkCheck(true);
        }
    }

    @Override
    public void onBackground() {

    }
}
