/*
 * A row layout for a comment's replies. Tapping the reply count opens a RepliesFragment for that
 * comment, built from its id, reply count and author nickname. The comment, fragmentManager and
 * postId fields must be set before that tap, since onClick reads all three. The two CommentView
 * children and the arrow are only looked up here.
 */
package com.pelvitix.radio.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelvitix.radio.data.Comment;
import com.transsnet.more.radio.R;

public class ReplyPanel extends RelativeLayout implements View.OnClickListener {
    public TextView viewRepliesView;
    public View viewRepliesIndicator;

    public CommentView firstReplyView;
    public CommentView secondReplyView;
    public Comment comment;
    public FragmentManager fragmentManager;
    public String postId;

    public ReplyPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.panel_reply_item, this);
        viewRepliesView = findViewById(R.id.reply_count);
        viewRepliesView.setOnClickListener(this);
        firstReplyView = findViewById(R.id.comment_view1);
        secondReplyView = findViewById(R.id.comment_view2);
        viewRepliesIndicator = findViewById(R.id.arrow);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.reply_count){
            // Adapter position 0 and showComment false are fixed. The comment's nickname becomes
            // the name the reply input addresses.
            RepliesFragment repliesFragment = RepliesFragment.newInstance(0, postId, comment.commentId, comment.replyCnt, false, comment.replyerNickName);
            repliesFragment.show(fragmentManager, null);
        }
    }
}
