package base.app.core.report;

import app.report.ReportItem;
import base.service.config.remote.RemoteConfig;
import download.util.RadioUtils;

/**
 * Sends exposure reports.
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the item. An exposure not yet checked against the minimum interval
     * ("exposure_interval_mils") is dropped when it is shorter.
     */
    public void report(ReportItem.Builder builder, boolean intervalChecked) {
        if (builder == null) {
            return;
        }
        if (!intervalChecked && builder.intervalTime < RemoteConfig.getInstance().getLong("exposure_interval_mils")) {
            return;
        }
        RadioUtils.reportNewsEvent(builder.build());
    }
}
