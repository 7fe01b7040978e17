/*
 * Click handler that first notifies the fragment's listener, if one is set, through onReplyAction,
 * and then dismisses the fragment.
 */
package app.comment;

import android.view.View;

import com.pelvitix.radio.comment.RepliesFragment;

public class RepliesDismissListener implements View.OnClickListener {


    public final RepliesFragment fragment;

    public RepliesDismissListener(RepliesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RepliesFragment.RepliesListener listener = fragment.listener;
        if (listener != null) {
            listener.onReplyAction();
        }
        // Dismiss runs even when no listener is set.
        fragment.dismiss();
    }
}
