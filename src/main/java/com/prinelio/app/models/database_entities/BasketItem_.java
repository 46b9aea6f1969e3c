package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import qm.b_2;
import qm.c_2;
import qm.h_2;

import tm.a_2;

/**
 * Properties for entity "BasketItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BasketItem_ implements d_2<BasketItem> {

    public static final String __DB_NAME = "BasketItem";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "BasketItem";
    public static final Class<BasketItem> __ENTITY_CLASS = BasketItem.class;
    public static final b_2<BasketItem> __CURSOR_FACTORY = new BasketItemCursor.a_2();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * __INSTANCE is declared before every property because each one passes it in. If it were moved
     * below them, static initialization would hand them null.
     */
    public final static BasketItem_ __INSTANCE = new BasketItem_();
    /**
     * The second argument runs from 0 to 14 in the same order as __ALL_PROPERTIES. The third value
     * is independent: name sits at 2 but carries 30, so neither number can be worked out from the
     * other.
     */
    public static final i_2<BasketItem> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<BasketItem> uuid = new i_2<>(__INSTANCE, 1, 2, String.class, "uuid");
    public static final i_2<BasketItem> name = new i_2<>(__INSTANCE, 2, 30, String.class, "name");
    public static final i_2<BasketItem> description = new i_2<>(__INSTANCE, 3, 31, String.class, "description");
    public static final i_2<BasketItem> price = new i_2<>(__INSTANCE, 4, 5, double.class, "price");
    public static final i_2<BasketItem> comment = new i_2<>(__INSTANCE, 5, 6, String.class, "comment");
    public static final i_2<BasketItem> itemSizeUUID = new i_2<>(__INSTANCE, 6, 17, String.class, "itemSizeUUID");
    public static final i_2<BasketItem> itemSizeName = new i_2<>(__INSTANCE, 7, 32, String.class, "itemSizeName");
    public static final i_2<BasketItem> quantity = new i_2<>(__INSTANCE, 8, 20, int.class, "quantity");
    public static final i_2<BasketItem> photoUrl = new i_2<>(__INSTANCE, 9, 24, String.class, "photoUrl");
    public static final i_2<BasketItem> itemAllSizesJson = new i_2<>(__INSTANCE, 10, 28, String.class, "itemAllSizesJson");
    public static final i_2<BasketItem> itemAllExtrasJson = new i_2<>(__INSTANCE, 11, 29, String.class, "itemAllExtrasJson");
    public static final i_2<BasketItem> categoryUUID = new i_2<>(__INSTANCE, 12, 26, String.class, "categoryUUID");
    public static final i_2<BasketItem> basketItemUUID = new i_2<>(__INSTANCE, 13, 33, String.class, "basketItemUUID");
    public static final i_2<BasketItem> categoryId = new i_2<>(__INSTANCE, 14, 21, long.class, "categoryId", true);
    /**
     * This array must stay below the property fields, or it would capture nulls during static
     * initialization.
     */
    public final static i_2<BasketItem>[] __ALL_PROPERTIES = new i_2[]{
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
    public final static i_2<BasketItem> __ID_PROPERTY = id;
    /**
     * This relation is stored through the categoryId property declared above and reads the ToOne
     * field BasketItem.category.
     */
    public static final a_2<BasketItem, BasketCategory> category = new a_2<>(__INSTANCE, BasketCategory_.__INSTANCE,
            categoryId, new h_2<BasketItem>() {
        @Override
        public ToOne<BasketCategory> K(BasketItem entity) {
            return entity.category;
        }
    });

    @Override
    public i_2<BasketItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<BasketItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<BasketItem> getIdGetter() {
        return __ID_GETTER;
    }

    public i_2<BasketItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // This is the same literal as __DB_NAME, so change both together.
        return "BasketItem";
    }

    @Override
    public Class<BasketItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // This must equal __ENTITY_ID.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "BasketItem";
    }

    /**
     * Reads the id of a BasketItem.
     */
    static final class IdGetter implements c_2<BasketItem> {
        @Override
        public long a(BasketItem object) {
            return object.getId();
        }
    }
}
