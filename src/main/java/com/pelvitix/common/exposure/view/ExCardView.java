/*
 * Card view that times each stretch it is shown and hands the span to the shared ReportManager. A
 * stretch starts on attach or on onExposureChanged(true) and ends with a report on detach or on
 * onExposureChanged(false), with no minimum length and always flagged false; the RecyclerView and
 * ignore-detach hooks do nothing here.
 */
package com.pelvitix.common.exposure.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.report.ReportManager;
import base.app.core.report.view.exposure.ReportingView;
import app.report.ReportItem;

public class ExCardView extends CardView implements ReportingView {
    public long comeInTime;
    public ReportItem.Builder viewReportBuilder;

    protected ExCardView() {
        super(null);
    }

    public ExCardView(Context context) {
        super(context);
    }

    public ExCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onExposureChanged(boolean visible) {
        if (visible) {
            comeInTime = SystemClock.elapsedRealtime();
            comeInTime = SystemClock.elapsedRealtime();
        } else {
            reportExposure();
        }
    }

    /**
     * Sends nothing until a builder is set; otherwise intervalTime is the milliseconds since
     * comeInTime, so attach at 10,000 and detach at 13,500 gives 3,500.
     */
    public void reportExposure() {
        if (viewReportBuilder != null) {
            ReportManager reportManager = ReportManager.getInstance();
            // The span is written into the builder held in viewReportBuilder itself, so that
            // builder keeps the last reported value.
            ReportItem.Builder builder = viewReportBuilder;
            builder.intervalTime = SystemClock.elapsedRealtime() - comeInTime;
            reportManager.report(builder, false);
        }
    }

    public long getComeInTime() {
        return comeInTime;
    }

    @Override
    public ReportItem.Builder getViewReportBuilder() {
        return viewReportBuilder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        comeInTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reportExposure();
    }

    @Override
    public void setChildRv(RecyclerView rv) {
    }

    @Override
    public RecyclerView getChildRv() {
        return null;
    }

    @Override
    public void setViewReportBuilder(ReportItem.Builder builder) {
        viewReportBuilder = builder;
    }

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {
    }
}
