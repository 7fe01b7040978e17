package base.app.core.report.view.exposure;

import android.os.SystemClock;

import com.pelvitix.common.exposure.view.ExFrameLayout;

/**
 * Exposure handling shared by the reporting views.
 */
public class ReportingViews {

    /**
     * Becoming visible starts a new exposure span; becoming hidden reports the span.
     */
    public static void dispatchExposure(ExFrameLayout view, boolean visible) {
        if (visible) {
            view.exposed = false;
            view.comeInTime = SystemClock.elapsedRealtime();
            return;
        }
        view.reportExposure();
    }
}
