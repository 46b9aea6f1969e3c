/*
 * Stores a BasketExtraItem through ObjectBox's native cursor. If the item relation still needs
 * storing, its parent basket item is stored first so that itemId can hold a real ID. The seven
 * strings are split over two collect calls, the first opened with PUT_FLAG_FIRST. The second call
 * also carries the item ID and the price, closes the put with PUT_FLAG_COMPLETE and returns the
 * assigned ID. That ID is copied to the entity before the store is attached.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;


/**
 * CURSOR class responsible for iterating the DB contents. You can use it for operations no supported
 * by standard box operations of ObjectBox. You need to free up the resources used by this cursor.
 */
public final class BasketExtraItemCursor extends Cursor<BasketExtraItem> {

  /**
   * Held as BasketExtraItem_.__CURSOR_FACTORY, through which ObjectBox creates a cursor for this
   * entity on a given transaction and native handle.
   */
  static final class Factory implements io.objectbox.internal.CursorFactory<BasketExtraItem> {

    @Override
    public Cursor<BasketExtraItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new BasketExtraItemCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final BasketExtraItem_.BasketExtraItemIdGetter ID_GETTER = BasketExtraItem_.__ID_GETTER;

  private final static int __ID_uuid = BasketExtraItem_.uuid.id;

  private final static int __ID_name = BasketExtraItem_.name.id;

  private final static int __ID_description = BasketExtraItem_.description.id;

  private final static int __ID_itemSizeName = BasketExtraItem_.itemSizeName.id;

  private final static int __ID_itemSizeUUID = BasketExtraItem_.itemSizeUUID.id;

  private final static int __ID_extraCategoryUUID = BasketExtraItem_.extraCategoryUUID.id;

  private final static int __ID_basketItemExtraUUID = BasketExtraItem_.basketItemExtraUUID.id;

  private final static int __ID_price = BasketExtraItem_.price.id;

  private final static int __ID_itemId = BasketExtraItem_.itemId.id;

  public BasketExtraItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BasketExtraItem_.__INSTANCE, boxStore);
  }

  private void attachEntity(BasketExtraItem entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(BasketExtraItem entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(BasketExtraItem entity) {
    // Putting the BasketItem target first means entity.item.getTargetId() below sees its stored ID
    // rather than 0 for an item that was never saved.
    ToOne<BasketItem> item = entity.item;
    if (item != null && item.internalRequiresPutTarget()) {
      Cursor<BasketItem> targetCursorBasketItem = (Cursor<BasketItem>) getRelationTargetCursor(BasketItem.class);
      try {
        item.internalPutTarget(targetCursorBasketItem);
      } finally {
        targetCursorBasketItem.close();
      }
    }

    String uuid = entity.getUuid();
    int __id1 = uuid != null ? __ID_uuid : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String description = entity.getDescription();
    int __id3 = description != null ? __ID_description : 0;
    String itemSizeUUID = entity.getItemSizeUUID();
    int __id4 = itemSizeUUID != null ? __ID_itemSizeUUID : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, uuid, __id2, name, __id3, description, __id4, itemSizeUUID);

    String itemSizeName = entity.getItemSizeName();
    int __id5 = itemSizeName != null ? __ID_itemSizeName : 0;
    String extraCategoryUUID = entity.getExtraCategoryUUID();
    int __id6 = extraCategoryUUID != null ? __ID_extraCategoryUUID : 0;
    String basketItemExtraUUID = entity.getBasketItemExtraUUID();
    int __id7 = basketItemExtraUUID != null ? __ID_basketItemExtraUUID : 0;

    // Unused typed slots are passed with ID 0 (0 and null for the reference slot); a key of 0 from
    // getId() makes this an insert, while a non-zero key overwrites that object.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id5, itemSizeName, __id6, extraCategoryUUID, __id7, basketItemExtraUUID,
        0, null, __ID_itemId, entity.item.getTargetId(), 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, __ID_price, entity.getPrice());

    // Writing the assigned ID back makes a later put of the same object update it instead of
    // inserting a duplicate; attaching the store lets its item relation reach the database.
    entity.setId(__assignedId);
    attachEntity(entity);
    return __assignedId;
  }

}
