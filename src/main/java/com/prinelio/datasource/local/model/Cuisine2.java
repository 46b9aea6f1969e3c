/*
 * Describes the Cuisine entity to ObjectBox. Five properties, id, uuid, name, description and
 * photo, are mapped with ordinals and model ids, and the EntityInfo getters return them with a
 * cursor factory, an id getter and the id property. The singleton precedes the properties because
 * each property passes it as owner during static initialization.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Cuisine2 implements EntityInfo<Cuisine> {
    public static final Class<Cuisine> entityClass = Cuisine.class;

    public static final CursorFactory<Cuisine> cursorFactory = new CuisineCursor.CuisineCursorFactory();

    static final CuisineIdGetter idGetter = new CuisineIdGetter();

    @Override
    public int getEntityId() {
        // Cuisine's entity id in the ObjectBox model, distinct from Basket 10, City 8, CreditCard
        // 21 and Feature 5.
        return 1;
    }

    public static final Cuisine2 instance = new Cuisine2();
    /**
     * Flagged as the id property, with ordinal 0 and model id 1.
     */
    public static final Property<Cuisine> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    public static final Property<Cuisine> uuid = new Property<>(instance, 1, 2, String.class, "uuid");
    /**
     * The model ids are not in ordinal order: name is ordinal 2 but id 13, and photo is ordinal 4
     * but id 12.
     */
    public static final Property<Cuisine> name = new Property<>(instance, 2, 13, String.class, "name");
    public static final Property<Cuisine> description = new Property<>(instance, 3, 14, String.class, "description");
    public static final Property<Cuisine> photo = new Property<>(instance, 4, 12, String.class, "photo");
    @SuppressWarnings("unchecked")
    public static final Property<Cuisine>[] allProperties = new Property[]{id, uuid, name, description, photo};
    public static final Property<Cuisine> primaryKey = id;

    @Override
    public Property<Cuisine>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<Cuisine> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "Cuisine";
    }

    @Override
    public Class<Cuisine> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "Cuisine";
    }

    @Override
    public IdGetter<Cuisine> getIdGetter() {
        return idGetter;
    }

    static final class CuisineIdGetter implements IdGetter<Cuisine> {
        @Override
        public long getId(Cuisine object) {
            long id = object.getId();
            return id;
        }
    }

    @Override
    public Property<Cuisine> getIdProperty() {
        return primaryKey;
    }
}
