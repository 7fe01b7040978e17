/*
 * Base for comment list entries: a free tag plus a numeric getType.
 */
package app.comment;

public abstract class CommentItem {

    public String tag;

    public abstract int getType();
}
