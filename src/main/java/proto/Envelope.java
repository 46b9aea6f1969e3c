/*
 * Holds an immutable message made of a header span, a repeated list of groups, a holder and a text
 * label. Instances are only created through EnvelopeBuilder. encode passes the whole object to
 * MessageEncoder, and the ProtoField tags on the getters give the field numbers 1 to 4.
 */
package proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.MessageEncoder;
import protoannotations.ProtoField;

public final class Envelope {
    /**
     * Built from the builder defaults: null header, empty item list, null holder and empty label.
     */
    private static final Envelope DEFAULT_INSTANCE = new EnvelopeBuilder().build();

    private final Span header;
    private final List<Group2> items;
    private final Holder holder;
    private final String label;

    /**
     * Package-private, so outside this package an Envelope can only be made through newBuilder and
     * build.
     */
    Envelope(Span header, List<Group2> items, Holder holder, String label) {
        this.header = header;
        this.items = items;
        this.holder = holder;
        this.label = label;
    }

    public static EnvelopeBuilder newBuilder() {
        return new EnvelopeBuilder();
    }

    @ProtoField(tag = 4)
    public String getLabel() {
        return label;
    }

    @ProtoField(tag = 3)
    public Holder getHolder() {
        return holder;
    }

    @ProtoField(tag = 2)
    public List<Group2> getItems() {
        return items;
    }

    @ProtoField(tag = 1)
    public Span getHeader() {
        return header;
    }

    /**
     * The byte layout comes entirely from MessageEncoder; this class only supplies itself as the
     * input.
     */
    public byte[] encode() {
        return MessageEncoder.encode(this);
    }

    public static final class EnvelopeBuilder {
        private Span header = null;
        /**
         * build wraps this list in an unmodifiable view rather than a copy, so calling addItem
         * after build also changes the items seen by the envelope that was already built.
         */
        private List<Group2> items = new ArrayList<>();
        private Holder holder = null;
        private String label = "";

        EnvelopeBuilder() {
        }

        public EnvelopeBuilder addItem(Group2 item) {
            this.items.add(item);
            return this;
        }

        public Envelope build() {
            return new Envelope(header, Collections.unmodifiableList(items), holder, label);
        }

        public EnvelopeBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public EnvelopeBuilder setHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public EnvelopeBuilder setHeader(Span header) {
            this.header = header;
            return this;
        }
    }
}
