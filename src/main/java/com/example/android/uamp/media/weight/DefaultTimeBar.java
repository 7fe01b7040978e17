package com.example.android.uamp.media.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ui.TimeBar;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Seek bar of the player screens: a track with the buffered and the played part and a thumb.
 * Dragging the thumb reports onScrubStart / onScrubMove / onScrubStop to the listeners; while
 * scrubbing is true the owner ignores incoming positions.
 */
public class DefaultTimeBar extends View implements TimeBar {

    public final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    public boolean scrubbing;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private long position;
    private long bufferedPosition;
    private long duration;
    private long scrubPosition;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0x33FFFFFF);
        bufferedPaint.setColor(0x66FFFFFF);
        playedPaint.setColor(Color.WHITE);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    // The bar moves by touch only and shows no ad markers, so key increments and ad groups are ignored.
    @Override
    public void setKeyTimeIncrement(long time) {
    }

    @Override
    public void setKeyCountIncrement(int count) {
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        if (scrubbing && duration <= 0) {
            stopScrubbing(true);
        }
        invalidate();
    }

    @Override
    public long getPreferredUpdateDelay() {
        // One update per pixel of track, at least every 50 ms and at most every second.
        int width = (int) (getWidth() - getPaddingLeft() - getPaddingRight() - 12 * density);
        if (width <= 0 || duration <= 0) {
            return Long.MAX_VALUE;
        }
        return Math.max(50, Math.min(1000, duration / width));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (scrubbing && !enabled) {
            stopScrubbing(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (26 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private float trackLeft() {
        return getPaddingLeft() + 6 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 6 * density;
    }

    private float xOf(long time) {
        if (duration <= 0) {
            return trackLeft();
        }
        float fraction = Math.max(0, Math.min(1, (float) time / duration));
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private long timeAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0 || duration <= 0) {
            return 0;
        }
        float fraction = Math.max(0, Math.min(1, (x - trackLeft()) / width));
        return (long) (fraction * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = 2 * density;
        float left = trackLeft();
        canvas.drawRect(left, centerY - half, trackRight(), centerY + half, trackPaint);
        if (duration <= 0) {
            return;
        }
        long shown = scrubbing ? scrubPosition : position;
        canvas.drawRect(left, centerY - half, xOf(bufferedPosition), centerY + half, bufferedPaint);
        canvas.drawRect(left, centerY - half, xOf(shown), centerY + half, playedPaint);
        if (isEnabled()) {
            canvas.drawCircle(xOf(shown), centerY, (scrubbing ? 8 : 6) * density, playedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                startScrubbing(timeAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    updateScrubbing(timeAt(event.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    scrubPosition = timeAt(event.getX());
                    stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
        }
        return false;
    }

    private void startScrubbing(long time) {
        scrubbing = true;
        scrubPosition = time;
        setPressed(true);
        for (OnScrubListener listener : listeners) {
            listener.onScrubStart(this, time);
        }
        invalidate();
    }

    private void updateScrubbing(long time) {
        if (scrubPosition == time) {
            return;
        }
        scrubPosition = time;
        for (OnScrubListener listener : listeners) {
            listener.onScrubMove(this, time);
        }
        invalidate();
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
        invalidate();
    }
}
