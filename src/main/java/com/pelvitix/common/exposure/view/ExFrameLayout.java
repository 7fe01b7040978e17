/*
 * Frame layout that starts timing a span on attach and on window focus gain, registering its focus
 * and scroll listeners on each attach and removing them on detach. spanReported ties the report
 * paths together: focus loss reports and sets it, focus gain and attach clear it, and detach
 * reports only while it is clear. onExposureChanged hands the change to
 * ReportingViews.dispatchExposure and then sets the flag to the opposite of the visibility. The
 * scroll listener sets exposed once more than half of the measured height is on screen, and attach
 * clears it.
 */
package com.pelvitix.common.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.report.ReportManager;
import base.app.core.report.view.exposure.ReportingView;
import base.app.core.report.view.exposure.ReportingViews;
import app.report.ReportItem;

/**
 * Layout that reports its visible span on every window focus loss and on detach unless focus loss
 * already reported it, with no minimum interval and always with false.
 */
public class ExFrameLayout extends FrameLayout implements ReportingView {
    public View exposureView;
    public Rect visibleRect;
    public boolean exposed;
    public long comeInTime;
    /**
     * True once focus loss has reported the current span or exposure was turned off; detach skips
     * its report while it is set.
     */
    private boolean spanReported;
    public ReportItem.Builder viewReportBuilder;
    public ExFrameLayoutScrollListener scrollListener;
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    public ExFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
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
        this.scrollListener = new ExFrameLayoutScrollListener();
        this.windowFocusListener = new ExFrameLayoutWindowFocusListener();
    }

    /**
     * Nothing is sent until a builder is set. For example, attach at 5,000 and focus loss at 7,200
     * sends intervalTime 2,200, and because the builder itself is changed, it keeps that value.
     */
    public void reportExposure() {
        if (this.viewReportBuilder != null) {
            ReportManager reportManager = ReportManager.getInstance();
            ReportItem.Builder builder = this.viewReportBuilder;
            builder.intervalTime = SystemClock.elapsedRealtime() - this.comeInTime;
            reportManager.report(builder, false);
        }
    }

    public long getComeInTime() {
        return this.comeInTime;
    }

    @Override
    public ReportItem.Builder getViewReportBuilder() {
        return this.viewReportBuilder;
    }

    @Override // android.widget.FrameLayout, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.exposed = false;
        this.comeInTime = SystemClock.elapsedRealtime();
        this.spanReported = false;
        // Removing each listener before adding it keeps a single registration when the view is
        // attached again.
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    @Override // android.widget.FrameLayout, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        // A detach reports the time since the last attach or focus gain, if a builder is set and
        // focus loss has not already reported that span.
        if (!this.spanReported) {
            reportExposure();
        }
    }

    @Override
    public void setChildRv(RecyclerView rv) {
    }

    @Override
    public RecyclerView getChildRv() {
        return null;
    }

    @Override
    public void setViewReportBuilder(ReportItem.Builder reportItem) {
        this.viewReportBuilder = reportItem;
    }

    @Override
    public void onExposureChanged(boolean visible) {
        ReportingViews.dispatchExposure(this, visible);
        // A false visibility makes the next detach skip its report until a focus gain or attach
        // clears the flag; a true one lets detach report again.
        this.spanReported = !visible;
    }

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {
    }

    public class ExFrameLayoutScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public ExFrameLayoutScrollListener() {
        }

        @Override // android.view.ViewTreeObserver.OnScrollChangedListener
        public void onScrollChanged() {
            // Because of the && order, getGlobalVisibleRect fills visibleRect only after the
            // earlier checks pass, and once exposed is set the whole test is skipped until the
            // next attach.
            if (!ExFrameLayout.this.exposed && ExFrameLayout.this.exposureView != null && ExFrameLayout.this.visibleRect != null && ExFrameLayout.this.exposureView.isShown() && ExFrameLayout.this.exposureView.getVisibility() == 0 && ExFrameLayout.this.exposureView.getGlobalVisibleRect(ExFrameLayout.this.visibleRect)) {
                int realH = ExFrameLayout.this.visibleRect.height();
                // For example, a measured height of 300 needs more than 150 visible pixels, so 151
                // sets exposed and 150 does not.
                int fullH = ExFrameLayout.this.exposureView.getMeasuredHeight();
                ReportManager.getInstance();
                // More than half of the view's height counts as exposed.
                if (realH > fullH * 0.5f) {
                    ExFrameLayout.this.exposed = true;
                }
            }
        }
    }

    @RequiresApi(api = 18)
    public class ExFrameLayoutWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public ExFrameLayoutWindowFocusListener() {
        }

        @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
        public void onWindowFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                ExFrameLayout.this.comeInTime = SystemClock.elapsedRealtime();
                // A new span starts, so the next detach reports it again.
                ExFrameLayout.this.spanReported = false;
            } else {
                ExFrameLayout.this.reportExposure();
                // The clock is not restarted here; the flag alone keeps detach from sending this
                // span a second time.
                ExFrameLayout.this.spanReported = true;
            }
        }
    }
}
