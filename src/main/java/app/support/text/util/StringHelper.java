package app.support.text.util;

/**
 * StringBuilder helpers: a builder that starts with the given string.
 */
public class StringHelper {

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return startBuilder(start);
    }
}
