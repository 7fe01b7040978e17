/*
 * Wraps one RepliesFragment so that its comment input opens only when run is called, on whatever
 * thread calls it.
 */
package app.comment;

import com.pelvitix.radio.comment.RepliesFragment;

/**
 * Posted task that calls openCommentInput on the fragment.
 */
public class RepliesRefreshRunnable implements Runnable {

    public final RepliesFragment fragment;

    public RepliesRefreshRunnable(RepliesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RepliesFragment.openCommentInput(fragment);
    }
}
