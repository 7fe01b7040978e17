/*
 * Answers a CommentLikedEvent by searching the replies of each top-level Comment in mergedComments
 * for the event's commentId. It copies likeCount and like onto each match and redraws the parent
 * row.
 */
package app.comment;

import android.text.TextUtils;
import android.util.Pair;

import com.pelvitix.radio.comment.CommentListFragment;
import com.pelvitix.radio.data.Comment;

import comment.event.CommentLikedEvent;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 点赞评论，修改状态
 */
public class ReplyLikeConsumer implements Consumer {

    public final CommentListFragment fragment;

    public ReplyLikeConsumer(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        CommentLikedEvent event = (CommentLikedEvent) o;
        Comment commentItem = event.comment;
        String commentId = commentItem.commentId;
        for (Pair<Integer, Object> item : fragment.mergedComments) {
            if (item.second instanceof Comment) {
                List<Comment> replies = ((Comment) item.second).replies;
                // Comments with a null replies list are skipped. The notify index is the parent's
                // position, not the reply's.
                if (replies != null) {
                    for (Comment reply : replies) {
                        if (TextUtils.equals(commentId, reply.commentId)) {
                            reply.likeCount = commentItem.likeCount;
                            reply.like = commentItem.like;
                            // Several matching replies under one parent each trigger a notify for
                            // the same row.
                            fragment.commentAdapter.notifyItemChanged(fragment.mergedComments.indexOf(item));
                        }
                    }
                }
            }
        }
    }
}
