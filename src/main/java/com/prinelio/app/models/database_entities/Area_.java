package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import qm.b_2;
import qm.c_2;
import qm.h_2;

import tm.a_2;

public final class Area_ implements d_2<Area> {
    public static final String __DB_NAME = "Area";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Area";

    public static final Class<Area> __ENTITY_CLASS = Area.class;

    public static final b_2<Area> __CURSOR_FACTORY = new AreaCursor.CursorFactory();


    static final Area_.AreaIdGetter __ID_GETTER = new Area_.AreaIdGetter();


    /**
     * Must stay above the property fields. Static initializers run in textual order, and each
     * property and the city relation receive __INSTANCE.
     */
    public final static Area_ __INSTANCE = new Area_();

    public final static i_2<Area> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static i_2<Area> uuid = new i_2<>(__INSTANCE, 1, 2, String.class, "uuid");

    /**
     * The third argument does not follow the position here (2 versus 13). The same holds for 14,
     * 20 and 18 on the flags below, so neither number can be derived from the other.
     */
    public final static i_2<Area> name = new i_2<>(__INSTANCE, 2, 13, String.class, "name");

    public final static i_2<Area> latitude = new i_2<>(__INSTANCE, 3, 5, double.class, "latitude");

    public final static i_2<Area> longitude = new i_2<>(__INSTANCE, 4, 6, double.class, "longitude");

    public final static i_2<Area> cityUUID = new i_2<>(__INSTANCE, 5, 7, String.class, "cityUUID");

    public final static i_2<Area> orderingEnabled = new i_2<>(__INSTANCE, 6, 14, boolean.class, "orderingEnabled");

    public final static i_2<Area> companyOffersEnabled = new i_2<>(__INSTANCE, 7, 20, boolean.class, "companyOffersEnabled");

    public final static i_2<Area> isAllOfCity = new i_2<>(__INSTANCE, 8, 18, boolean.class, "isAllOfCity");

    /**
     * The column city is joined through. AreaCursor fills it from entity.city, not from a getter
     * on Area.
     */
    public final static i_2<Area> cityId = new i_2<>(__INSTANCE, 9, 8, long.class, "cityId", true);

    /**
     * Array order follows each property's second constructor argument, 0 for id through 9 for
     * cityId.
     */
    public final static i_2<Area>[] __ALL_PROPERTIES = new i_2[]{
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

    public final static i_2<Area> __ID_PROPERTY = id;

    /**
     * The getter returns the entity's own city field without a null check. AreaCursor.put reads
     * the same field.
     */
    public final static a_2<Area, City> city = new a_2<>(__INSTANCE, City_.__INSTANCE,
            cityId, new h_2<Area>() {
        @Override
        public ToOne<City> K(Area h) {
            return h.city;
        }
    });

    @Override
    public i_2<Area>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<Area> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<Area> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<Area> getIdGetter() {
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

    static final class AreaIdGetter implements c_2<Area> {
        @Override
        public long a(Area object) {
            return object.getId();
        }
    }
}
