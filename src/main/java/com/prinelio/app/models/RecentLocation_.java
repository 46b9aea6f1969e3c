package com.prinelio.app.models;

import io.objectbox.d_2;
import io.objectbox.i_2;

import qm.b_2;
import qm.c_2;

/**
 * ObjectBox entity metadata for RecentLocation.
 */
public final class RecentLocation_ implements d_2<RecentLocation> {
  public static final String __DB_NAME = "RecentLocation";

  public static final int __ENTITY_ID = 9;
  public static final String __ENTITY_NAME = "RecentLocation";

  public static final Class<RecentLocation> __ENTITY_CLASS = RecentLocation.class;
  public static final b_2<RecentLocation> __CURSOR_FACTORY = new RecentLocationCursor.CursorFactoryImpl();
  static final IdGetterImpl __ID_GETTER = new IdGetterImpl();

  /**
   * Must stay above the property fields, which are built with __INSTANCE during static
   * initialization and would get null if this were declared later.
   */
  public static final RecentLocation_ __INSTANCE = new RecentLocation_();

  /**
   * The second argument runs 0 to 7 in array order, but the third (1, 2, 9, 5, 10, 11, 12, 8) does
   * not, so neither tracks the other. Only id takes the extra arguments.
   */
  public static final i_2<RecentLocation> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final i_2<RecentLocation> cityId = new i_2<>(__INSTANCE, 1, 2, String.class, "cityId");
  public static final i_2<RecentLocation> cityName = new i_2<>(__INSTANCE, 2, 9, String.class, "cityName");
  public static final i_2<RecentLocation> areaId = new i_2<>(__INSTANCE, 3, 5, String.class, "areaId");
  public static final i_2<RecentLocation> areaName = new i_2<>(__INSTANCE, 4, 10, String.class, "areaName");
  public static final i_2<RecentLocation> zoneId = new i_2<>(__INSTANCE, 5, 11, String.class, "zoneId");
  public static final i_2<RecentLocation> zoneName = new i_2<>(__INSTANCE, 6, 12, String.class, "zoneName");
  public static final i_2<RecentLocation> insertionDate = new i_2<>(__INSTANCE, 7, 8, long.class, "insertionDate");

  /**
   * Declared after all properties so none of its elements is null when filled.
   */
  public static final i_2<RecentLocation>[] __ALL_PROPERTIES = new i_2[]{
      id,
      cityId,
      cityName,
      areaId,
      areaName,
      zoneId,
      zoneName,
      insertionDate
  };

  public static final i_2<RecentLocation> __ID_PROPERTY = id;

  /**
   * Used by RecentLocationCursor.getId to read the id from the entity.
   */
  static final class IdGetterImpl implements c_2<RecentLocation> {
    @Override
    public long a(RecentLocation object) {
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
  public i_2<RecentLocation>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public i_2<RecentLocation> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<RecentLocation> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public c_2<RecentLocation> getIdGetter() {
    return __ID_GETTER;
  }
}
