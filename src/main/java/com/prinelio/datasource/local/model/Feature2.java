package com.prinelio.datasource.local.model;

import com.prinelio.datasource.local.converters.StringListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

import nr.b_2;
import nr.c_2;

/**
 * Mapping of Feature for the ObjectBox store, with six properties and no relations.
 */
public final class Feature2 implements EntityInfo<Feature> {
    public static final Class<Feature> entityClass = Feature.class;

    public static final b_2<Feature> cursorFactory = new FeatureCursor.Factory();

    static final FeatureIdGetter idGetter = new FeatureIdGetter();

    @Override
    public int M() {
        return 5;
    }

    /**
     * Must stay above the Property fields, which read instance during static initialization.
     */
    public static final Feature2 instance = new Feature2();
    public static final Property<Feature> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    public static final Property<Feature> uuid = new Property<>(instance, 1, 2, String.class, "uuid");
    public static final Property<Feature> name = new Property<>(instance, 2, 9, String.class, "name");
    public static final Property<Feature> description = new Property<>(instance, 3, 10, String.class, "description");
    public static final Property<Feature> photo = new Property<>(instance, 4, 7, String.class, "photo");
    /**
     * Stored as a String but held in the entity as a List. StringListConverter converts between
     * the two forms, so the entity field type and the converter must agree.
     */
    public static final Property<Feature> cities = new Property<>(instance, 5, 8, String.class, "cities",false,"cities", StringListConverter.class, List.class);
    /**
     * Order follows each Property's ordinal, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Feature>[] allProperties = new Property[]{id, uuid, name, description, photo, cities};
    public static final Property<Feature> primaryKey = id;

    @Override
    public Property<Feature>[] r() {
        return allProperties;
    }

    @Override
    public b_2<Feature> B() {
        return cursorFactory;
    }

    @Override
    public String o0() {
        return "Feature";
    }

    @Override
    public Class<Feature> t() {
        return entityClass;
    }

    @Override
    public String h0() {
        return "Feature";
    }

    @Override
    public c_2<Feature> U() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity; a null Feature throws NullPointerException.
     */
    static final class FeatureIdGetter implements c_2<Feature> {
        @Override
        public long a(Feature object) {
            long id = object.getId();
            return id;
        }
    }
}
