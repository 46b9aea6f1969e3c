/*
 * Describes the BasketCompact entity to ObjectBox: its name, model entity id 25, the eight
 * properties and which one is the id, plus the factory and id getter the store uses to create
 * cursors and read ids. Every member is a static constant built once at class load, and the
 * interface methods just return them. BasketCompactCursor reads its property ids and id getter
 * from here, so both classes must agree on this table.
 */
package com.prinelio.app.layers.entities.basket.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for BasketCompact.
 */
public final class BasketCompact_ implements EntityInfo<BasketCompact> {
  public static final String __DB_NAME = "BasketCompact";

  public static final int __ENTITY_ID = 25;
  public static final String __ENTITY_NAME = "BasketCompact";

  public static final Class<BasketCompact> __ENTITY_CLASS = BasketCompact.class;
  public static final CursorFactory<BasketCompact> __CURSOR_FACTORY = new BasketCompactCursor.CursorFactoryImpl();
  static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

  /**
   * __INSTANCE must be created before the Property fields, because each one is constructed with it
   * as its owning entity and static fields initialise top to bottom; moved below them, it would be
   * handed to them as null.
   */
  public static final BasketCompact_ __INSTANCE = new BasketCompact_();

  /**
   * Arguments are owner, position, model property id, Java type and name; id alone adds the flag
   * marking it as the id property plus its database name. Position follows the __ALL_PROPERTIES
   * order while the model id need not, e.g. itemCount is position 5 with id 4.
   */
  public static final Property<BasketCompact> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<BasketCompact> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid");
  public static final Property<BasketCompact> restaurantUUID = new Property<>(__INSTANCE, 2, 3, String.class, "restaurantUUID");
  public static final Property<BasketCompact> restaurantName = new Property<>(__INSTANCE, 3, 6, String.class, "restaurantName");
  public static final Property<BasketCompact> adminUserUUID = new Property<>(__INSTANCE, 4, 7, String.class, "adminUserUUID");
  public static final Property<BasketCompact> itemCount = new Property<>(__INSTANCE, 5, 4, int.class, "itemCount");
  public static final Property<BasketCompact> subTotal = new Property<>(__INSTANCE, 6, 9, double.class, "subTotal");
  public static final Property<BasketCompact> totalPrice = new Property<>(__INSTANCE, 7, 5, double.class, "totalPrice");

  public static final Property<BasketCompact>[] __ALL_PROPERTIES = new Property[]{
      id,
      uuid,
      restaurantUUID,
      restaurantName,
      adminUserUUID,
      itemCount,
      subTotal,
      totalPrice
  };

  public static final Property<BasketCompact> __ID_PROPERTY = id;

  static final class IdGetterImpl implements IdGetter<BasketCompact> {
    @Override
    public long getId(BasketCompact object) {
      return object.getId();
    }
  }

  @Override
  public Class<BasketCompact> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<BasketCompact>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<BasketCompact> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<BasketCompact> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<BasketCompact> getIdGetter() {
    return __ID_GETTER;
  }
}
