/*
 * A page of emoji sections, with page index and page count.
 */
package comment.emoji;

import java.util.List;

public class EmojiPage {
    public int pageIndex;
    public int pageCount;
    public List<EmojiSection> sections;
}
