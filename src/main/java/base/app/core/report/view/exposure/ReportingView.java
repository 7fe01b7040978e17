package base.app.core.report.view.exposure;

import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportItem;

/**
 * A view that reports its own exposure: it holds the report builder of the item it shows and
 * reports how long the item stayed visible.
 */
public interface ReportingView {

    void onExposureChanged(boolean visible);

    /** Called by pages when they are shown or hidden; the same as an exposure change. */
    default void onVisibilityChanged(boolean visible) {
        onExposureChanged(visible);
    }

    ReportItem.Builder getViewReportBuilder();

    void setViewReportBuilder(ReportItem.Builder builder);

    void setChildRv(RecyclerView rv);

    RecyclerView getChildRv();

    void setIgnoreDetachEvent(boolean ignore);

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
