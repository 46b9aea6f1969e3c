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

/**
 * Properties for entity "Basket". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Basket_ implements d_2<Basket> {

    public static final String __DB_NAME = "Basket";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "Basket";
    public static final Class<Basket> __ENTITY_CLASS = Basket.class;
    public static final b_2<Basket> __CURSOR_FACTORY = new BasketCursor.a_2();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * __INSTANCE must precede the properties that pass it in, or they would receive null during
     * static initialization.
     */
    public final static Basket_ __INSTANCE = new Basket_();
    /**
     * Positions run from 0 to 34 in __ALL_PROPERTIES order. The third value is separate and out of
     * sequence: subtotal is at 3 with 6, and taxRate is at 6 with 40. Never renumber one to match
     * the other.
     */
    public static final i_2<Basket> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<Basket> basketUUID = new i_2<>(__INSTANCE, 1, 38, String.class, "basketUUID");
    public static final i_2<Basket> restUUID = new i_2<>(__INSTANCE, 2, 12, String.class, "restUUID");
    public static final i_2<Basket> subtotal = new i_2<>(__INSTANCE, 3, 6, double.class, "subtotal");
    public static final i_2<Basket> total = new i_2<>(__INSTANCE, 4, 7, double.class, "total");
    public static final i_2<Basket> tax = new i_2<>(__INSTANCE, 5, 8, double.class, "tax");
    public static final i_2<Basket> taxRate = new i_2<>(__INSTANCE, 6, 40, double.class, "taxRate");
    public static final i_2<Basket> deliveryFees = new i_2<>(__INSTANCE, 7, 9, double.class, "deliveryFees");
    public static final i_2<Basket> taxOnDelivery = new i_2<>(__INSTANCE, 8, 26, boolean.class, "taxOnDelivery");
    public static final i_2<Basket> areaUUID = new i_2<>(__INSTANCE, 9, 22, String.class, "areaUUID");
    public static final i_2<Basket> zoneUUID = new i_2<>(__INSTANCE, 10, 24, String.class, "zoneUUID");
    public static final i_2<Basket> deliveryDuration = new i_2<>(__INSTANCE, 11, 25, int.class, "deliveryDuration");
    public static final i_2<Basket> paymentType = new i_2<>(__INSTANCE, 12, 13, String.class, "paymentType");
    public static final i_2<Basket> orderShortCode = new i_2<>(__INSTANCE, 13, 14, String.class, "orderShortCode");
    public static final i_2<Basket> state = new i_2<>(__INSTANCE, 14, 15, String.class, "state");
    public static final i_2<Basket> placedAt = new i_2<>(__INSTANCE, 15, 16, String.class, "placedAt");
    public static final i_2<Basket> orderUUID = new i_2<>(__INSTANCE, 16, 17, String.class, "orderUUID");
    public static final i_2<Basket> orderDeliveryAddressUUID = new i_2<>(__INSTANCE, 17, 19, String.class, "orderDeliveryAddressUUID");
    public static final i_2<Basket> promoCode = new i_2<>(__INSTANCE, 18, 33, String.class, "promoCode");
    public static final i_2<Basket> promoUUID = new i_2<>(__INSTANCE, 19, 27, String.class, "promoUUID");
    public static final i_2<Basket> promoMinOrderValue = new i_2<>(__INSTANCE, 20, 31, long.class, "promoMinOrderValue");
    public static final i_2<Basket> promoMaxMoneyValue = new i_2<>(__INSTANCE, 21, 32, long.class, "promoMaxMoneyValue");
    /**
     * promoDiscount is the only boxed Long here. Unlike promoMinOrderValue and promoMaxMoneyValue,
     * it can hold null, so readers must not unbox it blindly.
     */
    public static final i_2<Basket> promoDiscount = new i_2<>(__INSTANCE, 22, 30, Long.class, "promoDiscount");
    public static final i_2<Basket> cardUUID = new i_2<>(__INSTANCE, 23, 34, String.class, "cardUUID");
    public static final i_2<Basket> cardNumber = new i_2<>(__INSTANCE, 24, 35, String.class, "cardNumber");
    public static final i_2<Basket> cardType = new i_2<>(__INSTANCE, 25, 36, String.class, "cardType");
    public static final i_2<Basket> minimumOrderValue = new i_2<>(__INSTANCE, 26, 37, double.class, "minimumOrderValue");
    public static final i_2<Basket> totalBeforeDiscount = new i_2<>(__INSTANCE, 27, 42, double.class, "totalBeforeDiscount");
    public static final i_2<Basket> subTotalAfterDiscount = new i_2<>(__INSTANCE, 28, 43, double.class, "subTotalAfterDiscount");
    public static final i_2<Basket> isGroup = new i_2<>(__INSTANCE, 29, 39, boolean.class, "isGroup");
    public static final i_2<Basket> deliveryTime = new i_2<>(__INSTANCE, 30, 41, String.class, "deliveryTime");
    public static final i_2<Basket> paidWithWallet = new i_2<>(__INSTANCE, 31, 44, boolean.class, "paidWithWallet");
    public static final i_2<Basket> walletDiscount = new i_2<>(__INSTANCE, 32, 45, double.class, "walletDiscount");
    /**
     * This takes the extra true argument, as restaurantId does. Both properties back the ToOne
     * relations declared below, so renaming or dropping either one breaks that relation.
     */
    public static final i_2<Basket> userAddressId = new i_2<>(__INSTANCE, 33, 20, long.class, "userAddressId", true);
    public static final i_2<Basket> restaurantId = new i_2<>(__INSTANCE, 34, 10, long.class, "restaurantId", true);
    /**
     * This array must follow all 35 property fields, or static initialization would fill it with
     * nulls. Its order must match the positions passed above.
     */
    public final static i_2<Basket>[] __ALL_PROPERTIES = new i_2[]{
            id,
            basketUUID,
            restUUID,
            subtotal,
            total,
            tax,
            taxRate,
            deliveryFees,
            taxOnDelivery,
            areaUUID,
            zoneUUID,
            deliveryDuration,
            paymentType,
            orderShortCode,
            state,
            placedAt,
            orderUUID,
            orderDeliveryAddressUUID,
            promoCode,
            promoUUID,
            promoMinOrderValue,
            promoMaxMoneyValue,
            promoDiscount,
            cardUUID,
            cardNumber,
            cardType,
            minimumOrderValue,
            totalBeforeDiscount,
            subTotalAfterDiscount,
            isGroup,
            deliveryTime,
            paidWithWallet,
            walletDiscount,
            userAddressId,
            restaurantId
    };
    public final static i_2<Basket> __ID_PROPERTY = id;
    /**
     * This ToOne is kept in userAddressId and read from the field Basket.userAddress.
     */
    public static final a_2<Basket, UserAddress> userAddress = new a_2<>(__INSTANCE, UserAddress_.__INSTANCE,
            userAddressId, new h_2<Basket>() {
        @Override
        public ToOne<UserAddress> K(Basket entity) {
            return entity.userAddress;
        }
    });
    /**
     * This ToOne is kept in restaurantId and read from the field Basket.restaurant.
     */
    public static final a_2<Basket, RestaurantDBEntity> restaurant = new a_2<>(__INSTANCE, RestaurantDBEntity_.__INSTANCE,
            restaurantId, new h_2<Basket>() {
        @Override
        public ToOne<RestaurantDBEntity> K(Basket entity) {
            return entity.restaurant;
        }
    });
    /**
     * This is a to-many from Basket to BasketCategory. The list is Basket.categories, but
     * membership is stored on each category in BasketCategory_.basketId. The property and the
     * getter BasketCategory.basket must refer to the same link.
     */
    public static final a_2<Basket, BasketCategory> categories = new a_2<>(__INSTANCE, BasketCategory_.__INSTANCE,
            new g_2<Basket>() {
                @Override
                public List<BasketCategory> q(Basket entity) {
                    return entity.categories;
                }
            },
            BasketCategory_.basketId,
            new h_2<BasketCategory>() {
                @Override
                public ToOne<Basket> K(BasketCategory entity) {
                    return entity.basket;
                }
            });

    @Override
    public i_2<Basket>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<Basket> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<Basket> getIdGetter() {
        return __ID_GETTER;
    }

    public i_2<Basket> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // This is the same literal as __DB_NAME, so keep them equal.
        return "Basket";
    }

    @Override
    public Class<Basket> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // This must equal __ENTITY_ID.
        return 10;
    }

    @Override
    public String getEntityName() {
        return "Basket";
    }

    /**
     * Reads the id of a Basket.
     */
    static final class IdGetter implements c_2<Basket> {
        @Override
        public long a(Basket object) {
            return object.getId();
        }
    }
}
