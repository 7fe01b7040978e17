/*
 * Hosts a RepliesFragment for one comment. It reads the post id, the comment id, the total reply
 * count (0 when absent) and the show-comment flag (false when absent) from the intent.
 */
package com.pelvitix.radio.comment;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvitix.common.base.BaseActivity;

public class RepliesActivity extends BaseActivity {

    public String postId;
    public String commentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getStringExtra("key_post_id");
        commentId = getIntent().getStringExtra("key_comment_id");
        int totalReply = getIntent().getIntExtra("key_total_reply", 0);
        boolean showComment = getIntent().getBooleanExtra("key_show_comment", false);
        Handler handler = new Handler();
        // The transaction is posted to the main thread's queue, so it runs after onCreate returns.
        // If a fragment tagged "replies_activity" already exists, such as one restored after
        // recreation, it is shown instead of adding a second one.
        handler.post(() -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("replies_activity");
            if (fragment == null) {
                RepliesFragment repliesFragment = RepliesFragment.newInstance(0,
                        postId, commentId, totalReply, showComment, "repliesActivity");
                // The fragment is added with no container view id, under the tag looked up above.
                transaction.add(repliesFragment, "replies_activity");
            } else {
                transaction.show(fragment);
            }
            // commitAllowingStateLoss lets the commit go through even after state was saved, at
            // the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        });
    }
}
