/*
 * Describes the Feature entity to ObjectBox. Six properties are mapped with ordinals and model
 * ids, and the EntityInfo getters return them with a cursor factory, an id getter and the id
 * property. The cities field is a List on the entity, but it is stored as a String column through
 * StringListConverter. The singleton is declared before the properties, since each one captures it
 * during static initialization.
 */
package com.prinelio.datasource.local.model;

import com.prinelio.datasource.local.converters.StringListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Feature2 implements EntityInfo<Feature> {
    public static final Class<Feature> entityClass = Feature.class;

    public static final CursorFactory<Feature> cursorFactory = new FeatureCursor.FeatureCursorFactory();

    static final FeatureIdGetter idGetter = new FeatureIdGetter();

    @Override
    public int getEntityId() {
        // Feature's entity id in the ObjectBox model; no other entity type here uses it.
        return 5;
    }

    public static final Feature2 instance = new Feature2();
    public static final Property<Feature> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    public static final Property<Feature> uuid = new Property<>(instance, 1, 2, String.class, "uuid");
    public static final Property<Feature> name = new Property<>(instance, 2, 9, String.class, "name");
    public static final Property<Feature> description = new Property<>(instance, 3, 10, String.class, "description");
    public static final Property<Feature> photo = new Property<>(instance, 4, 7, String.class, "photo");
    /**
     * Stored as String but exposed as List: the arguments give not-id, the database name, the
     * converter class and the custom type, so values pass through StringListConverter on write and
     * read.
     */
    public static final Property<Feature> cities = new Property<>(instance, 5, 8, String.class, "cities",false,"cities", StringListConverter.class, List.class);
    @SuppressWarnings("unchecked")
    public static final Property<Feature>[] allProperties = new Property[]{id, uuid, name, description, photo, cities};
    public static final Property<Feature> primaryKey = id;

    @Override
    public Property<Feature>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<Feature> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "Feature";
    }

    @Override
    public Class<Feature> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "Feature";
    }

    @Override
    public IdGetter<Feature> getIdGetter() {
        return idGetter;
    }

    static final class FeatureIdGetter implements IdGetter<Feature> {
        @Override
        public long getId(Feature object) {
            // Delegates to Feature.getId and returns the value unchanged.
            long id = object.getId();
            return id;
        }
    }

    @Override
    public Property<Feature> getIdProperty() {
        return primaryKey;
    }
}
