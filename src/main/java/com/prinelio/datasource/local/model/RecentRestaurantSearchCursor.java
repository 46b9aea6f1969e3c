/*
 * Stores RecentRestaurantSearch objects through ObjectBox. put writes the search query and
 * insertion date in a single native call that returns the id, and the factory creates cursors for
 * a transaction and handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link RecentRestaurantSearch}.
 */
public final class RecentRestaurantSearchCursor extends Cursor<RecentRestaurantSearch> {
    private static final RecentRestaurantSearchEntityInfo.RecentRestaurantSearchIdGetter idGetter = RecentRestaurantSearchEntityInfo.idGetter;

    // Property IDs as declared in RecentRestaurantSearchEntityInfo
    private static final int searchQueryPropertyId = RecentRestaurantSearchEntityInfo.searchQuery.id;
    private static final int insertionDatePropertyId = RecentRestaurantSearchEntityInfo.insertionDate.id;

    public RecentRestaurantSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentRestaurantSearchEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(RecentRestaurantSearch entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(RecentRestaurantSearch entity) {
        String searchQuery = entity.getSearchQuery();
        // A null query gets property id 0 and is skipped by the native call. The insertion date
        // below has no such check and is always written.
        int searchQueryOffset = searchQuery != null ? searchQueryPropertyId : 0;

        // Flag 3 opens and completes the put in this one call. An entity id of 0 makes the store
        // assign a new id, which is returned.
        long id = collect313311(cursor,
                entity.getId(), 3,
                searchQueryOffset, searchQuery,
                0, null,
                0, null,
                0, null,
                insertionDatePropertyId, entity.getInsertionDate(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Storing the id on the entity makes a later put update this record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link RecentRestaurantSearchCursor} instances. */
    static final class RecentRestaurantSearchCursorFactory implements CursorFactory<RecentRestaurantSearch> {
        @Override
        public Cursor<RecentRestaurantSearch> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecentRestaurantSearchCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
