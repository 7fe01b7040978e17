/*
 * Listener for one remove animation in NoSnapItemAnimator. Start dispatches remove starting. End
 * clears the listener, sets alpha back to 1 for the view's next use, dispatches remove finished,
 * removes the holder from removeAnimations and calls dispatchFinishedWhenDone.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.widget.NoSnapItemAnimator;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {

    public final NoSnapItemAnimator animator;

    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimatorListener(NoSnapItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator1) {
        animator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        animation.setListener(null);
        view.setAlpha(1);
        animator.dispatchRemoveFinished(holder);
        // The holder is removed before dispatchFinishedWhenDone so that call sees the list without
        // this animation.
        animator.removeAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
