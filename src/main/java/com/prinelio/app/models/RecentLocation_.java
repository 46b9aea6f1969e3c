/*
 * Supplies ObjectBox with the RecentLocation entity description: name, model entity id 9, eight
 * properties in a fixed order, the id property, and the cursor factory and id getter. Every member
 * is a static constant made once at class load and returned unchanged by the interface methods.
 * RecentLocationCursor looks up its property ids and id getter here, so the two files have to stay
 * in step.
 */
package com.prinelio.app.models;



/**
 * ObjectBox entity metadata for RecentLocation.
 */
public final class RecentLocation_ implements io.objectbox.EntityInfo<RecentLocation> {
  public static final String __DB_NAME = "RecentLocation";

  public static final int __ENTITY_ID = 9;
  public static final String __ENTITY_NAME = "RecentLocation";

  public static final Class<RecentLocation> __ENTITY_CLASS = RecentLocation.class;
  public static final io.objectbox.internal.CursorFactory<RecentLocation> __CURSOR_FACTORY = new RecentLocationCursor.CursorFactoryImpl();
  static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

  /**
   * Declared ahead of the Property fields because they take it as their owner while static fields
   * initialise top to bottom; placed after them, it would still be null when they are built.
   */
  public static final RecentLocation_ __INSTANCE = new RecentLocation_();

  /**
   * Each Property pairs a position, matching its slot in __ALL_PROPERTIES, with a model property
   * id that can differ. For example, cityName sits at position 2 but has id 9, and that id is what
   * the cursor writes under.
   */
  public static final io.objectbox.Property<RecentLocation> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final io.objectbox.Property<RecentLocation> cityId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "cityId");
  public static final io.objectbox.Property<RecentLocation> cityName = new io.objectbox.Property<>(__INSTANCE, 2, 9, String.class, "cityName");
  public static final io.objectbox.Property<RecentLocation> areaId = new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "areaId");
  public static final io.objectbox.Property<RecentLocation> areaName = new io.objectbox.Property<>(__INSTANCE, 4, 10, String.class, "areaName");
  public static final io.objectbox.Property<RecentLocation> zoneId = new io.objectbox.Property<>(__INSTANCE, 5, 11, String.class, "zoneId");
  public static final io.objectbox.Property<RecentLocation> zoneName = new io.objectbox.Property<>(__INSTANCE, 6, 12, String.class, "zoneName");
  public static final io.objectbox.Property<RecentLocation> insertionDate = new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "insertionDate");

  public static final io.objectbox.Property<RecentLocation>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      cityId,
      cityName,
      areaId,
      areaName,
      zoneId,
      zoneName,
      insertionDate
  };

  public static final io.objectbox.Property<RecentLocation> __ID_PROPERTY = id;

  static final class IdGetterImpl implements io.objectbox.internal.IdGetter<RecentLocation> {
    @Override
    public long getId(RecentLocation object) {
      return object.getId();
    }
  }

  @Override
  public Class<RecentLocation> getEntityClass() {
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
  public io.objectbox.Property<RecentLocation>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public io.objectbox.Property<RecentLocation> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.CursorFactory<RecentLocation> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<RecentLocation> getIdGetter() {
    return __ID_GETTER;
  }
}
