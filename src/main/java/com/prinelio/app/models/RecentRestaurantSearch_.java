/*
 * Gives ObjectBox the RecentRestaurantSearch entity description: name, model entity id 17, the
 * three properties id, searchQuery and insertionDate, the id property, and the factory and id
 * getter. All of it is static and built once at class load, and the interface methods return those
 * same objects. RecentRestaurantSearchCursor reads its property ids and id getter from here.
 */
package com.prinelio.app.models;



/**
 * ObjectBox entity metadata for RecentRestaurantSearch.
 */
public final class RecentRestaurantSearch_ implements io.objectbox.EntityInfo<RecentRestaurantSearch> {
  public static final String __DB_NAME = "RecentRestaurantSearch";

  public static final int __ENTITY_ID = 17;
  public static final String __ENTITY_NAME = "RecentRestaurantSearch";

  public static final Class<RecentRestaurantSearch> __ENTITY_CLASS = RecentRestaurantSearch.class;
  public static final io.objectbox.internal.CursorFactory<RecentRestaurantSearch> __CURSOR_FACTORY = new RecentRestaurantSearchCursor.CursorFactoryImpl();
  static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

  /**
   * Must come before the Property fields, which are built with it as their owner while static
   * fields initialise in order; declared later, it would be null at that point.
   */
  public static final RecentRestaurantSearch_ __INSTANCE = new RecentRestaurantSearch_();

  public static final io.objectbox.Property<RecentRestaurantSearch> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final io.objectbox.Property<RecentRestaurantSearch> searchQuery = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "searchQuery");
  public static final io.objectbox.Property<RecentRestaurantSearch> insertionDate = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "insertionDate");

  /**
   * Listed in position order, so each property's second constructor argument matches its index
   * here, e.g. searchQuery is at index 1 and insertionDate at index 2.
   */
  public static final io.objectbox.Property<RecentRestaurantSearch>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      searchQuery,
      insertionDate
  };

  public static final io.objectbox.Property<RecentRestaurantSearch> __ID_PROPERTY = id;

  static final class IdGetterImpl implements io.objectbox.internal.IdGetter<RecentRestaurantSearch> {
    @Override
    public long getId(RecentRestaurantSearch object) {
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
  public io.objectbox.Property<RecentRestaurantSearch>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public io.objectbox.Property<RecentRestaurantSearch> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.CursorFactory<RecentRestaurantSearch> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<RecentRestaurantSearch> getIdGetter() {
    return __ID_GETTER;
  }
}
