/*
 * Describes the City entity to ObjectBox. Four properties, id, uuid, name and countryUUID, are
 * mapped with their ordinals and model ids, and the EntityInfo getters expose them together with a
 * cursor factory and an id getter. One to-many backlink gives a City its Areas, found through each
 * Area's cityId. The singleton is declared before the properties because each property captures it
 * during static initialization.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class City2 implements EntityInfo<City> {
    public static final Class<City> entityClass = City.class;

    public static final CursorFactory<City> cursorFactory = new CityCursor.CityCursorFactory();

    static final CityIdGetter idGetter = new CityIdGetter();

    @Override
    public int getEntityId() {
        // City's entity id in the ObjectBox model, distinct from the other entity types here.
        return 8;
    }

    /**
     * Declared before the properties so that each one receives a non-null owner during static
     * initialization.
     */
    public static final City2 instance = new City2();
    /**
     * Ordinal 0 with model id 1, flagged as the id property; the later ids are not in order, for
     * example name is ordinal 2 but id 6.
     */
    public static final Property<City> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    public static final Property<City> uuid = new Property<>(instance, 1, 2, String.class, "uuid");
    public static final Property<City> name = new Property<>(instance, 2, 6, String.class, "name");
    public static final Property<City> countryUUID = new Property<>(instance, 3, 5, String.class, "countryUUID");
    @SuppressWarnings("unchecked")
    public static final Property<City>[] allProperties = new Property[]{id, uuid, name, countryUUID};
    public static final Property<City> primaryKey = id;

    @Override
    public Property<City>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<City> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "City";
    }

    @Override
    public Class<City> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "City";
    }

    @Override
    public IdGetter<City> getIdGetter() {
        return idGetter;
    }

    static final class CityIdGetter implements IdGetter<City> {
        @Override
        public long getId(City object) {
            long id = object.getId();
            return id;
        }
    }

    /** To-many relation "areas" to target entity "Area". */
    public static final RelationInfo<City, Area> areasRelation =
            new RelationInfo<>(
                    instance,
                    AreaEntityInfo.INSTANCE,
                    new ToManyGetter<City, Area>() {
                        @Override
                        public List<Area> getToMany(City entity) {
                            // Holds the Areas whose cityId matches this city's id; the list is not
                            // filled from a column on City itself.
                            return entity.areas;
                        }
                    },
                    AreaEntityInfo.cityId,
                    new ToOneGetter<Area, City>() {
                        // Back link: each Area points to its City through this ToOne, matched by
                        // AreaEntityInfo.cityId.
                        @Override
                        public ToOne<City> getToOne(Area entity) {
                            return entity.city;
                        }
                    }
            );

    @Override
    public Property<City> getIdProperty() {
        // Returns primaryKey, an alias of id.
        return primaryKey;
    }
}
