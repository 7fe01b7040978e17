// Stand-in for the unserved SmartRefreshLayout library: a layout around one content view. When
// the content cannot scroll further towards its end, dragging on pulls the content (scaled by
// the drag rate); released past the footer height it stays there and the OnLoadMoreListener
// is called until finishLoadMore(). This stand-in draws no footer and does no over-scroll bounce.
package com.scwang.smart.refresh.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Pull along x instead of y. */
    protected boolean horizontal;

    private final int touchSlop;
    private float footerHeight;
    private float dragRate = 0.5f;
    private boolean enableLoadMore;
    private boolean enableOverScrollBounce = true;
    private OnLoadMoreListener onLoadMoreListener;

    private float downPosition;
    private float dragStart;
    private boolean dragging;
    private boolean loading;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerHeight = 60 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The footer height in dp; a pull must pass it to load more.
     */
    public RefreshLayout setFooterHeight(float heightDp) {
        footerHeight = heightDp * getResources().getDisplayMetrics().density;
        return this;
    }

    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Kept only: this stand-in never bounces.
     */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    /**
     * Also turns load-more on.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        dragging = false;
        moveContent(0, true);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPosition = position(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!loading && canPull() && downPosition - position(ev) > touchSlop) {
                    dragging = true;
                    dragStart = position(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.min(0f, position(ev) - dragStart) * dragRate, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-offset >= footerHeight && onLoadMoreListener != null) {
                    loading = true;
                    moveContent(-footerHeight, true);
                    onLoadMoreListener.onLoadMore(this);
                } else {
                    moveContent(0, true);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (!enableLoadMore || onLoadMoreListener == null || content == null) {
            return false;
        }
        return horizontal ? !content.canScrollHorizontally(1) : !content.canScrollVertically(1);
    }

    private float position(MotionEvent ev) {
        return horizontal ? ev.getX() : ev.getY();
    }

    private void moveContent(float to, boolean animate) {
        offset = to;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return;
        }
        if (animate) {
            if (horizontal) {
                content.animate().translationX(to).setDuration(250).start();
            } else {
                content.animate().translationY(to).setDuration(250).start();
            }
        } else if (horizontal) {
            content.setTranslationX(to);
        } else {
            content.setTranslationY(to);
        }
    }
}
