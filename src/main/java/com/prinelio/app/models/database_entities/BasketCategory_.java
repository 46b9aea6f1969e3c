package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import java.util.List;

import qm.b_2;
import qm.c_2;
import qm.g_2;
import qm.h_2;

import tm.a_2;

public final class BasketCategory_ implements d_2<BasketCategory> {
    public static final String __DB_NAME = "BasketCategory";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "BasketCategory";

    public static final Class<BasketCategory> __ENTITY_CLASS = BasketCategory.class;

    public static final b_2<BasketCategory> __CURSOR_FACTORY = new BasketCategoryCursor.CursorFactory();


    static final BasketCategory_.BasketCategoryIdGetter __ID_GETTER = new BasketCategory_.BasketCategoryIdGetter();


    /**
     * Must stay above the property fields and relations, because static initializers run in
     * textual order and each one receives __INSTANCE.
     */
    public final static BasketCategory_ __INSTANCE = new BasketCategory_();

    public final static i_2<BasketCategory> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static i_2<BasketCategory> categoryUUID = new i_2<>(__INSTANCE, 1, 2, String.class, "categoryUUID");

    /**
     * The third argument does not follow position here (10 for name, 9 for basketId), so neither
     * number is derived from the other.
     */
    public final static i_2<BasketCategory> name = new i_2<>(__INSTANCE, 2, 10, String.class, "name");

    public final static i_2<BasketCategory> basketId = new i_2<>(__INSTANCE, 3, 9, long.class, "basketId", true);

    /**
     * Array order follows each property's second constructor argument, 0 for id through 3 for
     * basketId.
     */
    public final static i_2<BasketCategory>[] __ALL_PROPERTIES = new i_2[]{
        id,
        categoryUUID,
        name,
        basketId
    };

    public final static i_2<BasketCategory> __ID_PROPERTY = id;

    /**
     * basket is reached through this entity's own basketId column.
     */
    public final static a_2<BasketCategory, Basket> basket = new a_2<>(__INSTANCE, Basket_.__INSTANCE,
            basketId, new h_2<BasketCategory>() {
        @Override
        public ToOne<Basket> K(BasketCategory h) {
            return h.basket;
        }
    });

    /**
     * items has no column on this entity. It is tied to BasketItem_.categoryId and each
     * BasketItem's category field, so BasketCategoryCursor applies it only once this category has
     * a key.
     */
    public final static a_2<BasketCategory, BasketItem> items = new a_2<>(__INSTANCE, BasketItem_.__INSTANCE,
            new g_2<BasketCategory>() {
        @Override
        public List<BasketItem> q(BasketCategory h) {
            return h.items;
        }
    }, BasketItem_.categoryId, new h_2<BasketItem>() {
        @Override
        public ToOne<BasketCategory> K(BasketItem h) {
            return h.category;
        }
    });

    @Override
    public i_2<BasketCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<BasketCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<BasketCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<BasketCategory> getIdGetter() {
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

    static final class BasketCategoryIdGetter implements c_2<BasketCategory> {
        @Override
        public long a(BasketCategory object) {
            return object.getId();
        }
    }
}
