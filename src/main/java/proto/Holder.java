/*
 * Holds an immutable wrapper around a single Range, tag 1, created only through HolderBuilder.
 */
package proto;

import com.google.firebase.encoders.proto.Protobuf;

public final class Holder {
    private static final Holder DEFAULT_INSTANCE = new HolderBuilder().build();

    private final Range range;

    Holder(Range range) {
        this.range = range;
    }

    public static HolderBuilder newBuilder() {
        return new HolderBuilder();
    }

    @Protobuf(tag = 1)
    public Range getRange() {
        return range;
    }

    public static final class HolderBuilder {
        /**
         * Stays null unless setRange is called, so a default Holder has no range.
         */
        private Range range = null;

        HolderBuilder() {
        }

        public Holder build() {
            return new Holder(range);
        }

        public HolderBuilder setRange(Range range) {
            this.range = range;
            return this;
        }
    }
}
