/*
 * Static helpers for byte handling: comparing array ranges, checking an offset and count against a
 * size, rethrowing checked throwables unchecked, and swapping byte order.
 */
package io.bytes;

import java.nio.charset.Charset;

public final class Util {
    /**
     * No bounds checks here; a byteCount of zero or less returns true.
     */
    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values gives a negative result if either is negative, and size - offset <
        // byteCount avoids overflowing offset + byteCount; size 10, offset 8, count 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount)
            );
        }
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Throws {@code t} without the compiler requiring it to be declared.
     */
    public static void sneakyRethrow(Throwable t) {
        // T is inferred as Error, so no checked exception needs declaring; the erased cast
        // rethrows t unchanged.
        Util.<Error>sneakyThrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Reverses the bytes in an integer.
     */
    public static int reverseBytesInt(int i) {
        // 0x11223344 becomes 0x44332211; >>> keeps the sign bit from spreading into the result.
        return (i & 0xff) << 24
                | (i & 0xff00) << 8
                | (i & 0xff0000) >>> 8
                | (i & 0xff000000) >>> 24;
    }

    /**
     * Reverses the bytes in a short.
     */
    public static short reverseBytesShort(short s) {
        int i = s & 0xffff;
        return (short) ((i & 0xff) << 8
                | (i & 0xff00) >>> 8);
    }
}
