/*
 * Contract to clear events, expose getClock, and record a count with a reason and a source.
 */
package app.transport.storage;

public interface EventStoreWriter {
    void clearEvents();

    oh.a_2 getClock();

    void recordEvent(long count, oh.c_2.b_2 reason, String source);
}
