package com.prinelio.app.models.database_entities;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Cuisine_ implements EntityInfo<Cuisine> {

    public static final String __DB_NAME = "Cuisine";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Cuisine";
    public static final Class<Cuisine> __ENTITY_CLASS = Cuisine.class;
    public static final CursorFactory<Cuisine> __CURSOR_FACTORY = new CuisineCursor.CuisineCursorFactory();
    static final CuisineIdGetter __ID_GETTER = new CuisineIdGetter();
    /**
     * Must precede the Property fields. Statics initialize in text order, and each Property stores
     * this instance as its entity, so placing it lower would give them null.
     */
    public static final Cuisine_ __INSTANCE = new Cuisine_();
    public static final io.objectbox.Property<Cuisine> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<Cuisine> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    /**
     * The ordinal and the property id differ. name has ordinal 2 but id 13. The ordinal is the
     * position in __ALL_PROPERTIES, while CuisineCursor writes under the id.
     */
    public static final io.objectbox.Property<Cuisine> name = new io.objectbox.Property<>(__INSTANCE, 2, 13, String.class, "name");
    public static final io.objectbox.Property<Cuisine> description = new io.objectbox.Property<>(__INSTANCE, 3, 14, String.class, "description");
    public static final io.objectbox.Property<Cuisine> photo = new io.objectbox.Property<>(__INSTANCE, 4, 12, String.class, "photo");
    /**
     * Order must match the ordinals 0 to 4.
     */
    public static final io.objectbox.Property<Cuisine>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            name,
            description,
            photo
    };
    public static final io.objectbox.Property<Cuisine> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<Cuisine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<Cuisine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Cuisine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Cuisine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Cuisine> getEntityClass() {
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
     * Returns the id field that CuisineCursor.put writes back after storing.
     */
    static final class CuisineIdGetter implements IdGetter<Cuisine> {
        @Override
        public long getId(Cuisine object) {
            return object.getId();
        }
    }
}
