package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import qm.b_2;
import qm.c_2;
import qm.h_2;

import tm.a_2;

/**
 * Static description of the Zone entity: entity id 15, seven properties and one relation to Area.
 */
public final class Zone_ implements d_2<Zone> {
  public static final Class<Zone> __ENTITY_CLASS = Zone.class;

  public static final String __DB_NAME = "Zone";

  /** The entity ID of this entity. An ID is a unique identifier for each entity type. */
  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "Zone";

  public static final b_2<Zone> __CURSOR_FACTORY = new ZoneCursor.CursorFactory();

  static final Zone_.IdGetter __ID_GETTER = new Zone_.IdGetter();

  /**
   * This must come before the properties, because static fields are initialised in the order they
   * are written and each property passes __INSTANCE.
   */
  public final static Zone_ __INSTANCE = new Zone_();


  public static final i_2<Zone> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final i_2<Zone> uuid = new i_2<>(__INSTANCE, 1, 2, String.class, "uuid");

  public static final i_2<Zone> name = new i_2<>(__INSTANCE, 2, 12, String.class, "name");

  public static final i_2<Zone> latitude = new i_2<>(__INSTANCE, 3, 5, double.class, "latitude");

  public static final i_2<Zone> longitude = new i_2<>(__INSTANCE, 4, 6, double.class, "longitude");

  public static final i_2<Zone> areaUUID = new i_2<>(__INSTANCE, 5, 7, String.class, "areaUUID");

  /**
   * areaUUID and areaId are separate properties. Only areaId backs the area relation below and is
   * filled from the ToOne field.
   */
  public static final i_2<Zone> areaId = new i_2<>(__INSTANCE, 6, 14, long.class, "areaId", true);

  /**
   * Positions here match each property's second constructor argument, from 0 for id to 6 for
   * areaId.
   */
  @SuppressWarnings("unchecked")
  public static final i_2<Zone>[] __ALL_PROPERTIES = new i_2[]{
      id,
      uuid,
      name,
      latitude,
      longitude,
      areaUUID,
      areaId
  };

  public static final i_2<Zone> __ID_PROPERTY = id;

  /**
   * The accessor returns the entity's own ToOne field, linked through areaId.
   */
  public static final a_2<Zone, Area> area = new a_2<>(__INSTANCE, Area_.__INSTANCE, areaId, new h_2<Zone>() {
        @Override
        public ToOne<Area> K(Zone entity) {
          return entity.area;
        }
      });

  @SuppressWarnings("unchecked")
  @Override
  public i_2<Zone>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public b_2<Zone> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public c_2<Zone> getIdGetter() {
    return __ID_GETTER;
  }

  public i_2<Zone> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Zone> getEntityClass() {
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

  static final class IdGetter implements c_2<Zone> {
    @Override
    public long a(Zone object) {
      return object.getId();
    }
  }
}
