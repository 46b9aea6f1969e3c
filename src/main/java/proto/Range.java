/*
 * Holds an immutable pair of longs, start with tag 1 and end with tag 2, created through
 * RangeBuilder.
 */
package proto;

import com.google.firebase.encoders.proto.Protobuf;

public final class Range {
    private static final Range DEFAULT_INSTANCE = new RangeBuilder().build();

    private final long start;
    private final long end;

    Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static RangeBuilder newBuilder() {
        return new RangeBuilder();
    }

    @Protobuf(tag = 1)
    public long getStart() {
        return start;
    }

    @Protobuf(tag = 2)
    public long getEnd() {
        return end;
    }

    public static final class RangeBuilder {
        /**
         * Both bounds default to 0, and nothing checks that start is at most end.
         */
        private long start = 0L;
        private long end = 0L;

        RangeBuilder() {
        }

        /**
         * Each call makes a new Range from the current values, so one builder can produce several
         * ranges.
         */
        public Range build() {
            return new Range(start, end);
        }

        public RangeBuilder setStart(long start) {
            this.start = start;
            return this;
        }

        public RangeBuilder setEnd(long end) {
            this.end = end;
            return this;
        }
    }
}
