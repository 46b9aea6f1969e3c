/*
 * Describes the BasketCategory entity to ObjectBox: names, model id 12, four properties, the id
 * property, an id getter, the cursor factory and two relations. basket is a to-one whose key sits
 * in basketId on the category. items is a to-many whose links live on the BasketItem side in its
 * categoryId, with each item pointing back through its category ToOne.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;

import java.util.List;



public final class BasketCategory_ implements io.objectbox.EntityInfo<BasketCategory> {
    public static final String __DB_NAME = "BasketCategory";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "BasketCategory";

    public static final Class<BasketCategory> __ENTITY_CLASS = BasketCategory.class;

    public static final io.objectbox.internal.CursorFactory<BasketCategory> __CURSOR_FACTORY = new BasketCategoryCursor.CursorFactory();


    static final BasketCategory_.BasketCategoryIdGetter __ID_GETTER = new BasketCategory_.BasketCategoryIdGetter();


    /**
     * Must precede the Property and RelationInfo fields, which all pass __INSTANCE to their
     * constructors. Static initialisation runs top-down, so a later position would give them null.
     */
    public final static BasketCategory_ __INSTANCE = new BasketCategory_();

    public final static io.objectbox.Property<BasketCategory> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<BasketCategory> categoryUUID = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "categoryUUID");

    /**
     * name is ordinal 2 but property id 10, and basketId is ordinal 3 but id 9. The cursor writes
     * by id, so these numbers must stay paired as shown.
     */
    public final static io.objectbox.Property<BasketCategory> name = new io.objectbox.Property<>(__INSTANCE, 2, 10, String.class, "name");

    /**
     * Stores the Basket key. BasketCategoryCursor fills it from the basket ToOne after any pending
     * Basket is put.
     */
    public final static io.objectbox.Property<BasketCategory> basketId = new io.objectbox.Property<>(__INSTANCE, 3, 9, long.class, "basketId", true);

    /**
     * Kept in ordinal order, 0 to 3, after the properties, so that no entry is null.
     */
    public final static io.objectbox.Property<BasketCategory>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        categoryUUID,
        name,
        basketId
    };

    public final static io.objectbox.Property<BasketCategory> __ID_PROPERTY = id;

    /**
     * Declared after basketId, which it uses as the column for the Basket key.
     */
    public final static io.objectbox.relation.RelationInfo<BasketCategory, Basket> basket = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Basket_.__INSTANCE,
            basketId, new io.objectbox.internal.ToOneGetter<BasketCategory, Basket>() {
        @Override
        public ToOne<Basket> getToOne(BasketCategory h) {
            return h.basket;
        }
    });

    /**
     * A backlink: the category has no column for it. Its items are the BasketItems whose
     * categoryId holds this category's key, read and set through each item's category ToOne.
     * BasketItem_ must therefore be initialised with categoryId available.
     */
    public final static io.objectbox.relation.RelationInfo<BasketCategory, BasketItem> items = new io.objectbox.relation.RelationInfo<>(__INSTANCE, BasketItem_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<BasketCategory, BasketItem>() {
        @Override
        public List<BasketItem> getToMany(BasketCategory h) {
            return h.items;
        }
    }, BasketItem_.categoryId, new io.objectbox.internal.ToOneGetter<BasketItem, BasketCategory>() {
        @Override
        public ToOne<BasketCategory> getToOne(BasketItem h) {
            return h.category;
        }
    });

    @Override
    public io.objectbox.Property<BasketCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<BasketCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BasketCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BasketCategory> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BasketCategory> getEntityClass() {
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
     * Returns the entity key. BasketCategoryCursor.getId reaches it through its ID_GETTER field.
     */
    static final class BasketCategoryIdGetter implements io.objectbox.internal.IdGetter<BasketCategory> {
        @Override
        public long getId(BasketCategory object) {
            return object.getId();
        }
    }
}
