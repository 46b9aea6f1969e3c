/*
 * Describes the stored Zone entity to ObjectBox. A static INSTANCE holds descriptors for the id,
 * uuid, name, coordinates, areaUUID and areaId fields, plus a to-one relation from Zone to Area
 * linked through areaId. Declaration order is required because the properties and the relation
 * receive INSTANCE during static initialization, and the relation also receives areaId.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ZoneEntityInfo implements EntityInfo<Zone> {

  public static final Class<Zone> entityClass = Zone.class;

  public static final CursorFactory<Zone> cursorFactory = new ZoneCursor.ZoneCursorFactory();


  static final ZoneIdGetter idGetter = new ZoneIdGetter();


  public static final ZoneEntityInfo INSTANCE = new ZoneEntityInfo();

  public static final Property<Zone> __ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Zone> uuid = new Property<>(INSTANCE, 1, 2, String.class, "uuid");

  /**
   * Ordinal 2 maps to model id 12, so model ids here are not consecutive, while latitude and
   * longitude keep 5 and 6.
   */
  public static final Property<Zone> name = new Property<>(INSTANCE, 2, 12, String.class, "name");

  public static final Property<Zone> latitude = new Property<>(INSTANCE, 3, 5, double.class, "latitude");

  public static final Property<Zone> longitude = new Property<>(INSTANCE, 4, 6, double.class, "longitude");

  /**
   * A string uuid kept alongside the numeric areaId that the relation uses. Nothing in this class
   * keeps the two in agreement.
   */
  public static final Property<Zone> areaUUID = new Property<>(INSTANCE, 5, 7, String.class, "areaUUID");

  /**
   * Declared before the area relation, which is given it as the property holding the linked Area's
   * id.
   */
  public static final Property<Zone> areaId = new Property<>(INSTANCE, 6, 14, long.class, "areaId", true);

  @SuppressWarnings("unchecked")
  public static final Property<Zone>[] __ALL_PROPERTIES = new Property[]{
      __ID_PROPERTY,
      uuid,
      name,
      latitude,
      longitude,
      areaUUID,
      areaId
  };

  public static final Property<Zone> __ID_PROPERTY_ALIAS = __ID_PROPERTY;

  /**
   * Uses the same AreaEntityInfo.INSTANCE target as UserInfo's area relation. getToOne returns the
   * Zone's own area field.
   */
  @SuppressWarnings("unchecked")
  public static final RelationInfo<Zone, Area> area =
      new RelationInfo<>(INSTANCE,
          AreaEntityInfo.INSTANCE, areaId, new ToOneGetter<Zone, Area>() {
        @Override
        public ToOne<Area> getToOne(Zone entity) {
          return entity.area;
        }
      });

  @Override
  public Property<Zone>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Class<Zone> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return "Zone";
  }

  @Override
  public String getEntityName() {
    return "Zone";
  }

  @Override
  public CursorFactory<Zone> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public IdGetter<Zone> getIdGetter() {
    return idGetter;
  }

  /**
   * Returns Zone's fixed entity id in the model.
   */
  @Override
  public int getEntityId() {
    return 15;
  }

  /**
   * Reads the id through Zone.getId, so a null Zone throws NullPointerException.
   */
  static final class ZoneIdGetter implements IdGetter<Zone> {
    @Override
    public long getId(Zone object) {
      return object.getId();
    }
  }

  @Override
  public Property<Zone> getIdProperty() {
    return __ID_PROPERTY_ALIAS;
  }
}
