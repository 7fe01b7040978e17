/*
 * Copies the like state from each CommentUpdateEvent onto every Comment in the fragment's
 * mergedComments with the same commentId, then asks the adapter to redraw that row.
 */
package app.comment;

import android.text.TextUtils;
import android.util.Pair;

import com.pelvitix.radio.comment.CommentListFragment;
import com.pelvitix.radio.data.Comment;

import comment.event.CommentUpdateEvent;

import io.reactivex.functions.Consumer;

/**
 * 点赞评论，修改状态
 */
public class CommentLikeConsumer implements Consumer {

    public final CommentListFragment fragment;

    public CommentLikeConsumer(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        CommentUpdateEvent event = (CommentUpdateEvent) o;
        Comment commentItem = event.comment;
        String commentId = commentItem.commentId;
        // TextUtils.equals matches two null ids as equal, and entries that are not Comments are
        // skipped. Each match gets its own notifyItemChanged, at the first position indexOf finds
        // for that pair.
        for (Pair<Integer, Object> item : fragment.mergedComments) {
            if (item.second instanceof Comment) {
                Comment comment = (Comment) item.second;
                if (TextUtils.equals(commentId, comment.commentId)) {
                    comment.likeCount = commentItem.likeCount;
                    comment.like = commentItem.like;
                    fragment.commentAdapter.notifyItemChanged(fragment.mergedComments.indexOf(item));
                }
            }
        }
    }
}
