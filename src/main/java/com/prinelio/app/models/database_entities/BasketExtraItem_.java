/*
 * Describes the BasketExtraItem entity to ObjectBox: its name, its model ID, its typed properties,
 * the to-one link to BasketItem, and the factory and ID getter used to create cursors and read
 * IDs. BasketExtraItemCursor reads each property's model ID from the Property fields declared
 * here. Values that the getters repeat as literals, such as entity ID 19 and the name, must stay
 * equal to the constants above them.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;



/**
 * ENTITY PROPERTIES class. Contains information needed to store objects in the database.
 */
public final class BasketExtraItem_ implements io.objectbox.EntityInfo<BasketExtraItem> {

  public static final String __DB_NAME = "BasketExtraItem";

  public static final int __ENTITY_ID = 19;

  public static final String __ENTITY_NAME = "BasketExtraItem";

  public static final Class<BasketExtraItem> __ENTITY_CLASS = BasketExtraItem.class;

  public static final io.objectbox.internal.CursorFactory<BasketExtraItem> __CURSOR_FACTORY = new BasketExtraItemCursor.Factory();

  static final BasketExtraItemIdGetter __ID_GETTER = new BasketExtraItemIdGetter();

  /**
   * Declared before the properties because each Property constructor receives __INSTANCE; declared
   * below them, it would still be null during static initialization.
   */
  public final static BasketExtraItem_ __INSTANCE = new BasketExtraItem_();

  /**
   * Arguments are the owner, the ordinal, the model property ID, the Java type and the name. The
   * ordinal matches the position in __ALL_PROPERTIES, and the model ID is what the cursor writes
   * with: name has ordinal 2 but ID 15, so the cursor's __ID_name is 15. The true flag and the
   * second name mark id as the ID property.
   */
  public final static io.objectbox.Property<BasketExtraItem> id = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property<BasketExtraItem> uuid = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 1, 2, String.class, "uuid");

  public final static io.objectbox.Property<BasketExtraItem> name = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 2, 15, String.class, "name");

  public final static io.objectbox.Property<BasketExtraItem> description = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 3, 16, String.class, "description");

  public final static io.objectbox.Property<BasketExtraItem> price = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 4, 7, double.class, "price");

  public final static io.objectbox.Property<BasketExtraItem> itemSizeUUID = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 5, 8, String.class, "itemSizeUUID");

  public final static io.objectbox.Property<BasketExtraItem> itemSizeName = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 6, 17, String.class, "itemSizeName");

  public final static io.objectbox.Property<BasketExtraItem> extraCategoryUUID = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 7, 13, String.class, "extraCategoryUUID");

  public final static io.objectbox.Property<BasketExtraItem> basketItemExtraUUID = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 8, 18, String.class, "basketItemExtraUUID");

  public final static io.objectbox.Property<BasketExtraItem> itemId = new io.objectbox.Property<BasketExtraItem>(__INSTANCE, 9, 14, long.class, "itemId", true);

  /**
   * Listed in ordinal order 0 to 9, matching the ordinal each Property was given above.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<BasketExtraItem>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      uuid,
      name,
      description,
      price,
      itemSizeUUID,
      itemSizeName,
      extraCategoryUUID,
      basketItemExtraUUID,
      itemId
  };

  public final static io.objectbox.Property<BasketExtraItem> __ID_PROPERTY = id;

  /** To-one relation "item" to target entity BasketItem, stored in itemId. */
  public final static io.objectbox.relation.RelationInfo<BasketExtraItem, BasketItem> item = new io.objectbox.relation.RelationInfo<>(__INSTANCE, BasketItem_.__INSTANCE, itemId,
      new io.objectbox.internal.ToOneGetter<BasketExtraItem, BasketItem>() {
        // Gives ObjectBox access to an entity's ToOne for item, so the library can resolve or
        // store the target through this relation.
        @Override
        public ToOne<BasketItem> getToOne(BasketExtraItem entity) {
          return entity.item;
        }
      });

  @Override
  public io.objectbox.Property<BasketExtraItem>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<BasketExtraItem> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<BasketExtraItem> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public io.objectbox.internal.IdGetter<BasketExtraItem> getIdGetter() {
    return __ID_GETTER;
  }

  public io.objectbox.Property<BasketExtraItem> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return "BasketExtraItem";
  }

  @Override
  public int getEntityId() {
    return 19;
  }

  @Override
  public String getEntityName() {
    return "BasketExtraItem";
  }

  /**
   * Reads the ID straight from the entity's getter; the cursor's getId reaches it through its
   * ID_GETTER field.
   */
  static final class BasketExtraItemIdGetter implements io.objectbox.internal.IdGetter<BasketExtraItem> {

    @Override
    public long getId(BasketExtraItem object) {
      return object.getId();
    }
  }
}
