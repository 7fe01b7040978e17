/*
 * Listener for one move animation in NoSnapItemAnimator. It dispatches move starting, and on end
 * it clears itself, dispatches move finished, removes the holder from moveAnimations and calls
 * dispatchFinishedWhenDone.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.widget.NoSnapItemAnimator;

public class MoveAnimatorListener extends AnimatorListenerAdapter {

    public final NoSnapItemAnimator animator;

    public final RecyclerView.ViewHolder holder;
    public final int fromX;
    public final View view1;
    public final int fromY;
    public final ViewPropertyAnimator animation;

    public MoveAnimatorListener(NoSnapItemAnimator animator, RecyclerView.ViewHolder holder, int fromX, View view1, int fromY, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.fromX = fromX;
        this.view1 = view1;
        this.fromY = fromY;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator1) {
        animator.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animator1) {
        // Cancel resets only the axes that had a starting offset; for example, fromX 0 and fromY
        // 12 reset translationY alone. The end callback still runs after a cancel and finishes the
        // bookkeeping.
        if (fromX != 0) {
            view1.setTranslationX(0);
        }
        if (fromY != 0) {
            view1.setTranslationY(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator1) {
        animation.setListener(null);
        animator.dispatchMoveFinished(holder);
        // The holder leaves moveAnimations before dispatchFinishedWhenDone, so that call no longer
        // counts this move.
        animator.moveAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
