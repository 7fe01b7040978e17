/*
 * Follows the animation of the view that leaves a changed item, using the same steps as for the
 * incoming view but on changeInfo.oldHolder. Start dispatches change starting. End resets alpha
 * and translation, dispatches change finished, removes oldHolder from changeAnimations and calls
 * dispatchFinishedWhenDone.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.pelvitix.radio.widget.NoSnapItemAnimator;

/**
 * Listener for the outgoing view of a change; true in the dispatch calls marks the old holder.
 */
public class OldChangeAnimatorListener extends AnimatorListenerAdapter {

    public final NoSnapItemAnimator animator;
    public final NoSnapItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;

    public OldChangeAnimatorListener(NoSnapItemAnimator animator, NoSnapItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator1) {
        animator.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        // The listener is detached before the reset so a later animation on the same view cannot
        // call back into this change.
        animation.setListener(null);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animator.dispatchChangeFinished(changeInfo.oldHolder, true);
        animator.changeAnimations.remove(changeInfo.oldHolder);
        animator.dispatchFinishedWhenDone();
    }
}
