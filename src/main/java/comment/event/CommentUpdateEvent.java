/*
 * Bus event carrying a comment whose fields changed, so lists can refresh it.
 */
package comment.event;

import com.pelvitix.radio.data.Comment;

import app.main.common.event.BaseEvent;

public class CommentUpdateEvent extends BaseEvent{

    public final Comment comment;// 更新了评论

    public CommentUpdateEvent(Comment comment) {
        this.comment = comment;
    }

}
