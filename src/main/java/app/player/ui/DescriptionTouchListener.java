/*
 * Touch listener that treats a tap on the description as a request to hide it: a lift that ends a
 * tap fades descContainer out and shows group2. isExpanded tracks whether the current gesture
 * still counts as a tap, and downY holds where it began.
 */
package app.player.ui;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.pelvitix.radio.data.AudioCommon;
import com.pelvitix.radio.databinding.ActivityRadioDetailBinding;
import com.pelvitix.radio.fragments.RadioPlayingActivity;

public final class DescriptionTouchListener implements View.OnTouchListener {
    public final ActivityRadioDetailBinding binding;
    public final AudioCommon common;
    public float downY;
    public boolean isExpanded;
    public final RadioPlayingActivity activity;

    public DescriptionTouchListener(ActivityRadioDetailBinding activityRadioDetailBinding, RadioPlayingActivity radioPlayingActivity, AudioCommon audioCommon) {
        this.binding = activityRadioDetailBinding;
        this.activity = radioPlayingActivity;
        this.common = audioCommon;
        // Starts true, and each ACTION_DOWN sets it true again, so every gesture begins as a tap
        // candidate.
        this.isExpanded = true;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            this.isExpanded = true;
            this.downY = motionEvent.getY();
            // The down event is not consumed, so other handling still receives the gesture.
            return false;
        } else if (action == null || action.intValue() != MotionEvent.ACTION_MOVE) {
            if (action != null && action.intValue() == MotionEvent.ACTION_UP && this.isExpanded) {
                // Below API 21 the views switch at once, without a fade.
                if (Build.VERSION.SDK_INT >= 21) {
                    ConstraintLayout constraintLayout = RadioPlayingActivity.bindingOf(this.activity).constraintLayout;
                    Transition fade = new Fade();
                    fade.setDuration(240);
                    // The delayed transition must begin before the visibility changes so that they
                    // are animated as a 240 ms fade.
                    TransitionManager.beginDelayedTransition(constraintLayout, fade);
                }
                this.binding.descContainer.setVisibility(View.GONE);
                this.binding.group2.setVisibility(View.VISIBLE);
                // Only this tap-ending lift is consumed.
                return true;
            }
            return false;
        } else {
            // The gesture only counts as a tap while the finger stays near where it went down.
            if (this.isExpanded) {
                boolean stillTap = false;
                // The threshold is in event pixels: a down at y 100 and a move to 115 (a gap of
                // 15) stays a tap, while a move to 125 (25) cancels it, and it stays cancelled
                // until the next down.
                if (Math.abs(motionEvent.getY() - this.downY) < 20) {
                    stillTap = true;
                }
                this.isExpanded = stillTap;
            }
            return false;
        }
    }
}
