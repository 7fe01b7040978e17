/*
 * Follows the animation of the view that replaces a changed item. Start reports the change to the
 * animator. End resets the view to alpha 1 with zero translation, dispatches change finished,
 * removes newHolder from changeAnimations and lets the animator check whether everything is done.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.pelvitix.radio.widget.NoSnapItemAnimator;

/**
 * Listener for the incoming view of a change; false in the dispatch calls marks the new holder.
 */
public class NewChangeAnimatorListener extends AnimatorListenerAdapter {


    public final NoSnapItemAnimator animator;
    public final NoSnapItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;

    public NewChangeAnimatorListener(NoSnapItemAnimator animator, NoSnapItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator1) {
        animator.dispatchChangeStarting(changeInfo.newHolder, false);
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        animation.setListener(null);
        // The reset puts the view back at rest even when the animation stopped part way, because
        // end also runs after a cancel.
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animator.dispatchChangeFinished(changeInfo.newHolder, false);
        animator.changeAnimations.remove(changeInfo.newHolder);
        animator.dispatchFinishedWhenDone();
    }
}
