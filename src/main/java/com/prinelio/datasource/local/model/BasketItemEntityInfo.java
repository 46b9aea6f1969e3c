/*
 * Describes the stored BasketItem entity, which sits in the middle of a three-level chain. It
 * links up to a BasketCategory through categoryId and down to a list of BasketExtraItem objects.
 * The extras list has no column of its own. It is found through each extra's itemId, the same key
 * that BasketExtraItemEntityInfo uses for its item link, just as categoryId here is the key behind
 * BasketCategoryEntityInfo's items list. The static block refers to both neighbouring infos. This
 * works only because INSTANCE and every Property are assigned above the static block, so circular
 * class initialisation sees them set.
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
 * Properties for entity "BasketItem".
 */
public final class BasketItemEntityInfo implements EntityInfo<BasketItem> {
    public static final Class<BasketItem> entityClass = BasketItem.class;
    public final static CursorFactory<BasketItem> cursorFactory = new BasketItemCursor.BasketItemCursorFactory();
    static final BasketItemEntityInfo.BasketItemIdGetter idGetter = new BasketItemEntityInfo.BasketItemIdGetter();
    /**
     * This must stay above the properties, which take it as their owner, and above the static
     * block, because neighbouring infos may read it while this class is still initialising.
     */
    public final static BasketItemEntityInfo INSTANCE = new BasketItemEntityInfo();

    /**
     * The primary key at position 0; primaryKeyProperty points at this same object.
     */
    public static final Property<BasketItem> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketItem> uuid = new Property<>(INSTANCE, 1, 2, String.class, "uuid");
    public static final Property<BasketItem> name = new Property<>(INSTANCE, 2, 30, String.class, "name");
    public static final Property<BasketItem> price = new Property<>(INSTANCE, 3, 5, double.class, "price");
    public static final Property<BasketItem> comment = new Property<>(INSTANCE, 4, 6, String.class, "comment");
    public static final Property<BasketItem> itemSizeUuid = new Property<>(INSTANCE, 5, 17, String.class, "itemSizeUUID");
    public static final Property<BasketItem> itemSizeName = new Property<>(INSTANCE, 6, 32, String.class, "itemSizeName");
    public static final Property<BasketItem> quantity = new Property<>(INSTANCE, 7, 20, int.class, "quantity");
    public static final Property<BasketItem> photoUrl = new Property<>(INSTANCE, 8, 24, String.class, "photoUrl");
    public static final Property<BasketItem> basketItemUUID = new Property<>(INSTANCE, 9, 33, String.class, "basketItemUUID");
    /**
     * This foreign key to the category is read both by the category relation here and by
     * BasketCategoryEntityInfo.items.
     */
    public static final Property<BasketItem> categoryId = new Property<>(INSTANCE, 10, 21, long.class, "categoryId", true);
    /**
     * Eleven stored columns in position order from 0 to 10. extras is left out because its link
     * lives on the extra side.
     */
    public final static Property<BasketItem>[] allProperties = new Property[]{
        id,
        uuid,
        name,
        price,
        comment,
        itemSizeUuid,
        itemSizeName,
        quantity,
        photoUrl,
        basketItemUUID,
        categoryId };
    public final static Property<BasketItem> primaryKeyProperty = id;
    public final static RelationInfo<BasketItem, BasketCategory> category;
    public final static RelationInfo<BasketItem, BasketExtraItem> extras;

    static {
        // Gives the runtime the item's category ToOne so it can read or set the parent.
        ToOneGetter<BasketItem, BasketCategory> categoryGetter =
                new ToOneGetter<BasketItem, BasketCategory>() {

                    @Override
                    public ToOne<BasketCategory> getToOne(BasketItem entity) {
                        return entity.category;
                    }
                };

        // A plain to-one relation that reads the link from this item's categoryId.
        category = new RelationInfo<BasketItem, BasketCategory>(INSTANCE, BasketCategoryEntityInfo.INSTANCE, categoryId, categoryGetter);
        // Returns the item's extras list for the runtime to fill or read.
        ToManyGetter<BasketItem, BasketExtraItem> extrasGetter =
                new ToManyGetter<BasketItem, BasketExtraItem>() {
                    @Override
                    public List<BasketExtraItem> getToMany(BasketItem entity) {
                        return entity.extras;
                    }
                };
        // Backlink from each extra to its item
        ToOneGetter<BasketExtraItem, BasketItem> itemGetter =
                new ToOneGetter<BasketExtraItem, BasketItem>() {
                    @Override
                    public ToOne<BasketItem> getToOne(BasketExtraItem entity) {
                        return entity.item;
                    }
                };

        // This is the backlink form: the extras of the item with id 9 are the BasketExtraItem
        // records whose itemId is 9, reached through each extra's item field.
        extras = new RelationInfo<BasketItem, BasketExtraItem>(INSTANCE, BasketExtraItemEntityInfo.INSTANCE, extrasGetter, BasketExtraItemEntityInfo.itemId, itemGetter);
    }

    @Override
    public IdGetter<BasketItem> getIdGetter() {
        return idGetter;
    }

    static final class BasketItemIdGetter implements IdGetter<BasketItem> {

        @Override
        public long getId(BasketItem object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "BasketItem";
    }

    @Override
    public int getEntityId() {
        // Returns a fixed numeric type id for BasketItem, which is separate from the per-object
        // ids.
        return 11;
    }

    @Override
    public String getDbName() {
        return "BasketItem";
    }

    @Override
    public Property<BasketItem>[] getAllProperties(){
        return allProperties;
    }

    @Override
    public CursorFactory<BasketItem> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<BasketItem> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<BasketItem> getIdProperty() {
        return primaryKeyProperty;
    }
}
