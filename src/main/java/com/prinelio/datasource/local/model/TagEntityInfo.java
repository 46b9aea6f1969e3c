/*
 * Describes the Tag entity to ObjectBox: seven properties, including a list of cities that is
 * stored as a single String column. Static fields set once at class load hold the class, cursor
 * factory, id getter, shared instance and properties, and the interface methods return them
 * unchanged. The property list and primaryKey are built from the Property fields declared above
 * them.
 */
package com.prinelio.datasource.local.model;

import com.prinelio.datasource.local.converters.StringListConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * ObjectBox entity info class.
 * @see Tag
 */
public final class TagEntityInfo implements EntityInfo<Tag> {
    @Override
    public Class<Tag> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    // Name of this entity type.
    @Override
    public String getDbName() {
        return "Tag";
    }

    @Override
    public IdGetter<Tag> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Tag> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<Tag>[] getAllProperties() {
        return properties;
    }

    // Name of this entity type.
    @Override
    public String getEntityName() {
        return "Tag";
    }

    public static final Class<Tag> entityClass = Tag.class;

    public static final CursorFactory<Tag> cursorFactory = new TagCursor.TagCursorFactory();

    static final TagIdGetter idGetter = new TagIdGetter();

    /**
     * Created before the Property fields, which pass it to their constructors; static
     * initialisation order makes this placement necessary.
     */
    public static final TagEntityInfo instance = new TagEntityInfo();

    public static final Property<Tag> id = new Property<Tag>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<Tag> uuid = new Property<Tag>(instance, 1, 2, String.class, "uuid");

    public static final Property<Tag> name = new Property<Tag>(instance, 2, 10, String.class, "name");

    public static final Property<Tag> description = new Property<Tag>(instance, 3, 11, String.class, "description");

    public static final Property<Tag> photo = new Property<Tag>(instance, 4, 7, String.class, "photo");

    /**
     * The column type is String while the entity field is a List; StringListConverter turns one
     * into the other when reading and writing. The false and "cities" arguments say this is not
     * the id and give its store name.
     */
    public static final Property<Tag> cities = new Property<>(instance, 5, 9, String.class, "cities", false, "cities", StringListConverter.class, List.class);

    /**
     * Primitive int, so a stored tag always has a type number, never null.
     */
    public static final Property<Tag> type = new Property<Tag>(instance, 6, 8, int.class, "type");

    /**
     * Positions 0 to 6 line up with the ordinals given above, cities included at slot 5.
     */
    public static final Property<Tag>[] properties = new Property[]{
            id,
            uuid,
            name,
            description,
            photo,
            cities,
            type
    };

    public static final Property<Tag> primaryKey = id;

    static final class TagIdGetter implements IdGetter<Tag> {
        @Override
        public long getId(Tag object) {
            // Reads the id from the object; a null argument throws NullPointerException.
            return object.getId();
        }
    }

    @Override
    public Property<Tag> getIdProperty() {
        return primaryKey;
    }
}
