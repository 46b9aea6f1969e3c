/*
 * Describes the stored BasketExtraItem entity: ten properties and a to-one link to its parent
 * BasketItem, stored in itemId. BasketItemEntityInfo builds its extras list from this same itemId
 * column and the extra's item field, so changing either one changes which extras appear under an
 * item. The static order is the cursor factory, the id getter and INSTANCE first, then the
 * properties that take INSTANCE, then the static block that needs itemId.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "BasketExtraItem".
 */
public final class BasketExtraItemEntityInfo implements EntityInfo<BasketExtraItem> {
    public static final Class<BasketExtraItem> entityClass = BasketExtraItem.class;
    public final static CursorFactory<BasketExtraItem> cursorFactory = new BasketExtraItemCursor.BasketExtraItemCursorFactory();
    static final BasketExtraItemEntityInfo.BasketExtraItemIdGetter idGetter = new BasketExtraItemEntityInfo.BasketExtraItemIdGetter();
    public final static BasketExtraItemEntityInfo INSTANCE = new BasketExtraItemEntityInfo();

    /**
     * The true flag and the "id" name mark this position-0 long as the primary key, which
     * primaryKeyProperty and getIdProperty also return.
     */
    public static final Property<BasketExtraItem> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketExtraItem> uuid = new Property<>(INSTANCE, 1, 2, String.class, "uuid");
    public static final Property<BasketExtraItem> name = new Property<>(INSTANCE, 2, 15, String.class, "name");
    public static final Property<BasketExtraItem> description = new Property<>(INSTANCE, 3, 16, String.class, "description");
    /**
     * Positions run from 0 to 9, but ids jump around: price is position 4 with id 7, and name is
     * position 2 with id 15. A cursor must therefore use the id, not the position.
     */
    public static final Property<BasketExtraItem> price = new Property<>(INSTANCE, 4, 7, double.class, "price");
    public static final Property<BasketExtraItem> itemSizeUuid = new Property<>(INSTANCE, 5, 8, String.class, "itemSizeUUID");
    public static final Property<BasketExtraItem> itemSizeName = new Property<>(INSTANCE, 6, 17, String.class, "itemSizeName");
    public static final Property<BasketExtraItem> extraCategoryUuid = new Property<>(INSTANCE, 7, 13, String.class, "extraCategoryUUID");
    public static final Property<BasketExtraItem> basketItemExtraUuid = new Property<>(INSTANCE, 8, 18, String.class, "basketItemExtraUUID");
    /**
     * This foreign key to the parent item is read both by the item relation below and by
     * BasketItemEntityInfo.extras.
     */
    public static final Property<BasketExtraItem> itemId = new Property<>(INSTANCE, 9, 14, long.class, "itemId", true);
    /**
     * The entries are listed in the position order of the second Property argument, from 0 to 9.
     */
    public final static Property<BasketExtraItem>[] allProperties = new Property[]{
        id,
        uuid,
        name,
        description,
        price,
        itemSizeUuid,
        itemSizeName,
        extraCategoryUuid,
        basketItemExtraUuid,
        itemId };
    /**
     * getIdProperty returns this, so it must stay the same object as id.
     */
    public final static Property<BasketExtraItem> primaryKeyProperty = id;
    public final static RelationInfo<BasketExtraItem, BasketItem> item;

    static {
        // Gives the runtime the extra's item ToOne so it can read or set the parent.
        ToOneGetter<BasketExtraItem, BasketItem> itemGetter =
                new ToOneGetter<BasketExtraItem, BasketItem>() {

                    @Override
                    public ToOne<BasketItem> getToOne(BasketExtraItem entity) {
                        return entity.item;
                    }
                };

        // This runs after itemId and INSTANCE are assigned, so neither is null when the relation
        // captures them.
        item = new RelationInfo<BasketExtraItem, BasketItem>(INSTANCE, BasketItemEntityInfo.INSTANCE, itemId, itemGetter);
    }

    @Override
    public IdGetter<BasketExtraItem> getIdGetter() {
        return idGetter;
    }

    static final class BasketExtraItemIdGetter implements IdGetter<BasketExtraItem> {

        @Override
        public long getId(BasketExtraItem object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "BasketExtraItem";
    }

    @Override
    public int getEntityId() {
        // Returns a fixed numeric type id for BasketExtraItem, which is separate from the
        // per-object ids.
        return 19;
    }

    @Override
    public String getDbName() {
        return "BasketExtraItem";
    }

    @Override
    public Property<BasketExtraItem>[] getAllProperties(){
        return allProperties;
    }

    @Override
    public CursorFactory<BasketExtraItem> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<BasketExtraItem> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<BasketExtraItem> getIdProperty() {
        return primaryKeyProperty;
    }
}
