package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import java.util.List;

import qm.b_2;
import qm.c_2;
import qm.g_2;
import qm.h_2;

import tm.a_2;

/**
 * Properties for entity "City". Can be used for QueryBuilder and for referencing DB names.
 */
public final class City_ implements d_2<City> {

    public static final String __DB_NAME = "City";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "City";
    public static final Class<City> __ENTITY_CLASS = City.class;
    public static final b_2<City> __CURSOR_FACTORY = new CityCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * __INSTANCE must come before the properties, which pass it in. If it were declared later,
     * they would get null.
     */
    public final static City_ __INSTANCE = new City_();
    /**
     * Positions run from 0 to 3 in __ALL_PROPERTIES order, independent of the third value. For
     * example, name is at 2 with 6, and countryUUID is at 3 with 5.
     */
    public static final i_2<City> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<City> uuid = new i_2<>(__INSTANCE, 1, 2, String.class, "uuid");
    public static final i_2<City> name = new i_2<>(__INSTANCE, 2, 6, String.class, "name");
    public static final i_2<City> countryUUID = new i_2<>(__INSTANCE, 3, 5, String.class, "countryUUID");
    /**
     * This array must stay below the property fields, or static initialization would leave nulls
     * in it.
     */
    public final static i_2<City>[] __ALL_PROPERTIES = new i_2[]{
            id,
            uuid,
            name,
            countryUUID
    };
    public final static i_2<City> __ID_PROPERTY = id;
    /**
     * This is a to-many from City to Area, stored on each Area in Area_.cityId through the getter
     * Area.city. CityCursor.put applies pending changes to this list after every put.
     */
    public static final a_2<City, Area> areas = new a_2<>(__INSTANCE, Area_.__INSTANCE,
            new g_2<City>() {
                @Override
                public List<Area> q(City entity) {
                    return entity.areas;
                }
            },
            Area_.cityId,
            new h_2<Area>() {
                @Override
                public ToOne<City> K(Area entity) {
                    return entity.city;
                }
            });

    @Override
    public i_2<City>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<City> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<City> getIdGetter() {
        return __ID_GETTER;
    }

    public i_2<City> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // This is the same literal as __DB_NAME.
        return "City";
    }

    @Override
    public Class<City> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // This must equal __ENTITY_ID.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "City";
    }

    /**
     * Reads the id of a City.
     */
    static final class IdGetter implements c_2<City> {
        @Override
        public long a(City object) {
            return object.getId();
        }
    }
}
