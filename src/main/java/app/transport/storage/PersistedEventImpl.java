/*
 * Immutable value holder for one persisted event, made of an id, its p_2 context and its i_2
 * payload. It has value equality against any PersistedEvent.
 */
package app.transport.storage;

import lh.i_2;
import lh.p_2;

final class PersistedEventImpl extends PersistedEvent {
    private final i_2 event;
    private final long eventId;
    private final p_2 transportContext;

    PersistedEventImpl(long eventId, p_2 transportContext, i_2 event) {
        this.eventId = eventId;
        // The context is checked for null first, so when both arguments are null the message names
        // transportContext.
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
                return;
            }
            throw new NullPointerException("Null event");
        }
        throw new NullPointerException("Null transportContext");
    }

    @Override
    public i_2 getEvent() {
        return this.event;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public p_2 getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PersistedEvent subtype and compares through its getters, so an instance can
        // equal one from another implementation.
        if (!(o instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent that = (PersistedEvent) o;
        if (this.eventId == that.getEventId() && this.transportContext.equals(that.getTransportContext()) && this.event.equals(that.getEvent())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long id = this.eventId;
        // Folds the 64-bit id into 32 bits by XORing its two halves, then mixes in each field with
        // XOR and multiplication by 1000003. For id 1, the first step yields 1.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
