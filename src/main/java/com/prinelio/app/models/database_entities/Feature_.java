package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.database_entities.converters.StringListConverter;

import io.objectbox.EntityInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Feature_ implements EntityInfo<Feature> {

    public static final String __DB_NAME = "Feature";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Feature";
    public static final Class<Feature> __ENTITY_CLASS = Feature.class;
    public static final CursorFactory<Feature> __CURSOR_FACTORY = new FeatureCursor.FeatureCursorFactory();
    static final FeatureIdGetter __ID_GETTER = new FeatureIdGetter();
    /**
     * Declared before the Property fields on purpose. They receive it as their entity during
     * static initialization, which runs in text order.
     */
    public static final Feature_ __INSTANCE = new Feature_();
    public static final io.objectbox.Property<Feature> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<Feature> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    public static final io.objectbox.Property<Feature> name = new io.objectbox.Property<>(__INSTANCE, 2, 9, String.class, "name");
    public static final io.objectbox.Property<Feature> description = new io.objectbox.Property<>(__INSTANCE, 3, 10, String.class, "description");
    public static final io.objectbox.Property<Feature> photo = new io.objectbox.Property<>(__INSTANCE, 4, 7, String.class, "photo");
    /**
     * The stored type is String, but StringListConverter and List are named as the converter and
     * the Java type, so the store knows how the list field maps. false means this is not the id.
     */
    public static final io.objectbox.Property<Feature> cities = new io.objectbox.Property<>(__INSTANCE, 5, 8, String.class, "cities", false, "cities", StringListConverter.class, List.class);
    /**
     * Entries follow the ordinals 0 to 5, so a property's ordinal is its index here.
     */
    public static final io.objectbox.Property<Feature>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            name,
            description,
            photo,
            cities
    };
    public static final io.objectbox.Property<Feature> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<Feature>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<Feature> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Feature> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Feature> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Feature> getEntityClass() {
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
     * Returns the entity's id field, which FeatureCursor.put sets after each write.
     */
    static final class FeatureIdGetter implements IdGetter<Feature> {
        @Override
        public long getId(Feature object) {
            return object.getId();
        }
    }
}
