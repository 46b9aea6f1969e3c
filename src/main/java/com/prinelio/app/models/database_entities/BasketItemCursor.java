/*
 * Writes a BasketItem to ObjectBox through a native cursor. put first stores the category target
 * when the relation asks for it, so that categoryId receives a real ID. It then sends eleven
 * strings in three collect calls, opening with PUT_FLAG_FIRST. The final call adds the category
 * ID, quantity and price, completes the put with the entity's key and returns the assigned ID.
 * That ID is written back to the entity and the store is attached to it.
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
public final class BasketItemCursor extends Cursor<BasketItem> {

  /**
   * Returns a new cursor for each native handle; the store passed in is attached to every entity
   * this cursor puts.
   */
  static final class Factory implements io.objectbox.internal.CursorFactory<BasketItem> {

    @Override
    public Cursor<BasketItem> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new BasketItemCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final BasketItem_.IdGetter ID_GETTER = BasketItem_.__ID_GETTER;

  private final static int __ID_uuid = BasketItem_.uuid.id;

  private final static int __ID_name = BasketItem_.name.id;

  private final static int __ID_description = BasketItem_.description.id;

  private final static int __ID_comment = BasketItem_.comment.id;

  private final static int __ID_itemSizeUUID = BasketItem_.itemSizeUUID.id;

  private final static int __ID_itemSizeName = BasketItem_.itemSizeName.id;

  private final static int __ID_photoUrl = BasketItem_.photoUrl.id;

  private final static int __ID_itemAllSizesJson = BasketItem_.itemAllSizesJson.id;

  private final static int __ID_itemAllExtrasJson = BasketItem_.itemAllExtrasJson.id;

  private final static int __ID_categoryUUID = BasketItem_.categoryUUID.id;

  private final static int __ID_basketItemUUID = BasketItem_.basketItemUUID.id;

  private final static int __ID_price = BasketItem_.price.id;

  private final static int __ID_categoryId = BasketItem_.categoryId.id;

  private final static int __ID_quantity = BasketItem_.quantity.id;

  public BasketItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BasketItem_.__INSTANCE, boxStore);
  }

  /**
   * Binding the store lets the entity's relations, such as category, reach the store after put
   * returns.
   */
  private void attachEntity(BasketItem entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(BasketItem entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(BasketItem entity) {
    // The category is put first; otherwise getTargetId() below would give 0 for a category that
    // was never saved, and categoryId would not point to it.
    ToOne<BasketCategory> category = entity.category;
    if (category != null && category.internalRequiresPutTarget()) {
      Cursor<BasketCategory> targetCursorBasketCategory = (Cursor<BasketCategory>) getRelationTargetCursor(BasketCategory.class);
      try {
        category.internalPutTarget(targetCursorBasketCategory);
      } finally {
        // Closed in finally so the target cursor is released even when internalPutTarget throws.
        targetCursorBasketCategory.close();
      }
    }

    String uuid = entity.getUuid();
    // Null strings get ID 0, so the collect call leaves that property unset instead of writing a
    // value.
    int __id1 = uuid != null ? __ID_uuid : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String description = entity.getDescription();
    int __id3 = description != null ? __ID_description : 0;
    String comment = entity.getComment();
    int __id4 = comment != null ? __ID_comment : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, uuid, __id2, name, __id3, description, __id4, comment);

    String itemSizeUUID = entity.getItemSizeUUID();
    int __id5 = itemSizeUUID != null ? __ID_itemSizeUUID : 0;
    String itemSizeName = entity.getItemSizeName();
    int __id6 = itemSizeName != null ? __ID_itemSizeName : 0;
    String photoUrl = entity.getPhotoUrl();
    int __id7 = photoUrl != null ? __ID_photoUrl : 0;
    String itemAllSizesJson = entity.getItemAllSizesJson();
    int __id8 = itemAllSizesJson != null ? __ID_itemAllSizesJson : 0;

    // Flags 0 continue the put opened above; the key is only supplied on the completing call.
    collect400000(cursor, 0, 0,
        __id5, itemSizeUUID, __id6, itemSizeName, __id7, photoUrl, __id8, itemAllSizesJson);

    String itemAllExtrasJson = entity.getItemAllExtrasJson();
    int __id9 = itemAllExtrasJson != null ? __ID_itemAllExtrasJson : 0;
    String categoryUUID = entity.getCategoryUUID();
    int __id10 = categoryUUID != null ? __ID_categoryUUID : 0;
    String basketItemUUID = entity.getBasketItemUUID();
    int __id11 = basketItemUUID != null ? __ID_basketItemUUID : 0;

    // Remaining typed slots are padded with ID 0, quantity follows categoryId, and price takes the
    // last slot. A key of 0 from getId() inserts a new object, and any other key overwrites that
    // ID.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id9, itemAllExtrasJson, __id10, categoryUUID, __id11, basketItemUUID,
        0, null, __ID_categoryId, entity.category.getTargetId(), __ID_quantity, entity.getQuantity(), 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0, __ID_price, entity.getPrice());

    // Setting the assigned ID back means a later put of the same object updates it instead of
    // inserting it again.
    entity.setId(__assignedId);
    attachEntity(entity);
    return __assignedId;
  }

}
