/*
 * Holds an immutable start and end pair of longs with the same shape as Range, tags 1 and 2,
 * created through SpanBuilder.
 */
package proto;

import com.google.firebase.encoders.proto.Protobuf;

public final class Span {
    private static final Span DEFAULT_INSTANCE = new SpanBuilder().build();

    private final long start;
    private final long end;

    Span(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static SpanBuilder newBuilder() {
        return new SpanBuilder();
    }

    /**
     * The field number comes from the annotation, so getter order does not affect the tags.
     */
    @Protobuf(tag = 2)
    public long getEnd() {
        return end;
    }

    @Protobuf(tag = 1)
    public long getStart() {
        return start;
    }

    public static final class SpanBuilder {
        /**
         * Both default to 0, and the builder does not check their order.
         */
        private long start = 0L;
        private long end = 0L;

        SpanBuilder() {
        }

        public Span build() {
            return new Span(start, end);
        }

        public SpanBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

        public SpanBuilder setStart(long start) {
            this.start = start;
            return this;
        }
    }
}
