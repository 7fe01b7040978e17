/*
 * When a CommentDeletedEvent arrives, reloads the fragment's comments through loadComments(true).
 */
package app.comment;

import com.pelvitix.radio.comment.CommentListFragment;

import comment.event.CommentDeletedEvent;

import io.reactivex.functions.Consumer;

/**
 * 评论删除成功，触发刷新
 */
public class CommentListRefreshConsumer implements Consumer {

    public final CommentListFragment fragment;

    public CommentListRefreshConsumer(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast throws ClassCastException for any other event type. The event's contents are
        // not read.
        CommentDeletedEvent event = (CommentDeletedEvent) o;
        fragment.loadComments(true);
    }
}
