/*
 * Describes the City entity to the ObjectBox store: four properties (id, uuid, name, countryUUID),
 * its names, entity id 8, the factory for CityCursor, and the id reader. The areas RelationInfo
 * defines a to-many list that the store fills from Area rows through Area_.cityId, with Area's
 * city ToOne as the side that holds the link. CityCursor reads the property ids declared here when
 * it writes a city.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;

import java.util.List;



/**
 * Properties for entity "City". Can be used for QueryBuilder and for referencing DB names.
 */
public final class City_ implements io.objectbox.EntityInfo<City> {

    public static final String __DB_NAME = "City";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "City";
    public static final Class<City> __ENTITY_CLASS = City.class;
    public static final io.objectbox.internal.CursorFactory<City> __CURSOR_FACTORY = new CityCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Created before the properties and the areas relation, since static fields initialize top to
     * bottom and each of those takes this instance.
     */
    public final static City_ __INSTANCE = new City_();
    public static final io.objectbox.Property<City> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The third argument is the property id that CityCursor reads as City_.uuid.id. name is 6 and
     * countryUUID is 5, so ids do not follow declaration order.
     */
    public static final io.objectbox.Property<City> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    public static final io.objectbox.Property<City> name = new io.objectbox.Property<>(__INSTANCE, 2, 6, String.class, "name");
    public static final io.objectbox.Property<City> countryUUID = new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "countryUUID");
    /**
     * Entry i must have ordinal i. The array is built after all four properties, so no entry is
     * null.
     */
    public final static io.objectbox.Property<City>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            name,
            countryUUID
    };
    public final static io.objectbox.Property<City> __ID_PROPERTY = id;
    /**
     * City stores no column for this list. Area rows whose cityId holds a city's id make up its
     * areas, and the store keeps that link through each Area's city ToOne.
     */
    public static final io.objectbox.relation.RelationInfo<City, Area> areas = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Area_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<City, Area>() {
                @Override
                public List<Area> getToMany(City entity) {
                    return entity.areas;
                }
            },
            Area_.cityId,
            new io.objectbox.internal.ToOneGetter<Area, City>() {
                @Override
                public ToOne<City> getToOne(Area entity) {
                    return entity.city;
                }
            });

    @Override
    public io.objectbox.Property<City>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<City> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<City> getIdGetter() {
        return __ID_GETTER;
    }

    public io.objectbox.Property<City> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // A separate literal equal to __DB_NAME; both must change together.
        return "City";
    }

    @Override
    public Class<City> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A literal equal to __ENTITY_ID, 8.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "City";
    }

    /**
     * Reads the id of a City.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<City> {
        @Override
        public long getId(City object) {
            // Reached through __ID_GETTER, which CityCursor copies into its own ID_GETTER for
            // getId.
            return object.getId();
        }
    }
}
