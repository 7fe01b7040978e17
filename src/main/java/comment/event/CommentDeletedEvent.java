/*
 * Bus event marking a comment deletion; it carries no data.
 */
package comment.event;

import app.main.common.event.BaseEvent;

public class CommentDeletedEvent extends BaseEvent{
}
