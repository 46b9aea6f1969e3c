/*
 * Persists RecentRestaurantSearch objects, a nullable search text and a long insertionDate,
 * through ObjectBox with one native collect call per put. Property ids are cached from
 * RecentRestaurantSearch_, and the nested factory lets the store create a cursor per transaction.
 * The id returned by the store is set back on the entity.
 */
package com.prinelio.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * ObjectBox cursor for RecentRestaurantSearch entity.
 */
public final class RecentRestaurantSearchCursor extends Cursor<RecentRestaurantSearch> {
  private static final RecentRestaurantSearch_.IdGetterImpl ID_GETTER = RecentRestaurantSearch_.__ID_GETTER;

  private static final int __ID_searchQuery = RecentRestaurantSearch_.searchQuery.id;
  private static final int __ID_insertionDate = RecentRestaurantSearch_.insertionDate.id;

  public RecentRestaurantSearchCursor(Transaction transaction, long cursor, BoxStore boxStore) {
    super(transaction, cursor, RecentRestaurantSearch_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(RecentRestaurantSearch entity) {
    return ID_GETTER.getId(entity);
  }

  static final class CursorFactoryImpl implements io.objectbox.internal.CursorFactory<RecentRestaurantSearch> {
    @Override
    public Cursor<RecentRestaurantSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new RecentRestaurantSearchCursor(tx, cursor, boxStore);
    }
  }

  @Override
  public final long put(RecentRestaurantSearch entity) {
    String searchQuery = entity.getSearchQuery();
    // With only one string, searchQuery fits the first string slot of a single call. A null query
    // is sent with property id 0 so no value is stored, and the unused string slots are likewise
    // passed as 0 and null.
    int __id_searchQuery = searchQuery != null ? __ID_searchQuery : 0;

    // single call that is both first and completing
    long id = collect313311(
        cursor,
        entity.getId(),
        3,
        __id_searchQuery,
        searchQuery,
        0,
        null,
        0,
        null,
        0,
        null,
        __ID_insertionDate,
        entity.getInsertionDate(),
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    );

    entity.setId(id);
    return id;
  }
}
