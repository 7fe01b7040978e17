package com.pelvitix.radio.widget;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import app.ui.anim.AddAnimatorListener;
import app.ui.anim.MoveAnimatorListener;
import app.ui.anim.NewChangeAnimatorListener;
import app.ui.anim.OldChangeAnimatorListener;
import app.ui.anim.RemoveAnimatorListener;

/**
 * Item animator that runs removes, moves, changes and adds of one layout pass together instead of
 * one phase after the other, so rows glide to their new place rather than snapping there after a
 * delay. Removed rows fade out, added rows fade in, changed rows cross-fade. The running holders of
 * each kind are kept in addAnimations, moveAnimations, changeAnimations and removeAnimations; the
 * listeners in app.ui.anim take a holder out when its animation ends and call
 * dispatchFinishedWhenDone.
 */
public class NoSnapItemAnimator extends SimpleItemAnimator {

    public static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                   int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();

    public final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
    public final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setAlpha(0);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        View oldView = oldHolder.itemView;
        float translationX = oldView.getTranslationX();
        float translationY = oldView.getTranslationY();
        float alpha = oldView.getAlpha();
        endAnimation(oldHolder);
        oldView.setTranslationX(translationX);
        oldView.setTranslationY(translationY);
        oldView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            newHolder.itemView.setTranslationX(-(int) (toX - fromX - translationX));
            newHolder.itemView.setTranslationY(-(int) (toY - fromY - translationY));
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            removeAnimations.add(holder);
            animation.setDuration(getRemoveDuration()).alpha(0)
                    .setListener(new RemoveAnimatorListener(this, holder, animation, view)).start();
        }
        pendingRemovals.clear();
        for (MoveInfo move : pendingMoves) {
            View view = move.holder.itemView;
            int deltaX = move.toX - move.fromX;
            int deltaY = move.toY - move.fromY;
            ViewPropertyAnimator animation = view.animate();
            if (deltaX != 0) {
                animation.translationX(0);
            }
            if (deltaY != 0) {
                animation.translationY(0);
            }
            moveAnimations.add(move.holder);
            animation.setDuration(getMoveDuration())
                    .setListener(new MoveAnimatorListener(this, move.holder, deltaX, view, deltaY, animation)).start();
        }
        pendingMoves.clear();
        for (ChangeInfo change : pendingChanges) {
            if (change.oldHolder != null) {
                View view = change.oldHolder.itemView;
                ViewPropertyAnimator animation = view.animate().setDuration(getChangeDuration());
                changeAnimations.add(change.oldHolder);
                animation.translationX(change.toX - change.fromX).translationY(change.toY - change.fromY).alpha(0)
                        .setListener(new OldChangeAnimatorListener(this, change, animation, view)).start();
            }
            if (change.newHolder != null) {
                View view = change.newHolder.itemView;
                ViewPropertyAnimator animation = view.animate();
                changeAnimations.add(change.newHolder);
                animation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                        .setListener(new NewChangeAnimatorListener(this, change, animation, view)).start();
            }
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            addAnimations.add(holder);
            animation.alpha(1).setDuration(getAddDuration())
                    .setListener(new AddAnimatorListener(this, holder, view, animation)).start();
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancelling ends a running animation; its listener does the bookkeeping.
        view.animate().cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = pendingChanges.get(i);
            endPendingChange(change, holder);
            if (change.oldHolder == null && change.newHolder == null) {
                pendingChanges.remove(i);
            }
        }
        if (pendingRemovals.remove(holder)) {
            view.setAlpha(1);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            view.setAlpha(1);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    private void endPendingChange(ChangeInfo change, RecyclerView.ViewHolder holder) {
        boolean oldItem;
        if (change.newHolder == holder) {
            change.newHolder = null;
            oldItem = false;
        } else if (change.oldHolder == holder) {
            change.oldHolder = null;
            oldItem = true;
        } else {
            return;
        }
        holder.itemView.setAlpha(1);
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        dispatchChangeFinished(holder, oldItem);
    }

    @Override
    public void endAnimations() {
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            if (change.oldHolder != null) {
                endAnimation(change.oldHolder);
            }
            if (change.newHolder != null) {
                endAnimation(change.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(changeAnimations);
        cancelAll(addAnimations);
        dispatchAnimationsFinished();
    }

    private static void cancelAll(List<RecyclerView.ViewHolder> holders) {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(holders)) {
            holder.itemView.animate().cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !removeAnimations.isEmpty() || !moveAnimations.isEmpty()
                || !changeAnimations.isEmpty() || !addAnimations.isEmpty();
    }

    /**
     * Tells RecyclerView that all animations are over once nothing is pending or running.
     */
    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
