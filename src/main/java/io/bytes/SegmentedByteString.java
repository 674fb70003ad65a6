/*
 * Presents the first byteCount bytes of a Buffer as one immutable byte string by keeping
 * references to the buffer's segment arrays instead of joining them. The constructor fills
 * directory with the running byte count at the end of each segment, followed by each segment's
 * start position inside its array. getByte, rangeEquals, hashCode, toByteArray and writeTo walk
 * the arrays through directory. The text and transform methods first build a flat instance with
 * toByteString and delegate to it. segmentIndex maps a logical position to its segment by binary
 * search over the running counts.
 */
package io.bytes;

import java.util.Arrays;

public final class SegmentedByteString extends LeaveDetailsCallback {
    /**
     * Entry s is segment s's whole data array; its readable bytes start at
     * directory[segments.length + s].
     */
    public final transient byte[][] segments;

    /**
     * Segment offsets and positions.
     * {@code [0, segments.length)}: the running byte count up to the end of each segment.
     * {@code [segments.length, segments.length * 2)}: each segment's pos.
     */
    public final transient int[] directory;
    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Validates byteCount against buffer.size before any segment is walked, so both loops can
        // follow next links without leaving the requested range.
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // The walk stops once the counted bytes reach byteCount, so later segments are never
        // visited and the last one visited may be only partly used.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // An empty segment would repeat the previous running count, and segmentIndex's binary
            // search could then land on a segment with no bytes.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Copy each segment in the buffer into the segments array. Track the cumulative count in the
        // directory because it makes fast lookups possible.
        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        offset = 0;
        int segmentIndex = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // Despite sharing more bytes, only report having up to byteCount.
            directory[segmentIndex] = Math.min(offset, byteCount);
            directory[segments.length + segmentIndex] = s.pos;
            // The data array is now also referenced from here, so the segment is flagged shared.
            s.shared = true;
            segmentIndex++;
        }
    }

    @Override
    public String utf8() {
        return toByteString().utf8();
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    /**
     * Builds a flat instance from a full copy; each delegating method below pays that copy on
     * every call.
     */
    public final LeaveDetailsCallback toByteString() {
        return new LeaveDetailsCallback(toByteArray());
    }

    @Override
    public LeaveDetailsCallback toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public LeaveDetailsCallback toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override
    public int size() {
        // The last running count is the total length, because the constructor clamps it to
        // byteCount.
        return directory[segments.length - 1];
    }

    @Override
    public int hashCode() {
        // hash is a cache in which 0 means not yet computed, so content whose real hash is 0 is
        // recomputed on every call.
        int result = hash;
        if (result != 0) {
            return result;
        }

        // Equivalent to Arrays.hashCode(toByteArray()).
        result = 1;
        int segmentCount = segments.length;
        for (int s = 0, pos = 0; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentLimit = directory[segmentCount + s];
            int segmentPos = directory[s];
            // Runs from the segment's start index for (running count minus previous count) bytes:
            // with counts 5 and 10 and segment 1 starting at index 2, it reads indices 2 through
            // 6.
            for (int i = segmentLimit, limit = segmentPos - pos + segmentLimit; i < limit; i++) {
                result = 31 * result + segment[i];
            }
            pos = segmentPos;
        }
        hash = result;
        return result;
    }

    @Override
    public LeaveDetailsCallback reverse() {
        return toByteString().reverse();
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentCount = segments.length;
        for (int s = 0, pos = 0; s < segmentCount; s++) {
            int segmentOffset = directory[segmentCount + s];
            // This segment's share of the total is its running count minus pos, the previous
            // running count.
            int segmentSize = directory[s] - pos;
            System.arraycopy(segments[s], segmentOffset, result, pos, segmentSize);
            pos += segmentSize;
        }
        return result;
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        // segmentOffset is where the segment begins logically, so adding pos - segmentOffset to
        // the stored start gives the array index; with counts 5 and 10, pos 7 lies 2 bytes into
        // segment 1.
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int segmentPos = directory[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    /** Returns the index of the segment that contains the byte at {@code pos}. */
    public final int segmentIndex(int pos) {
        // Searching for pos + 1 finds the first running count above pos: with counts 5 and 10, pos
        // 4 finds 5 at index 0, while pos 5 misses 6 and ~i yields insertion point 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    @Override
    public boolean rangeEquals(int offset, LeaveDetailsCallback other,
                        int otherOffset, int byteCount) {
        // Out-of-range requests return false instead of throwing; checking otherOffset is left to
        // other's own rangeEquals.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }

        for (int s = segmentIndex(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            // Reduces to min(byteCount, directory[s] - offset), the bytes left in segment s from
            // offset onward.
            int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
            int segmentPos = directory[segments.length + s];
            if (!other.rangeEquals(otherOffset,
                    segments[s], segmentPos + (offset - segmentOffset), segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Unlike the overload above, this one bounds-checks the array side too, since it compares
        // directly through Util.arrayRangeEquals.
        if (offset < 0
                || offset > size() - byteCount
                || otherOffset < 0
                || otherOffset > other.length - byteCount) {
            return false;
        }

        for (int s = segmentIndex(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
            int segmentPos = directory[segments.length + s];
            if (!Util.arrayRangeEquals(
                    segments[s], segmentPos + (offset - segmentOffset), other, otherOffset, segmentSize)) {
                return false;
            }
            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LeaveDetailsCallback) {
            LeaveDetailsCallback that = (LeaveDetailsCallback) o;
            // With equal sizes, rangeEquals over the full length passes its range check, so false
            // can only come from differing bytes.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        }
        return false;
    }

    @Override
    public LeaveDetailsCallback range(int beginIndex, int endIndex) {
        return toByteString().range(beginIndex, endIndex);
    }

    @Override
    public void writeTo(Buffer buffer) {
        int segmentCount = segments.length;
        int pos = 0;
        for (int s = 0; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int segmentLimit = directory[s];
            int segmentSize = segmentLimit - pos;

            Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize);
            // An empty buffer gets the first new segment as a one-element circular list; later
            // ones go through push on head.prev, the current tail, in order.
            if (buffer.head == null) {
                buffer.head = segment.next = segment.prev = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = segmentLimit;
        }
        // pos ends as the last running count, so size grows by exactly size().
        buffer.size += (long) pos;
    }
}
