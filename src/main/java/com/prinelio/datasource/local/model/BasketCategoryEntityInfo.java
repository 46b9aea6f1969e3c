/*
 * Describes the stored BasketCategory entity: four properties, a to-one link to a basket through
 * basketId, and a to-many list of basket items. The list has no column in this class. It is formed
 * from each item's categoryId, the same key that BasketItemEntityInfo uses for its category link,
 * so both classes describe one relation. INSTANCE and the properties are assigned before the
 * static block. That matters because building the items relation triggers BasketItemEntityInfo's
 * initialisation, which reads this class's INSTANCE back while this class is still initialising.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "BasketCategory".
 */
public final class BasketCategoryEntityInfo implements EntityInfo<BasketCategory> {
    public static final Class<BasketCategory> entityClass = BasketCategory.class;
    public final static CursorFactory<BasketCategory> cursorFactory = new BasketCategoryCursor.BasketCategoryCursorFactory();
    static final BasketCategoryIdGetter idGetter = new BasketCategoryIdGetter();
    /**
     * This is assigned before the properties and the static block, so a neighbouring info that
     * reads it during circular class initialisation gets a non-null value.
     */
    public final static BasketCategoryEntityInfo INSTANCE = new BasketCategoryEntityInfo();

    public static final Property<BasketCategory> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketCategory> categoryUuid = new Property<>(INSTANCE, 1, 2, String.class, "categoryUUID");
    public static final Property<BasketCategory> name = new Property<>(INSTANCE, 2, 10, String.class, "name");
    /**
     * Holds the key of the linked basket, which the basket relation below reads.
     */
    public static final Property<BasketCategory> basketId = new Property<>(INSTANCE, 3, 9, long.class, "basketId", true);
    /**
     * Only stored columns appear here, so items is absent: membership in the list is kept on the
     * item side.
     */
    public final static Property<BasketCategory>[] allProperties = new Property[]{
        id,
        categoryUuid,
        name,
        basketId };
    public final static Property<BasketCategory> primaryKeyProperty = id;
    public final static RelationInfo<BasketCategory, Basket> basket;
    public final static RelationInfo<BasketCategory, BasketItem> items;

    static {
        // Gives the runtime the category's basket ToOne so it can read or set the link.
        ToOneGetter<BasketCategory, Basket> basketGetter =
                new ToOneGetter<BasketCategory, Basket>() {

                    @Override
                    public ToOne<Basket> getToOne(BasketCategory entity) {
                        return entity.basket;
                    }
                };

        basket = new RelationInfo<BasketCategory, Basket>(INSTANCE, Basket2.instance, basketId, basketGetter);
        // Hands the runtime the category's items list to fill or read.
        ToManyGetter<BasketCategory, BasketItem> itemsGetter =
                new ToManyGetter<BasketCategory, BasketItem>() {
                    @Override
                    public List<BasketItem> getToMany(BasketCategory entity) {
                        return entity.items;
                    }
                };
        // Backlink from each item to its category
        ToOneGetter<BasketItem, BasketCategory> categoryGetter =
                new ToOneGetter<BasketItem, BasketCategory>() {
                    @Override
                    public ToOne<BasketCategory> getToOne(BasketItem entity) {
                        return entity.category;
                    }
                };

        // This is the backlink form: BasketItemEntityInfo.categoryId and the item's category
        // getter pick the members. For example, the category with id 4 lists exactly the items
        // whose categoryId is 4.
        items = new RelationInfo<BasketCategory, BasketItem>(INSTANCE, BasketItemEntityInfo.INSTANCE, itemsGetter, BasketItemEntityInfo.categoryId, categoryGetter);
    }

    @Override
    public IdGetter<BasketCategory> getIdGetter() {
        return idGetter;
    }

    static final class BasketCategoryIdGetter implements IdGetter<BasketCategory> {

        @Override
        public long getId(BasketCategory object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "BasketCategory";
    }

    @Override
    public int getEntityId() {
        // Returns a fixed numeric type id for BasketCategory, which is separate from the
        // per-object ids.
        return 12;
    }

    @Override
    public String getDbName() {
        return "BasketCategory";
    }

    @Override
    public Property<BasketCategory>[] getAllProperties(){
        return allProperties;
    }

    @Override
    public CursorFactory<BasketCategory> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<BasketCategory> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<BasketCategory> getIdProperty() {
        return primaryKeyProperty;
    }
}
