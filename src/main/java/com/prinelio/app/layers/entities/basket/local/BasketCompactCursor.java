/*
 * Persists BasketCompact objects through ObjectBox by splitting each put into two native collect
 * calls on the same cursor. The four nullable strings go in a first call. itemCount, subTotal and
 * totalPrice go in the completing call, which returns the stored id. Property ids come from the
 * BasketCompact_ metadata, and the nested factory is how the store builds one cursor per
 * transaction.
 */
package com.prinelio.app.layers.entities.basket.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for BasketCompact entity.
 */
public final class BasketCompactCursor extends Cursor<BasketCompact> {
  private static final BasketCompact_.IdGetterImpl ID_GETTER = BasketCompact_.__ID_GETTER;

  /**
   * These are model property ids, not positions in the property list. For example, restaurantName
   * resolves to 6 although it is the fourth property, so they must be read from the metadata
   * rather than counted.
   */
  private static final int __ID_uuid = BasketCompact_.uuid.id;
  private static final int __ID_restaurantUUID = BasketCompact_.restaurantUUID.id;
  private static final int __ID_restaurantName = BasketCompact_.restaurantName.id;
  private static final int __ID_adminUserUUID = BasketCompact_.adminUserUUID.id;
  private static final int __ID_itemCount = BasketCompact_.itemCount.id;
  private static final int __ID_subTotal = BasketCompact_.subTotal.id;
  private static final int __ID_totalPrice = BasketCompact_.totalPrice.id;

  public BasketCompactCursor(Transaction transaction, long cursor, BoxStore boxStore) {
    super(transaction, cursor, BasketCompact_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BasketCompact entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Referenced by BasketCompact_.__CURSOR_FACTORY. The store calls it with a transaction and a
   * native cursor handle to get this cursor.
   */
  static final class CursorFactoryImpl implements CursorFactory<BasketCompact> {
    @Override
    public Cursor<BasketCompact> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BasketCompactCursor(tx, cursor, boxStore);
    }
  }

  @Override
  public final long put(BasketCompact entity) {
    String uuid = entity.getUuid();
    // A null string is sent with property id 0 instead of its real id, so the collect call leaves
    // that slot unwritten. The three strings below follow the same pattern.
    int __id_uuid = uuid != null ? __ID_uuid : 0;
    String restaurantUUID = entity.getRestaurantUUID();
    int __id_restaurantUUID = restaurantUUID != null ? __ID_restaurantUUID : 0;
    String restaurantName = entity.getRestaurantName();
    int __id_restaurantName = restaurantName != null ? __ID_restaurantName : 0;
    String adminUserUUID = entity.getAdminUserUUID();
    int __id_adminUserUUID = adminUserUUID != null ? __ID_adminUserUUID : 0;

    // first part of a multi-call put: string properties
    collect400000(
        cursor,
        0,
        1,
        __id_uuid,
        uuid,
        __id_restaurantUUID,
        restaurantUUID,
        __id_restaurantName,
        restaurantName,
        __id_adminUserUUID,
        adminUserUUID
    );

    // completing call: numeric properties
    long id = collect002033(
        cursor,
        entity.getId(),
        2,
        __ID_itemCount,
        entity.getItemCount(),
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        __ID_subTotal,
        entity.getSubTotal(),
        __ID_totalPrice,
        entity.getTotalPrice(),
        0,
        0
    );

    // entity.getId() was passed as the key, so writing the result back means a second put of this
    // object reuses that id.
    entity.setId(id);
    return id;
  }
}
