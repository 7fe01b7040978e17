/*
 * Holds one shared compiled Kotlin regex matching whitespace, including newlines.
 */
package app.media.playback;

public final class Patterns2 {
    public static final kotlin.text.Regex WHITESPACE = new kotlin.text.Regex("\\s|\\n");

}
