/*
 * Listener for one add animation in NoSnapItemAnimator. It dispatches add starting and sets alpha
 * back to 1 on cancel. On end it detaches itself, dispatches add finished, removes the holder from
 * addAnimations and lets the animator check whether all animations are done.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.widget.NoSnapItemAnimator;

public class AddAnimatorListener extends AnimatorListenerAdapter {

    public final NoSnapItemAnimator animator;

    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public AddAnimatorListener(NoSnapItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator1) {
        animator.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animator1) {
        view.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        // The listener is cleared first so it does not fire again when the view's
        // ViewPropertyAnimator is used for a later animation.
        animation.setListener(null);
        animator.dispatchAddFinished(holder);
        animator.addAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
