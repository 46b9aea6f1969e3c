/*
 * Describes the RecentRestaurantSearch entity to ObjectBox with three properties: the long id, the
 * search text and a long insertion value. Static fields set once at class load hold the class,
 * cursor factory, id getter, shared instance and properties, and the interface methods return them
 * unchanged. primaryKey is the same object as the id property, so getIdProperty and the property
 * list refer to one field.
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
 * @see RecentRestaurantSearch
 */
public final class RecentRestaurantSearchEntityInfo implements EntityInfo<RecentRestaurantSearch> {
    @Override
    public Class<RecentRestaurantSearch> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    // Name of this entity type.
    @Override
    public String getDbName() {
        return "RecentRestaurantSearch";
    }

    @Override
    public IdGetter<RecentRestaurantSearch> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RecentRestaurantSearch> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<RecentRestaurantSearch>[] getAllProperties() {
        return properties;
    }

    // Name of this entity type.
    @Override
    public String getEntityName() {
        return "RecentRestaurantSearch";
    }

    public static final Class<RecentRestaurantSearch> entityClass = RecentRestaurantSearch.class;

    public static final CursorFactory<RecentRestaurantSearch> cursorFactory = new RecentRestaurantSearchCursor.RecentRestaurantSearchCursorFactory();

    static final RecentRestaurantSearchIdGetter idGetter = new RecentRestaurantSearchIdGetter();

    /**
     * Must come before the three Property fields, which pass it to their constructors during class
     * initialisation; declared later, they would receive null.
     */
    public static final RecentRestaurantSearchEntityInfo instance = new RecentRestaurantSearchEntityInfo();

    public static final Property<RecentRestaurantSearch> id = new Property<RecentRestaurantSearch>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<RecentRestaurantSearch> searchQuery = new Property<RecentRestaurantSearch>(instance, 1, 2, String.class, "searchQuery");

    public static final Property<RecentRestaurantSearch> insertionDate = new Property<RecentRestaurantSearch>(instance, 2, 3, long.class, "insertionDate");

    /**
     * Listed in ordinal order 0, 1, 2, so properties[i] is the property with ordinal i.
     */
    public static final Property<RecentRestaurantSearch>[] properties = new Property[]{
            id,
            searchQuery,
            insertionDate
    };

    public static final Property<RecentRestaurantSearch> primaryKey = id;

    static final class RecentRestaurantSearchIdGetter implements IdGetter<RecentRestaurantSearch> {
        @Override
        public long getId(RecentRestaurantSearch object) {
            // Reads the id straight from the object; a null object throws NullPointerException.
            return object.getId();
        }
    }

    @Override
    public Property<RecentRestaurantSearch> getIdProperty() {
        return primaryKey;
    }
}
