package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.List;

import nr.b_2;
import nr.c_2;
import nr.g_2;
import nr.h_2;
import rr.a_2;

/**
 * Mapping of City for the ObjectBox store, holding four properties and the to-many areas relation.
 */
public final class City2 implements EntityInfo<City> {
    public static final Class<City> entityClass = City.class;

    public static final b_2<City> cursorFactory = new CityCursor.Factory();

    static final CityIdGetter idGetter = new CityIdGetter();

    @Override
    public int M() {
        return 8;
    }

    /**
     * Must stay above the Property fields and areasRelation, since static fields initialize in
     * text order and those fields read instance.
     */
    public static final City2 instance = new City2();
    /**
     * Ids are not in position order: name has id 6 and countryUUID has id 5.
     */
    public static final Property<City> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    public static final Property<City> uuid = new Property<>(instance, 1, 2, String.class, "uuid");
    public static final Property<City> name = new Property<>(instance, 2, 6, String.class, "name");
    public static final Property<City> countryUUID = new Property<>(instance, 3, 5, String.class, "countryUUID");
    /**
     * Order follows each Property's ordinal, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<City>[] allProperties = new Property[]{id, uuid, name, countryUUID};
    public static final Property<City> primaryKey = id;

    @Override
    public Property<City>[] r() {
        return allProperties;
    }

    @Override
    public b_2<City> B() {
        return cursorFactory;
    }

    @Override
    public String o0() {
        return "City";
    }

    @Override
    public Class<City> t() {
        return entityClass;
    }

    @Override
    public String h0() {
        return "City";
    }

    @Override
    public c_2<City> U() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity; a null City throws NullPointerException.
     */
    static final class CityIdGetter implements c_2<City> {
        @Override
        public long a(City object) {
            long id = object.getId();
            return id;
        }
    }

    /** To-many relation "areas" to target entity "Area". */
    public static final a_2<City, Area> areasRelation =
            new a_2<>(
                    instance,
                    AreaEntityInfo.instance,
                    new g_2<City, Area>() {
                        // Returns the areas field itself, so the relation sees the entity's live
                        // list.
                        @Override
                        public List<Area> k(City entity) {
                            return entity.areas;
                        }
                    },
                    AreaEntityInfo.cityIdProperty,
                    new h_2<Area, City>() {
                        // Back link: each Area points to its City through this ToOne, matched by
                        // AreaEntityInfo.cityIdProperty.
                        @Override
                        public ToOne<City> c0(Area entity) {
                            return entity.city;
                        }
                    }
            );
}
