/*
 * Groups a list of emojis with an int offset and length.
 */
package comment.emoji;

import java.util.List;

public class EmojiSection {
  public List<Emoji> emojis;
  public int offset;
  public int length;

}
