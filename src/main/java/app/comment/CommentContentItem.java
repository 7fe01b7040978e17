/*
 * Comment list entry that wraps one Comment; getType reports 3.
 */
package app.comment;

import com.pelvitix.radio.data.Comment;

public class CommentContentItem extends CommentItem {

    public Comment comment;

    @Override
    public int getType() {
        return 3;
    }
}
