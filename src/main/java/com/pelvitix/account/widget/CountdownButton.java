/*
 * Wraps a ProgressButtonStroke inflated from a layout and turns it into a resend-code countdown.
 * It ticks once per second through postDelayed, with the view itself as the Runnable. Removing
 * pending callbacks on detach stops ticks after the view leaves the window.
 */
package com.pelvitix.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewId;
import app.format.StringFormatter;

public class CountdownButton extends LinearLayout implements Runnable {

    public ProgressButtonStroke button;
    public int secondsLeft;

    public CountdownButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.inflate(getContext(), LayoutRes.resend_button, this);
        button = findViewById(ViewId.countdown);
    }

    public void startCountdown(int seconds) {

        // A zero count starts no timer; it only clears loading and re-enables the button.
        if (seconds == 0) {
            button.setLoading(false);
            button.setEnabled(true);
            return;
        }
        String text = StringFormatter.formatString(getContext(), StringIds.countdown, seconds);
        button.setText(text);
        button.setEnabled(false);

        secondsLeft = seconds;
        // The first tick comes one second later. For startCountdown(3) the button shows 3, then 2,
        // then 1, and then the resend text with the button enabled.
        button.postDelayed(this, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        button.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The count drops before it is checked, so reaching zero shows the resend label and ends
        // the ticking without posting again.
        if (--secondsLeft == 0) {
            button.setText(getResources().getString(StringIds.resend_code));
            button.setEnabled(true);
            return;
        }
        String text = StringFormatter.formatString(getContext(), StringIds.countdown, secondsLeft);
        button.setText(text);
        button.postDelayed(this, 1000);
    }

    public void setText(@StringRes int resId) {
        button.setText(resId);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Clicks go to the inner button, not to this layout.
        button.setOnClickListener(l);
    }
}
