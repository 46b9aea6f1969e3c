package com.prinelio.app.models;

import io.objectbox.d_2;
import io.objectbox.i_2;

import qm.b_2;
import qm.c_2;

/**
 * ObjectBox entity metadata for RecentRestaurantSearch.
 */
public final class RecentRestaurantSearch_ implements d_2<RecentRestaurantSearch> {
  public static final String __DB_NAME = "RecentRestaurantSearch";

  public static final int __ENTITY_ID = 17;
  public static final String __ENTITY_NAME = "RecentRestaurantSearch";

  public static final Class<RecentRestaurantSearch> __ENTITY_CLASS = RecentRestaurantSearch.class;
  public static final b_2<RecentRestaurantSearch> __CURSOR_FACTORY = new RecentRestaurantSearchCursor.CursorFactoryImpl();
  static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

  /**
   * Must precede the property fields, which pass __INSTANCE to their constructors during static
   * initialization.
   */
  public static final RecentRestaurantSearch_ __INSTANCE = new RecentRestaurantSearch_();

  /**
   * The only property built with the extra flag and name arguments, and the one getIdProperty
   * returns.
   */
  public static final i_2<RecentRestaurantSearch> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final i_2<RecentRestaurantSearch> searchQuery = new i_2<>(__INSTANCE, 1, 2, String.class, "searchQuery");
  public static final i_2<RecentRestaurantSearch> insertionDate = new i_2<>(__INSTANCE, 2, 3, long.class, "insertionDate");

  /**
   * Declared after the properties so that no element is null. Its order matches their second
   * constructor argument, 0 to 2.
   */
  public static final i_2<RecentRestaurantSearch>[] __ALL_PROPERTIES = new i_2[]{
      id,
      searchQuery,
      insertionDate
  };

  public static final i_2<RecentRestaurantSearch> __ID_PROPERTY = id;

  /**
   * Backs RecentRestaurantSearchCursor.getId by reading the id from the entity.
   */
  static final class IdGetterImpl implements c_2<RecentRestaurantSearch> {
    @Override
    public long a(RecentRestaurantSearch object) {
      return object.getId();
    }
  }

  @Override
  public Class<RecentRestaurantSearch> getEntityClass() {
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
  public i_2<RecentRestaurantSearch>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public i_2<RecentRestaurantSearch> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<RecentRestaurantSearch> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public c_2<RecentRestaurantSearch> getIdGetter() {
    return __ID_GETTER;
  }
}
