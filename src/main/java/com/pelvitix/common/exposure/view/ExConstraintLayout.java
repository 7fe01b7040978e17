/*
 * Constraint layout that measures how long it stays in view and sends the span to ReportManager.
 * Tracking registers a focus listener and a scroll listener on the view tree and starts the clock.
 * It begins on onExposureChanged(true), and also on attach when ignoreDetachEvent is false, and
 * ends on onExposureChanged(false) or detach. While tracking runs, each focus loss reports and
 * restarts the span, each focus gain restarts it, and both forward a visibility to the optional
 * listener. Scrolls set exposed once more than half of the layout, along the axis chosen by
 * scrollDirectionVertical, is on screen.
 */
package com.pelvitix.common.exposure.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.app.core.report.ReportManager;
import base.app.core.report.view.exposure.ReportingView;
import app.report.ReportItem;
import base.service.config.remote.RemoteConfig;

public class ExConstraintLayout extends ConstraintLayout implements ReportingView {
    /**
     * Optional; it is told 0 when tracking starts or focus returns, and 8 when tracking stops or
     * focus is lost, which are the View VISIBLE and GONE values.
     */
    public ExConstraintLayoutVisibilityListener visibilityListener;
    public RecyclerView childRv;
    /**
     * True measures height for the half-visible test, false measures width.
     */
    public boolean scrollDirectionVertical;
    /**
     * True by default: attach starts nothing, detach only stops tracking, and reports need the
     * remote minimum interval and go out flagged true.
     */
    public boolean ignoreDetachEvent;
    public View exposureView;
    public Rect visibleRect;
    public boolean exposed;
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;
    public long comeInTime;
    public ReportItem.Builder viewReportBuilder;
    public ExConstraintLayoutScrollListener scrollListener;

    public interface ExConstraintLayoutVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    @RequiresApi(api = 18)
    public class ExConstraintLayoutWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
        public ExConstraintLayoutWindowFocusListener() {
        }

        @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
        public void onWindowFocusChanged(boolean hasFocus) {
            if (ExConstraintLayout.this.visibilityListener != null) {
                ExConstraintLayout.this.visibilityListener.onVisibilityChanged(hasFocus ? 0 : 8);
            }
            if (hasFocus) {
                ExConstraintLayout.this.comeInTime = SystemClock.elapsedRealtime();
            } else {
                ExConstraintLayout.this.reportExposure();
                // Restarting the clock right after the report keeps a later detach or exposure-off
                // from counting the same span again before focus returns.
                ExConstraintLayout.this.comeInTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public void setScrollDirectionVertical(boolean vertical) {
        this.scrollDirectionVertical = vertical;
    }

    public ExConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
        this.scrollDirectionVertical = true;
        this.ignoreDetachEvent = true;
        this.exposureView = null;
        this.visibleRect = null;
        this.exposed = false;
        this.windowFocusListener = null;
        this.comeInTime = SystemClock.elapsedRealtime();
        this.viewReportBuilder = null;
        // Scroll checks measure this layout itself; this class does not reassign exposureView.
        this.exposureView = this;
        this.visibleRect = new Rect();
        this.scrollListener = new ExConstraintLayoutScrollListener();
        this.windowFocusListener = new ExConstraintLayoutWindowFocusListener();
    }

    @Override
    public void onExposureChanged(boolean visible) {
        if (visible) {
            this.comeInTime = SystemClock.elapsedRealtime();
            startExposureTracking();
            return;
        }
        stopExposureTracking();
        reportExposure();
    }

    /**
     * With a configured interval of 1,000 ms, a span of 800 ms sends nothing and one of 1,500 ms
     * sends about 1,500. The interval is read from RemoteConfig on each call, and intervalTime
     * comes from a second clock read, so it can be a little above the checked value.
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
            // Outside the detach-ignoring mode any span, even 0 ms, is reported, flagged false.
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
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(0);
        }
    }

    /**
     * Removing a listener that was never added has no effect, so stopping without a prior start
     * only notifies the listener with 8.
     */
    public final void stopExposureTracking() {
        getViewTreeObserver().removeOnWindowFocusChangeListener(this.windowFocusListener);
        getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(8);
        }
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

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the default mode attach neither restarts tracking nor clears exposed, so both carry
        // over from onExposureChanged.
        if (!this.ignoreDetachEvent) {
            this.exposed = false;
            startExposureTracking();
        }
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach always unregisters and notifies 8, but reports only outside the default mode;
        // there, onExposureChanged(false) or focus loss does the reporting.
        stopExposureTracking();
        if (!this.ignoreDetachEvent) {
            reportExposure();
        }
    }

    @Override
    public void setChildRv(RecyclerView rv) {
        this.childRv = rv;
    }

    @Override
    public void setIgnoreDetachEvent(boolean ignore) {
        this.ignoreDetachEvent = ignore;
    }

    public void setOnVisibilityChangeListener(ExConstraintLayoutVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setViewReportBuilder(ReportItem.Builder reportItem) {
        this.viewReportBuilder = reportItem;
    }

    /**
     * Runs on every scroll in the window's view tree while tracking is on; it only sets exposed
     * and never reports.
     */
    public class ExConstraintLayoutScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public ExConstraintLayoutScrollListener() {
        }

        @Override // android.view.ViewTreeObserver.OnScrollChangedListener
        public void onScrollChanged() {
            int fullH;
            // The visible size is read from visibleRect only after getGlobalVisibleRect below has
            // refreshed it.
            if (ExConstraintLayout.this.scrollDirectionVertical) {
                // For example, a measured height of 400 needs more than 200 visible pixels: 201
                // sets exposed and 200 does not.
                fullH = ExConstraintLayout.this.exposureView.getMeasuredHeight();
            } else {
                fullH = ExConstraintLayout.this.exposureView.getMeasuredWidth();
            }
            ReportManager.getInstance();
            // More than half of the view along the scroll direction counts as exposed.
            // Once exposed is set, it stays set until a tracked attach. Because of the && order,
            // getGlobalVisibleRect runs only while the view is not yet exposed and is shown.
            if (!ExConstraintLayout.this.exposed && ExConstraintLayout.this.exposureView != null && ExConstraintLayout.this.visibleRect != null && ExConstraintLayout.this.exposureView.isShown() && ExConstraintLayout.this.exposureView.getVisibility() == 0 && ExConstraintLayout.this.exposureView.getGlobalVisibleRect(ExConstraintLayout.this.visibleRect) && (ExConstraintLayout.this.scrollDirectionVertical ? ExConstraintLayout.this.visibleRect.height() : ExConstraintLayout.this.visibleRect.width()) > fullH * 0.5f) {
                ExConstraintLayout.this.exposed = true;
            }
        }
    }
}
