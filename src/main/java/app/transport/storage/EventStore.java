/*
 * Contract for a closeable store of persisted events keyed by transport context. It covers
 * persisting, loading, deleting and failure recording, a next-call time for each context, and a
 * cleanUp that returns an int.
 */
package app.transport.storage;

import java.io.Closeable;

import lh.i_2;
import lh.p_2;

public interface EventStore extends Closeable {
    int cleanUp();

    void deleteEvents(Iterable<PersistedEvent> events);

    Iterable<p_2> getAllTransportContexts();

    long getNextCallTime(p_2 transportContext);

    boolean hasEvents(p_2 transportContext);

    Iterable<PersistedEvent> loadEvents(p_2 transportContext);

    PersistedEvent persist(p_2 transportContext, i_2 event);

    void recordFailures(Iterable<PersistedEvent> events);

    void recordNextCallTime(p_2 transportContext, long nextCallTime);
}
