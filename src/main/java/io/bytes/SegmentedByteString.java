package io.bytes;

import java.util.Arrays;

/**
 * A ByteString that keeps references to the segments of a {@link Buffer} instead of
 * copying their data. The segments are marked as shared with the buffer.
 * <p>
 * The segment arrays are held in {@code segments}. For each segment, {@code directory}
 * records where the segment's data ends within this byte string and where it starts
 * within its own array.
 */
public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;

    /**
     * Holds the index side-table. The first half is the end offset of each segment
     * within this byte string. The second half is the start position of each segment's
     * data in its own array.
     */
    public final transient int[] directory;

    /**
     * Two passes over the buffer: the first counts segments to size the arrays, the second fills
     * them. Throws if byteCount exceeds buffer.size.
     */
    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // Stops once byteCount bytes are covered, so segments after that point are not referenced.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // Every referenced segment must hold at least one byte, so no two end offsets in the
            // directory are equal.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // The last segment may hold more bytes than this byte string uses.
            directory[segmentCount] = Math.min(offset, byteCount);
            directory[segments.length + segmentCount] = s.pos;
            // The arrays are now read by this byte string too, so each segment is flagged shared.
            s.shared = true;
            segmentCount++;
        }
    }

    @Override
    public String utf8() {
        // Each of these methods copies every segment into one new array on every call. The copy is
        // not cached.
        return toByteString().utf8();
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public byte getByte(int pos) {
        // The last end offset is the size, so this rejects any pos outside 0 to size - 1.
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);

        int segment = segment(pos);
        // With directory [8, 12, 0, 3], pos 10 is in segment 1 at array index 10 - 8 + 3 = 5.
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentOffset = 0;
        // Each segment adds its end offset minus the previous end offset in bytes.
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(
                    segments[s], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset
            );
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }

    @Override
    public byte[] internalArray() {
        return toByteArray();
    }

    @Override
    public void write(Buffer buffer) {
        int segmentOffset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];

            // The limit is the start position plus this segment's byte count, so only bytes of
            // this string are exposed.
            Segment segment = new Segment(
                    segments[s], segmentPos, segmentPos + nextSegmentOffset - segmentOffset,
                    true, false
            );
            // An empty buffer gets a one-element circular list. Otherwise the segment is pushed
            // onto head.prev, the last segment.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }

            segmentOffset = nextSegmentOffset;
        }
        // After the loop, segmentOffset equals size(), so the buffer grows by the whole string.
        buffer.size += segmentOffset;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range request returns false rather than throwing.
        if (offset < 0 || offset > size() - byteCount) return false;

        int segmentIndex = segment(offset);
        while (byteCount > 0) {
            int segmentOffset = (segmentIndex == 0) ? 0 : directory[segmentIndex - 1];
            int segmentSize = directory[segmentIndex] - segmentOffset;
            int segmentPos = directory[segments.length + segmentIndex];

            // The step ends at whichever comes first, this segment's end or the remaining count.
            // With ends [8, 12], offset 6 and byteCount 5, the steps are 2 and then 3.
            int stepSize = Math.min(byteCount, (segmentOffset + segmentSize) - offset);
            if (!other.rangeEquals(otherOffset, segments[segmentIndex],
                    segmentPos + (offset - segmentOffset), stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segmentIndex++;
        }

        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Unlike the ByteString overload, this also bounds-checks the other array before
        // comparing.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int segmentIndex = segment(offset);
        while (byteCount > 0) {
            int segmentOffset = (segmentIndex == 0) ? 0 : directory[segmentIndex - 1];
            int segmentSize = directory[segmentIndex] - segmentOffset;
            int segmentPos = directory[segments.length + segmentIndex];

            int stepSize = Math.min(byteCount, (segmentOffset + segmentSize) - offset);
            if (!Util.arrayRangeEquals(segments[segmentIndex], segmentPos + (offset - segmentOffset),
                    other, otherOffset, stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
            segmentIndex++;
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ByteString) {
            ByteString other = (ByteString) o;
            // Comparing sizes first makes the full-length rangeEquals a test of whole equality.
            if (other.size() == size() && rangeEquals(0, other, 0, size())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so contents that really hash to 0 are rehashed on every call.
        int result = this.hashCode;
        if (result != 0) return result;

        // Hash the bytes of every segment in order; the result is cached.
        result = 1;
        int segmentOffset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int end = nextSegmentOffset - segmentOffset + segmentPos;
            for (int i = segmentPos; i < end; i++) {
                // The hash depends only on the bytes in order, not on how they are split across
                // segments.
                result = result * 31 + segment[i];
            }
            segmentOffset = nextSegmentOffset;
        }
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    /**
     * Returns the index of the segment that contains the byte at {@code pos}.
     */
    public final int segment(int pos) {
        // Searching for pos + 1 finds the first end offset above pos. With ends [8, 12], pos 7
        // finds 8 at index 0. Pos 8 misses 9, and ~i gives segment 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * segments and directory are transient, so serialization writes a flat ByteString in their
     * place.
     */
    private Object writeReplace() {
        return toByteString();
    }
}
