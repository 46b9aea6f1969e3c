package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import qm.b_2;
import qm.c_2;
import qm.h_2;

import tm.a_2;

/**
 * ENTITY PROPERTIES class. Contains information needed to store objects in the database.
 */
public final class BasketExtraItem_ implements d_2<BasketExtraItem> {

  /**
   * These three constants are repeated as literals in getDbName, getEntityId and getEntityName. A
   * change to one must be made in both places.
   */
  public static final String __DB_NAME = "BasketExtraItem";

  public static final int __ENTITY_ID = 19;

  public static final String __ENTITY_NAME = "BasketExtraItem";

  public static final Class<BasketExtraItem> __ENTITY_CLASS = BasketExtraItem.class;

  /**
   * One factory instance is shared, and each call on it makes a fresh cursor.
   */
  public static final b_2<BasketExtraItem> __CURSOR_FACTORY = new BasketExtraItemCursor.Factory();

  static final BasketExtraItemIdGetter __ID_GETTER = new BasketExtraItemIdGetter();

  public final static BasketExtraItem_ __INSTANCE = new BasketExtraItem_();

  /**
   * The second argument counts 0 to 9 and matches each property's position in __ALL_PROPERTIES.
   * Keep both in step when adding a property.
   */
  public final static i_2<BasketExtraItem> id = new i_2<BasketExtraItem>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static i_2<BasketExtraItem> uuid = new i_2<BasketExtraItem>(__INSTANCE, 1, 2, String.class, "uuid");

  public final static i_2<BasketExtraItem> name = new i_2<BasketExtraItem>(__INSTANCE, 2, 15, String.class, "name");

  public final static i_2<BasketExtraItem> description = new i_2<BasketExtraItem>(__INSTANCE, 3, 16, String.class, "description");

  public final static i_2<BasketExtraItem> price = new i_2<BasketExtraItem>(__INSTANCE, 4, 7, double.class, "price");

  public final static i_2<BasketExtraItem> itemSizeUUID = new i_2<BasketExtraItem>(__INSTANCE, 5, 8, String.class, "itemSizeUUID");

  public final static i_2<BasketExtraItem> itemSizeName = new i_2<BasketExtraItem>(__INSTANCE, 6, 17, String.class, "itemSizeName");

  public final static i_2<BasketExtraItem> extraCategoryUUID = new i_2<BasketExtraItem>(__INSTANCE, 7, 13, String.class, "extraCategoryUUID");

  public final static i_2<BasketExtraItem> basketItemExtraUUID = new i_2<BasketExtraItem>(__INSTANCE, 8, 18, String.class, "basketItemExtraUUID");

  public final static i_2<BasketExtraItem> itemId = new i_2<BasketExtraItem>(__INSTANCE, 9, 14, long.class, "itemId", true);

  /**
   * Listed in the order of each property's second constructor argument, with id first.
   */
  @SuppressWarnings("unchecked")
  public final static i_2<BasketExtraItem>[] __ALL_PROPERTIES = new i_2[]{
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

  public final static i_2<BasketExtraItem> __ID_PROPERTY = id;

  /** To-one relation "item" to target entity BasketItem, stored in itemId. */
  public final static a_2<BasketExtraItem, BasketItem> item = new a_2<>(__INSTANCE, BasketItem_.__INSTANCE, itemId,
      new h_2<BasketExtraItem>() {
        // Lets the relation reach the ToOne field of a given entity, so the item link is read from
        // the object's own field.
        @Override
        public ToOne<BasketItem> K(BasketExtraItem entity) {
          return entity.item;
        }
      });

  @Override
  public i_2<BasketExtraItem>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public b_2<BasketExtraItem> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<BasketExtraItem> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public c_2<BasketExtraItem> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns id, the property listed first in __ALL_PROPERTIES.
   */
  public i_2<BasketExtraItem> getIdProperty() {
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
   * Reads the id straight from getId(). BasketExtraItemCursor.getId goes through this getter.
   */
  static final class BasketExtraItemIdGetter implements c_2<BasketExtraItem> {

    @Override
    public long a(BasketExtraItem object) {
      return object.getId();
    }
  }
}
