/*
 * Wraps one emoji as its UTF-16 string. Equality and hashing use only that string.
 */
package comment.emoji;

import java.io.Serializable;

public class Emoji implements Serializable {
  public static final long serialVersionUID = 1L;

  public String value;

  public static Emoji fromChar(char ch) {
    Emoji e = new Emoji();
    e.value = Character.toString(ch);
    return e;
  }

  public static Emoji fromCodePoint(int codePoint) {
    Emoji e = new Emoji();
    // A code point up to U+FFFF fits in one char. A larger one, such as 0x1F604, becomes a
    // two-char surrogate pair.
    e.value = Character.charCount(codePoint) == 1 ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint));
    return e;
  }

  @Override public boolean equals(Object obj) {
    return obj instanceof Emoji && value.equals(((Emoji) obj).value);
  }

  @Override public int hashCode() {
    return value.hashCode();
  }
}
