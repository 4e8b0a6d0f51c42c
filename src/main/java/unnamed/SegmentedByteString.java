/*
 * Byte sequence that reads the first byteCount bytes of a ReadBuffer in place, keeping references
 * to each segment's data array instead of copying them, and marks those segments shared. directory
 * holds two entries per segment: its cumulative end offset in the sequence and its start position
 * inside its array. segmentIndex searches the first half to map a sequence position to a segment.
 * Byte access, comparison, hashing, flattening and writing work segment by segment through this
 * table. The encoding and text operations first build a flat ByteSequence copy.
 */
package unnamed;

import java.util.Arrays;

public final class SegmentedByteString extends ByteSequence {
    public final transient byte[][] segments;
    // first half: cumulative end offsets; second half: start position inside each segment's data
    public final transient int[] directory;

    public SegmentedByteString(ReadBuffer buffer, int byteCount) {
        super(null);
        // Throws unless byteCount lies within the buffer's size.
        ByteArrays.checkOffsetAndCount(buffer.size, 0L, byteCount);
        BufferSegment s = buffer.head;
        int segmentCount = 0;
        int pos = 0;
        int limit;
        // The first pass only counts the segments needed to reach byteCount, so both arrays can be
        // sized exactly; an empty segment stops it with an AssertionError.
        while (pos < byteCount) {
            limit = s.limit;
            int start = s.pos;
            if(limit == start) throw new AssertionError("s.limit == s.pos");

            pos += limit - start;
            ++segmentCount;
            s = s.next;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        s = buffer.head;
        int index = 0;

        // The second pass fills both halves of directory. For two segments holding 5 bytes from
        // pos 0 and 8 bytes from pos 3, with byteCount 10, directory becomes [5, 10, 0, 3], the
        // second end 13 being clamped to 10.
        for (pos = 0; pos < byteCount; s = s.next) {
            this.segments[index] = s.data;
            pos += s.limit - s.pos;
            if(pos > byteCount) pos = byteCount;
            this.directory[index] = pos;
            this.directory[this.segments.length + index] = s.pos;
            // Records that the segment's data array is now also referenced from this object.
            s.shared = true;
            ++index;
        }

    }

    /**
     * Java serialization hook: segments and directory are transient, so the instance is written as
     * a flat ByteSequence copy.
     */
    private Object writeReplace() {
        ByteSequence byteString = this.toByteString();
        return byteString;
    }

    @Override
    public void write(ReadBuffer buffer) {
        int s = 0;
        int segmentCount = this.segments.length;

        for(int index = 0; index < segmentCount; ++index) {
            int segmentPos = this.directory[segmentCount + index];
            int nextSegmentOffset = this.directory[index];
            // Each new BufferSegment wraps the same data array. It spans from the segment's start
            // for that segment's length, which is its cumulative end minus the previous one.
            BufferSegment segment = new BufferSegment(this.segments[index], segmentPos, segmentPos + nextSegmentOffset - s, true, false);
            // Segments form a circular list: the first points to itself, and later ones are pushed
            // after head.prev, the current tail.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }

            s = nextSegmentOffset;
        }

        // After the loop, s holds the last cumulative end, which is the total length appended.
        buffer.size += (long)s;
    }

    public final int segmentIndex(int pos) {
        // Searches the cumulative ends for pos + 1. With ends [5, 10], pos 4 finds 5 at index 0;
        // pos 5 misses 6, and its insertion point 1 comes back through ~i, so byte 5 starts
        // segment 1.
        int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public final ByteSequence toByteString() {
        return new ByteSequence(this.toByteArray());
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if(other instanceof ByteSequence) {
            ByteSequence byteString = (ByteSequence)other;
            return byteString.size() == this.size() && this.rangeEquals(0, byteString, 0, this.size());
        } else {
            return false;
        }
    }

    /**
     * base64, hex, toString, substring, toAsciiLowercase and utf8 each copy the whole sequence
     * through toByteString before delegating.
     */
    @Override
    public String base64() {
        return this.toByteString().base64();
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a sequence whose hash really is 0 is rehashed on every
        // call.
        int result = this.cachedHashCode;
        if(result != 0) {
            return result;
        } else {
            byte[][] segments = this.segments;
            int s = segments.length;
            int segmentPos = 0;
            result = 1;

            // Folds every byte in sequence order as result = 31 * result + byte, starting from 1.
            for(int pos = 0; segmentPos < s; ++segmentPos) {
                byte[] segment = segments[segmentPos];
                int segmentOffset = this.directory[s + segmentPos];
                int nextSegmentOffset = this.directory[segmentPos];
                int segmentLimit = segmentOffset + (nextSegmentOffset - pos);

                for(int i = segmentOffset; i < segmentLimit; ++i) {
                    result = 31 * result + segment[i];
                }

                pos = nextSegmentOffset;
            }

            this.cachedHashCode = result;
            return result;
        }
    }

    @Override
    public byte getByte(int pos) {
        // Checks pos against the total size. For pos 7 with directory [5, 10, 0, 3], the segment
        // is 1, its first sequence offset is 5 and its array start is 3, so the byte is read at
        // index 7 - 5 + 3 = 5.
        ByteArrays.checkOffsetAndCount((long)this.directory[this.segments.length - 1], (long)pos, 1L);
        int segment = this.segmentIndex(pos);
        int segmentPos = segment == 0 ? 0 : this.directory[segment - 1];
        int segmentStart = this.directory[this.segments.length + segment];
        return this.segments[segment][pos - segmentPos + segmentStart];
    }

    @Override
    public String hex() {
        return this.toByteString().hex();
    }

    @Override
    public boolean rangeEquals(int pos, ByteSequence other, int otherPos, int len) {
        // Returns false instead of throwing when pos is negative or pos + len passes the end.
        if(pos >= 0 && pos <= this.size() - len) {
            int segmentCount = this.segmentIndex(pos);

            while(len > 0) {
                int segmentPos;
                if(segmentCount == 0) {
                    segmentPos = 0;
                } else {
                    segmentPos = this.directory[segmentCount - 1];
                }

                // The expression reduces to min(len, this segment's end - pos), the bytes left in
                // this segment. The array offset is the segment's start plus how far pos lies into
                // it.
                int segmentOffset = Math.min(len, this.directory[segmentCount] - segmentPos + segmentPos - pos);
                int otherLimit = this.directory[this.segments.length + segmentCount] + (pos - segmentPos);
                if(!other.rangeEquals(otherPos, this.segments[segmentCount], otherLimit, segmentOffset)) {
                    return false;
                }

                pos += segmentOffset;
                otherPos += segmentOffset;
                len -= segmentOffset;
                ++segmentCount;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if(offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int segment = this.segmentIndex(offset);

            while(byteCount > 0) {
                int segmentPos;
                if(segment == 0) {
                    segmentPos = 0;
                } else {
                    segmentPos = this.directory[segment - 1];
                }

                int count = Math.min(byteCount, this.directory[segment] - segmentPos + segmentPos - offset);
                int segmentOffset = this.directory[this.segments.length + segment] + (offset - segmentPos);
                if(!ByteArrays.arrayRangeEquals(this.segments[segment], segmentOffset, other, otherOffset, count)) {
                    return false;
                }

                offset += count;
                otherOffset += count;
                byteCount -= count;
                ++segment;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return this.toByteString().toString();
    }

    @Override
    public int size() {
        // The last cumulative end is the total length.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public ByteSequence substring(int beginIndex, int endIndex) {
        return this.toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteSequence toAsciiLowercase() {
        return this.toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        byte[] out = new byte[this.directory[this.segments.length - 1]];
        byte[][] segments = this.segments;
        int segmentCount = segments.length;
        int segmentPos = 0;

        for(int pos = 0; segmentPos < segmentCount; ++segmentPos) {
            int segmentOffset = this.directory[segmentCount + segmentPos];
            int nextSegmentOffset = this.directory[segmentPos];
            // Copies from each segment's start the gap between its cumulative end and the previous
            // one, for example 5 and then 5 bytes for directory [5, 10, 0, 3].
            System.arraycopy(this.segments[segmentPos], segmentOffset, out, pos, nextSegmentOffset - pos);
            pos = nextSegmentOffset;
        }

        return out;
    }

    @Override
    public String utf8() {
        return this.toByteString().utf8();
    }
}
