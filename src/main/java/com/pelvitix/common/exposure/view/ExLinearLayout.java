/*
 * Linear layout that times how long it is shown and sends the span to ReportManager. Each attach
 * clears exposed and starts tracking, which registers focus and scroll listeners and restarts the
 * clock. onExposureChanged(true) does the same, and onExposureChanged(false) unregisters both
 * listeners and reports. Focus loss reports and restarts the span, focus gain restarts it, and
 * scrolls set exposed once more than half of the measured height is on screen. ignoreDetachEvent
 * chooses between thresholded reports flagged true and unthresholded ones flagged false, and
 * decides whether detach reports.
 */
package com.pelvitix.common.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.report.ReportManager;
import base.app.core.report.view.exposure.ReportingView;
import app.report.ReportItem;
import base.service.config.remote.RemoteConfig;

public class ExLinearLayout extends LinearLayout implements ReportingView {
    public RecyclerView childRv;
    /**
     * True by default: reports need the remote minimum interval, go out flagged true, and detach
     * sends none.
     */
    public boolean ignoreDetachEvent;
    public View exposureView;
    public Rect visibleRect;
    public boolean exposed;
    public long comeInTime;
    public ReportItem.Builder viewReportBuilder;
    public ExLinearLayoutScrollListener scrollListener;
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    public ExLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
        this.ignoreDetachEvent = true;
        this.exposureView = null;
        this.visibleRect = null;
        this.exposed = false;
        this.windowFocusListener = null;
        this.comeInTime = SystemClock.elapsedRealtime();
        this.viewReportBuilder = null;
        // Scroll checks measure this layout itself.
        this.exposureView = this;
        this.visibleRect = new Rect();
        this.exposed = false;
        this.scrollListener = new ExLinearLayoutScrollListener();
        this.windowFocusListener = new ExLinearLayoutWindowFocusListener();
    }

    @Override
    public void onExposureChanged(boolean visible) {
        if (visible) {
            this.comeInTime = SystemClock.elapsedRealtime();
            startExposureTracking();
            return;
        }
        // Unregistering first keeps a later focus loss from reporting again after exposure has
        // been turned off.
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        reportExposure();
    }

    /**
     * With a configured interval of 2,000 ms, a span of 1,200 ms sends nothing, while one of 2,500
     * ms sends about 2,500; the interval is read from RemoteConfig on every call.
     */
    public void reportExposure() {
        if (this.viewReportBuilder != null) {
            if (this.ignoreDetachEvent) {
                // Only reported once the view stayed visible for at least the configured interval.
                if (SystemClock.elapsedRealtime() - this.comeInTime >= RemoteConfig.getInstance().getLong("exposure_interval_mils")) {
                    ReportManager reportManager = ReportManager.getInstance();
                    ReportItem.Builder builder = this.viewReportBuilder;
                    builder.intervalTime = SystemClock.elapsedRealtime() - this.comeInTime;
                    reportManager.report(builder, true);
                    return;
                }
                return;
            }
            // Outside the default mode any span, even 0 ms, is reported, flagged false.
            ReportManager reportManager = ReportManager.getInstance();
            ReportItem.Builder builder = this.viewReportBuilder;
            builder.intervalTime = SystemClock.elapsedRealtime() - this.comeInTime;
            reportManager.report(builder, false);
        }
    }

    /**
     * Removing each listener before adding it keeps a single registration even when an attach and
     * onExposureChanged(true) both start tracking.
     */
    public final void startExposureTracking() {
        this.comeInTime = SystemClock.elapsedRealtime();
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public RecyclerView getChildRv() {
        return this.childRv;
    }

    public long getComeInTime() {
        return this.comeInTime;
    }

    @Override
    public ReportItem.Builder getViewReportBuilder() {
        return this.viewReportBuilder;
    }

    @Override // android.widget.LinearLayout, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach starts tracking whatever ignoreDetachEvent holds, and this is the only place
        // exposed is cleared after construction.
        this.exposed = false;
        startExposureTracking();
    }

    @Override // android.widget.LinearLayout, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // In the default mode detach sends nothing, so a span ends in a report only through focus
        // loss or onExposureChanged(false).
        if (!this.ignoreDetachEvent) {
            reportExposure();
        }
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
    }

    @Override
    public void setChildRv(RecyclerView rv) {
        this.childRv = rv;
    }

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {
        this.ignoreDetachEvent = ignore;
    }

    @Override
    public void setViewReportBuilder(ReportItem.Builder reportItem) {
        this.viewReportBuilder = reportItem;
    }

    /**
     * Runs on every scroll in the window's view tree while tracking is on; it only sets exposed
     * and never reports.
     */
    public class ExLinearLayoutScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public ExLinearLayoutScrollListener() {
        }

        @Override // android.view.ViewTreeObserver.OnScrollChangedListener
        public void onScrollChanged() {
            // Because of the && order, getGlobalVisibleRect fills visibleRect only after the
            // earlier checks pass, and the test is skipped once exposed is set.
            if (!ExLinearLayout.this.exposed && ExLinearLayout.this.exposureView != null && ExLinearLayout.this.visibleRect != null && ExLinearLayout.this.exposureView.isShown() && ExLinearLayout.this.exposureView.getVisibility() == 0 && ExLinearLayout.this.exposureView.getGlobalVisibleRect(ExLinearLayout.this.visibleRect)) {
                int realH = ExLinearLayout.this.visibleRect.height();
                // For example, a measured height of 500 needs more than 250 visible pixels, so 251
                // sets exposed and 250 does not.
                int fullH = ExLinearLayout.this.exposureView.getMeasuredHeight();
                ReportManager.getInstance();
                // More than half of the view's height counts as exposed.
                if (realH > fullH * 0.5f) {
                    ExLinearLayout.this.exposed = true;
                }
            }
        }
    }

    @RequiresApi(api = 18)
    public class ExLinearLayoutWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public ExLinearLayoutWindowFocusListener() {
        }

        @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
        public void onWindowFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                ExLinearLayout.this.comeInTime = SystemClock.elapsedRealtime();
            } else {
                ExLinearLayout.this.reportExposure();
                // Restarting the clock right after the report keeps a later detach or exposure-off
                // from counting the same span again before focus returns.
                ExLinearLayout.this.comeInTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
