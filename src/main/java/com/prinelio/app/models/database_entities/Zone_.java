/*
 * Describes the Zone entity to ObjectBox: its names, entity id 15, seven properties with their
 * ordinals and property ids, the id property, the area relation through areaId and the ZoneCursor
 * factory. Every field is static and initializes top to bottom, and the EntityInfo methods only
 * return these fields. ZoneCursor takes its property ids and its id getter from here.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;



public final class Zone_ implements io.objectbox.EntityInfo<Zone> {
  public static final Class<Zone> __ENTITY_CLASS = Zone.class;

  public static final String __DB_NAME = "Zone";

  /** The entity ID of this entity. An ID is a unique identifier for each entity type. */
  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "Zone";

  public static final io.objectbox.internal.CursorFactory<Zone> __CURSOR_FACTORY = new ZoneCursor.CursorFactory();

  static final Zone_.IdGetter __ID_GETTER = new Zone_.IdGetter();

  /**
   * This must be declared before the Property fields, because each of them passes it to its
   * constructor. Declared lower, they would receive null.
   */
  public final static Zone_ __INSTANCE = new Zone_();


  public static final io.objectbox.Property<Zone> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final io.objectbox.Property<Zone> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");

  /**
   * name is ordinal 2 but property id 12. ZoneCursor writes by property id, so name is stored
   * under 12.
   */
  public static final io.objectbox.Property<Zone> name = new io.objectbox.Property<>(__INSTANCE, 2, 12, String.class, "name");

  public static final io.objectbox.Property<Zone> latitude = new io.objectbox.Property<>(__INSTANCE, 3, 5, double.class, "latitude");

  public static final io.objectbox.Property<Zone> longitude = new io.objectbox.Property<>(__INSTANCE, 4, 6, double.class, "longitude");

  public static final io.objectbox.Property<Zone> areaUUID = new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "areaUUID");

  /**
   * areaId holds the area target id. ZoneCursor fills it from entity.area.getTargetId().
   */
  public static final io.objectbox.Property<Zone> areaId = new io.objectbox.Property<>(__INSTANCE, 6, 14, long.class, "areaId", true);

  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Zone>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      uuid,
      name,
      latitude,
      longitude,
      areaUUID,
      areaId
  };

  public static final io.objectbox.Property<Zone> __ID_PROPERTY = id;

  /**
   * Links Zone to Area through areaId. The getter returns the entity's area ToOne.
   */
  public static final io.objectbox.relation.RelationInfo<Zone, Area> area = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Area_.__INSTANCE, areaId, new io.objectbox.internal.ToOneGetter<Zone, Area>() {
        @Override
        public ToOne<Area> getToOne(Zone entity) {
          return entity.area;
        }
      });

  @SuppressWarnings("unchecked")
  @Override
  public io.objectbox.Property<Zone>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Zone> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<Zone> getIdGetter() {
    return __ID_GETTER;
  }

  public io.objectbox.Property<Zone> getIdProperty() {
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

  /**
   * Returns the entity's getId(). ZoneCursor shares this instance as ID_GETTER.
   */
  static final class IdGetter implements io.objectbox.internal.IdGetter<Zone> {
    @Override
    public long getId(Zone object) {
      return object.getId();
    }
  }
}
