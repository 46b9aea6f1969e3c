/*
 * Describes the RecentLocation entity to ObjectBox: its class, model id, store name, ten mapped
 * properties, the cursor factory and the getter that reads the long id from an object. Every value
 * lives in a static final field set once when the class loads, and the interface methods hand
 * those fields back, so all callers share the same objects. Each Property points back at the
 * single instance, and the properties array and primaryKey are built from those Property fields,
 * so the order in which the fields are declared matters.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity info class.
 * @see RecentLocation
 */
public final class RecentLocationEntityInfo implements EntityInfo<RecentLocation> {
    @Override
    public Class<RecentLocation> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Model id of this entity in the store; the other entity infos in this package return 17,
        // 16, 6 and 13.
        return 9;
    }

    // Name of this entity type.
    @Override
    public String getDbName() {
        return "RecentLocation";
    }

    @Override
    public IdGetter<RecentLocation> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RecentLocation> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<RecentLocation>[] getAllProperties() {
        // Returns the shared static array itself, not a copy, so writing into it changes what
        // every caller sees.
        return properties;
    }

    // Name of this entity type.
    @Override
    public String getEntityName() {
        // Returns the same literal as getDbName. Keep the two in step.
        return "RecentLocation";
    }

    public static final Class<RecentLocation> entityClass = RecentLocation.class;

    public static final CursorFactory<RecentLocation> cursorFactory = new RecentLocationCursor.RecentLocationCursorFactory();

    static final RecentLocationIdGetter idGetter = new RecentLocationIdGetter();

    /**
     * Declared before the Property fields because static fields initialise in text order; if it
     * came after them, each Property would be built with a null entity.
     */
    public static final RecentLocationEntityInfo instance = new RecentLocationEntityInfo();

    /**
     * Arguments are entity, ordinal, model property id, Java type and name, and here also the id
     * flag and store name. The ordinal is the slot in the properties array, while the id need not
     * follow it: cityName has ordinal 2 but id 9.
     */
    public static final Property<RecentLocation> id = new Property<RecentLocation>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<RecentLocation> cityId = new Property<RecentLocation>(instance, 1, 2, String.class, "cityId");

    public static final Property<RecentLocation> cityName = new Property<RecentLocation>(instance, 2, 9, String.class, "cityName");

    public static final Property<RecentLocation> areaId = new Property<RecentLocation>(instance, 3, 5, String.class, "areaId");

    public static final Property<RecentLocation> areaName = new Property<RecentLocation>(instance, 4, 10, String.class, "areaName");

    public static final Property<RecentLocation> zoneId = new Property<RecentLocation>(instance, 5, 11, String.class, "zoneId");

    public static final Property<RecentLocation> zoneName = new Property<RecentLocation>(instance, 6, 12, String.class, "zoneName");

    public static final Property<RecentLocation> insertionDate = new Property<RecentLocation>(instance, 7, 8, long.class, "insertionDate");

    /**
     * Boxed Double, unlike the primitive long of insertionDate, so latitude and longitude may be
     * null.
     */
    public static final Property<RecentLocation> latitude = new Property<RecentLocation>(instance, 8, 13, Double.class, "latitude");

    public static final Property<RecentLocation> longitude = new Property<RecentLocation>(instance, 9, 14, Double.class, "longitude");

    public static final Property<RecentLocation>[] properties = new Property[]{
            id,
            cityId,
            cityName,
            areaId,
            areaName,
            zoneId,
            zoneName,
            insertionDate,
            latitude,
            longitude
    };

    public static final Property<RecentLocation> primaryKey = id;

    static final class RecentLocationIdGetter implements IdGetter<RecentLocation> {
        @Override
        public long getId(RecentLocation object) {
            return object.getId();
        }
    }

    @Override
    public Property<RecentLocation> getIdProperty() {
        return primaryKey;
    }
}
