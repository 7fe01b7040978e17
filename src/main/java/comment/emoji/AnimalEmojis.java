/*
 * Another fixed emoji set, kept as a static array in the order written. Entries given as
 * hexadecimal code points above U+FFFF go through Emoji.fromCodePoint. The five char literals at
 * the end fit in a single char, so they use Emoji.fromChar.
 */
package comment.emoji;

public class AnimalEmojis {

  /**
   * fromChar takes one 16-bit char, so it can only hold values up to U+FFFF.
   */
  public static final Emoji[] emojis = {

      Emoji.fromCodePoint(0x1F436), Emoji.fromCodePoint(0x1F43A), Emoji.fromCodePoint(0x1F431),
      Emoji.fromCodePoint(0x1F42D), Emoji.fromCodePoint(0x1F439), Emoji.fromCodePoint(0x1F430),
      Emoji.fromCodePoint(0x1F438), Emoji.fromCodePoint(0x1F42F), Emoji.fromCodePoint(0x1F428),
      Emoji.fromCodePoint(0x1F43B), Emoji.fromCodePoint(0x1F437), Emoji.fromCodePoint(0x1F43D),
      Emoji.fromCodePoint(0x1F42E), Emoji.fromCodePoint(0x1F435), Emoji.fromCodePoint(0x1F412),
      Emoji.fromCodePoint(0x1F434), Emoji.fromCodePoint(0x1F411), Emoji.fromCodePoint(0x1F418),
      Emoji.fromCodePoint(0x1F43C), Emoji.fromCodePoint(0x1F426), Emoji.fromCodePoint(0x1F414),
      Emoji.fromCodePoint(0x1F41E), Emoji.fromCodePoint(0x1F419), Emoji.fromCodePoint(0x1F420),
      Emoji.fromCodePoint(0x1F433), Emoji.fromCodePoint(0x1F404), Emoji.fromCodePoint(0x1F40F),
      Emoji.fromCodePoint(0x1F407), Emoji.fromCodePoint(0x1F40E), Emoji.fromCodePoint(0x1F415),
      Emoji.fromCodePoint(0x1F416), Emoji.fromCodePoint(0x1F408), Emoji.fromCodePoint(0x1F43E),
      Emoji.fromCodePoint(0x1F340), Emoji.fromChar('\u2600'), Emoji.fromChar('\u26C5'),
      Emoji.fromChar('\u2601'), Emoji.fromChar('\u2614'), Emoji.fromChar('\u26C4')
  };
}
