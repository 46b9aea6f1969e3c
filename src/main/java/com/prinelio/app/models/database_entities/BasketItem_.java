/*
 * Describes the BasketItem entity to the ObjectBox store: its names, entity id 11, the factory for
 * its cursor, an id reader, and one Property object per stored field, which queries and cursors
 * use to refer to columns. Every member is static and built once, in declaration order, around the
 * single __INSTANCE. The category RelationInfo ties each item's category ToOne to a BasketCategory
 * through the categoryId property. The EntityInfo methods hand back these same static values.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;



/**
 * Properties for entity "BasketItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BasketItem_ implements io.objectbox.EntityInfo<BasketItem> {

    public static final String __DB_NAME = "BasketItem";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "BasketItem";
    public static final Class<BasketItem> __ENTITY_CLASS = BasketItem.class;
    /**
     * The store calls this factory to open the BasketItemCursor that reads and writes BasketItem
     * rows inside a transaction.
     */
    public static final io.objectbox.internal.CursorFactory<BasketItem> __CURSOR_FACTORY = new BasketItemCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Declared before every Property and RelationInfo because static fields initialize top to
     * bottom; placed lower, those constructors would receive null as their entity.
     */
    public final static BasketItem_ __INSTANCE = new BasketItem_();
    /**
     * The second argument is the position in __ALL_PROPERTIES (0 here) and the third is the
     * property id that cursors read through .id when writing; the true flag with the name "id"
     * marks the key, which __ID_PROPERTY also points to.
     */
    public static final io.objectbox.Property<BasketItem> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<BasketItem> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    /**
     * Property ids do not follow field order: name is 30 while price is 5. Each id is fixed per
     * field, so editing one changes the id the cursor writes that field under.
     */
    public static final io.objectbox.Property<BasketItem> name = new io.objectbox.Property<>(__INSTANCE, 2, 30, String.class, "name");
    public static final io.objectbox.Property<BasketItem> description = new io.objectbox.Property<>(__INSTANCE, 3, 31, String.class, "description");
    public static final io.objectbox.Property<BasketItem> price = new io.objectbox.Property<>(__INSTANCE, 4, 5, double.class, "price");
    public static final io.objectbox.Property<BasketItem> comment = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "comment");
    public static final io.objectbox.Property<BasketItem> itemSizeUUID = new io.objectbox.Property<>(__INSTANCE, 6, 17, String.class, "itemSizeUUID");
    public static final io.objectbox.Property<BasketItem> itemSizeName = new io.objectbox.Property<>(__INSTANCE, 7, 32, String.class, "itemSizeName");
    public static final io.objectbox.Property<BasketItem> quantity = new io.objectbox.Property<>(__INSTANCE, 8, 20, int.class, "quantity");
    public static final io.objectbox.Property<BasketItem> photoUrl = new io.objectbox.Property<>(__INSTANCE, 9, 24, String.class, "photoUrl");
    public static final io.objectbox.Property<BasketItem> itemAllSizesJson = new io.objectbox.Property<>(__INSTANCE, 10, 28, String.class, "itemAllSizesJson");
    public static final io.objectbox.Property<BasketItem> itemAllExtrasJson = new io.objectbox.Property<>(__INSTANCE, 11, 29, String.class, "itemAllExtrasJson");
    public static final io.objectbox.Property<BasketItem> categoryUUID = new io.objectbox.Property<>(__INSTANCE, 12, 26, String.class, "categoryUUID");
    public static final io.objectbox.Property<BasketItem> basketItemUUID = new io.objectbox.Property<>(__INSTANCE, 13, 33, String.class, "basketItemUUID");
    /**
     * Holds the BasketCategory id used by the category relation below, at ordinal 14, the last
     * slot.
     */
    public static final io.objectbox.Property<BasketItem> categoryId = new io.objectbox.Property<>(__INSTANCE, 14, 21, long.class, "categoryId", true);
    /**
     * Entry i must be the property whose second constructor argument is i. The array is built
     * after all fifteen properties exist, so none of its entries is null.
     */
    public final static io.objectbox.Property<BasketItem>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            name,
            description,
            price,
            comment,
            itemSizeUUID,
            itemSizeName,
            quantity,
            photoUrl,
            itemAllSizesJson,
            itemAllExtrasJson,
            categoryUUID,
            basketItemUUID,
            categoryId
    };
    public final static io.objectbox.Property<BasketItem> __ID_PROPERTY = id;
    /**
     * Links each BasketItem to one BasketCategory: the target metadata comes from
     * BasketCategory_.__INSTANCE, the stored key is categoryId, and the getter gives the store the
     * entity's category ToOne to load or set.
     */
    public static final io.objectbox.relation.RelationInfo<BasketItem, BasketCategory> category = new io.objectbox.relation.RelationInfo<>(__INSTANCE, BasketCategory_.__INSTANCE,
            categoryId, new io.objectbox.internal.ToOneGetter<BasketItem, BasketCategory>() {
        @Override
        public ToOne<BasketCategory> getToOne(BasketItem entity) {
            return entity.category;
        }
    });

    @Override
    public io.objectbox.Property<BasketItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BasketItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BasketItem> getIdGetter() {
        return __ID_GETTER;
    }

    public io.objectbox.Property<BasketItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME but written as its own literal, so a rename must change both.
        return "BasketItem";
    }

    @Override
    public Class<BasketItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A separate literal equal to __ENTITY_ID; keep the two in step.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "BasketItem";
    }

    /**
     * Reads the id of a BasketItem.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<BasketItem> {
        @Override
        public long getId(BasketItem object) {
            // Delegates to the entity's own getter; cursors reach it through the shared
            // __ID_GETTER instance.
            return object.getId();
        }
    }
}
