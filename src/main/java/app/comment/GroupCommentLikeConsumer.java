/*
 * Copies like state into a CommentGroupFragment: for each Comment in its items list whose
 * commentId equals the event comment's id, it copies likeCount and like and tells the adapter that
 * row changed.
 */
package app.comment;

import android.text.TextUtils;
import android.util.Pair;

import com.pelvitix.radio.comment.CommentGroupFragment;
import com.pelvitix.radio.data.Comment;

import comment.event.CommentUpdateEvent;

import io.reactivex.functions.Consumer;

public class GroupCommentLikeConsumer implements Consumer {

    public final CommentGroupFragment fragment;

    public GroupCommentLikeConsumer(CommentGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        CommentUpdateEvent event = (CommentUpdateEvent) o;
        Comment commentItem = event.comment;
        String commentId = commentItem.commentId;
        // Entries whose second value is not a Comment are skipped. Each matching entry gets its
        // own notify, at the index indexOf returns for it.
        for (Pair<Integer, Object> item : fragment.items) {
            if (item.second instanceof Comment) {
                Comment comment = (Comment) item.second;
                if (TextUtils.equals(commentId, comment.commentId)) {
                    comment.likeCount = commentItem.likeCount;
                    comment.like = commentItem.like;
                    fragment.commentAdapter.notifyItemChanged(fragment.items.indexOf(item));
                }
            }
        }
    }
}
