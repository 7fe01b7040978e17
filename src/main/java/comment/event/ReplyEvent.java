/*
 * Bus event type for a reply; it holds no fields.
 */
package comment.event;

import app.main.common.event.BaseEvent;

public class ReplyEvent extends BaseEvent{
    public ReplyEvent(String postId, int commentCount) {

    }
}
