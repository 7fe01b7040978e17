package app.support.text.util;

/**
 * StringBuilder helpers. capacityWith adds a string's length to a capacity, so nested calls give
 * the exact length of a message before concat builds it.
 */
public class StringHelper {

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return startBuilder(start);
    }

    /** The length of value plus extra, as a string. */
    public static String capacityWith(String value, int extra) {
        return String.valueOf(String.valueOf(value).length() + extra);
    }

    public static String capacityWith(String value, String capacity) {
        return capacityWith(value, Integer.parseInt(capacity));
    }

    /** The three parts joined, in a builder sized by capacity. */
    public static String concat(String capacity, String first, String second, String third) {
        return new StringBuilder(Integer.parseInt(capacity)).append(first).append(second).append(third).toString();
    }
}
