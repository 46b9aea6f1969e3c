/*
 * Describes the Area entity to ObjectBox: names, model id 7, ten properties, the id property, an
 * id getter, the cursor factory and a to-one relation to City. The relation ties Area's cityId
 * property to City_ and reads the ToOne field from each Area. AreaCursor uses these ids and the
 * cityId slot when writing.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;



public final class Area_ implements io.objectbox.EntityInfo<Area> {
    public static final String __DB_NAME = "Area";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Area";

    public static final Class<Area> __ENTITY_CLASS = Area.class;

    public static final io.objectbox.internal.CursorFactory<Area> __CURSOR_FACTORY = new AreaCursor.CursorFactory();


    static final Area_.AreaIdGetter __ID_GETTER = new Area_.AreaIdGetter();


    /**
     * Declared before every Property and the RelationInfo, because each passes __INSTANCE to its
     * constructor. Static fields are initialised in order, so a later position would pass null.
     */
    public final static Area_ __INSTANCE = new Area_();

    public final static io.objectbox.Property<Area> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Area> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");

    /**
     * Ordinal and property id differ here: name is ordinal 2 but id 13. AreaCursor writes by the
     * id field, so the two numbers must not be swapped.
     */
    public final static io.objectbox.Property<Area> name = new io.objectbox.Property<>(__INSTANCE, 2, 13, String.class, "name");

    public final static io.objectbox.Property<Area> latitude = new io.objectbox.Property<>(__INSTANCE, 3, 5, double.class, "latitude");

    public final static io.objectbox.Property<Area> longitude = new io.objectbox.Property<>(__INSTANCE, 4, 6, double.class, "longitude");

    public final static io.objectbox.Property<Area> cityUUID = new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "cityUUID");

    public final static io.objectbox.Property<Area> orderingEnabled = new io.objectbox.Property<>(__INSTANCE, 6, 14, boolean.class, "orderingEnabled");

    public final static io.objectbox.Property<Area> companyOffersEnabled = new io.objectbox.Property<>(__INSTANCE, 7, 20, boolean.class, "companyOffersEnabled");

    public final static io.objectbox.Property<Area> isAllOfCity = new io.objectbox.Property<>(__INSTANCE, 8, 18, boolean.class, "isAllOfCity");

    /**
     * Holds the key of the related City. AreaCursor fills this slot from the ToOne's target id.
     */
    public final static io.objectbox.Property<Area> cityId = new io.objectbox.Property<>(__INSTANCE, 9, 8, long.class, "cityId", true);

    /**
     * Kept in ordinal order, 0 to 9. It is declared after the properties so that no slot is null
     * when the array is built.
     */
    public final static io.objectbox.Property<Area>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        uuid,
        name,
        latitude,
        longitude,
        cityUUID,
        orderingEnabled,
        companyOffersEnabled,
        isAllOfCity,
        cityId
    };

    public final static io.objectbox.Property<Area> __ID_PROPERTY = id;

    /**
     * Declared after cityId, which it takes as the column holding the target key. The anonymous
     * getter hands back each Area's own city ToOne.
     */
    public final static io.objectbox.relation.RelationInfo<Area, City> city = new io.objectbox.relation.RelationInfo<>(__INSTANCE, City_.__INSTANCE,
            cityId, new io.objectbox.internal.ToOneGetter<Area, City>() {
        @Override
        public ToOne<City> getToOne(Area h) {
            return h.city;
        }
    });

    @Override
    public io.objectbox.Property<Area>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<Area> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Area> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Area> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Area> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's key. AreaCursor.getId reaches it through its ID_GETTER field.
     */
    static final class AreaIdGetter implements io.objectbox.internal.IdGetter<Area> {
        @Override
        public long getId(Area object) {
            return object.getId();
        }
    }
}
