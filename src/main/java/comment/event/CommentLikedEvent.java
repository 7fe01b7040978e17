/*
 * Bus event carrying the comment whose like state just changed.
 */
package comment.event;

import com.pelvitix.radio.data.Comment;

import app.main.common.event.BaseEvent;

public class CommentLikedEvent extends BaseEvent{
    public Comment comment;
    public CommentLikedEvent(Comment comment){
        this.comment =comment;
    }
}
