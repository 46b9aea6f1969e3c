/*
 * Describes the Basket entity to the ObjectBox store: 35 Property objects for fields named for
 * totals, delivery, promo, card and wallet data, plus its names, entity id 10, cursor factory and
 * id reader. Three RelationInfo objects link a basket to other entities. userAddress is a to-one
 * keyed on userAddressId, and restaurant is a to-one keyed on restaurantId. categories is a
 * to-many list resolved from the BasketCategory side through that entity's basketId property.
 * Everything is static and initialized once in declaration order, so __INSTANCE must exist before
 * the properties and relations that take it.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.relation.ToOne;

import java.util.List;



/**
 * Properties for entity "Basket". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Basket_ implements io.objectbox.EntityInfo<Basket> {

    public static final String __DB_NAME = "Basket";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "Basket";
    public static final Class<Basket> __ENTITY_CLASS = Basket.class;
    /**
     * The store uses this factory to open a BasketCursor, which reads and writes Basket rows
     * inside a transaction.
     */
    public static final io.objectbox.internal.CursorFactory<Basket> __CURSOR_FACTORY = new BasketCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must precede the Property fields. Java runs static initializers top to bottom, and each
     * Property and RelationInfo below stores this instance; declared later, they would receive
     * null.
     */
    public final static Basket_ __INSTANCE = new Basket_();
    /**
     * Ordinal 0, property id 1; the true flag and the name "id" make it the key property that
     * __ID_PROPERTY and getIdProperty return.
     */
    public static final io.objectbox.Property<Basket> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinals rise by one in declaration order, while property ids jump around (38 here, 12 for
     * restUUID). A cursor pairs each written value with the id, not the ordinal.
     */
    public static final io.objectbox.Property<Basket> basketUUID = new io.objectbox.Property<>(__INSTANCE, 1, 38, String.class, "basketUUID");
    public static final io.objectbox.Property<Basket> restUUID = new io.objectbox.Property<>(__INSTANCE, 2, 12, String.class, "restUUID");
    public static final io.objectbox.Property<Basket> subtotal = new io.objectbox.Property<>(__INSTANCE, 3, 6, double.class, "subtotal");
    public static final io.objectbox.Property<Basket> total = new io.objectbox.Property<>(__INSTANCE, 4, 7, double.class, "total");
    public static final io.objectbox.Property<Basket> tax = new io.objectbox.Property<>(__INSTANCE, 5, 8, double.class, "tax");
    public static final io.objectbox.Property<Basket> taxRate = new io.objectbox.Property<>(__INSTANCE, 6, 40, double.class, "taxRate");
    public static final io.objectbox.Property<Basket> deliveryFees = new io.objectbox.Property<>(__INSTANCE, 7, 9, double.class, "deliveryFees");
    public static final io.objectbox.Property<Basket> taxOnDelivery = new io.objectbox.Property<>(__INSTANCE, 8, 26, boolean.class, "taxOnDelivery");
    public static final io.objectbox.Property<Basket> areaUUID = new io.objectbox.Property<>(__INSTANCE, 9, 22, String.class, "areaUUID");
    public static final io.objectbox.Property<Basket> zoneUUID = new io.objectbox.Property<>(__INSTANCE, 10, 24, String.class, "zoneUUID");
    public static final io.objectbox.Property<Basket> deliveryDuration = new io.objectbox.Property<>(__INSTANCE, 11, 25, int.class, "deliveryDuration");
    public static final io.objectbox.Property<Basket> paymentType = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "paymentType");
    public static final io.objectbox.Property<Basket> orderShortCode = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "orderShortCode");
    public static final io.objectbox.Property<Basket> state = new io.objectbox.Property<>(__INSTANCE, 14, 15, String.class, "state");
    public static final io.objectbox.Property<Basket> placedAt = new io.objectbox.Property<>(__INSTANCE, 15, 16, String.class, "placedAt");
    public static final io.objectbox.Property<Basket> orderUUID = new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "orderUUID");
    public static final io.objectbox.Property<Basket> orderDeliveryAddressUUID = new io.objectbox.Property<>(__INSTANCE, 17, 19, String.class, "orderDeliveryAddressUUID");
    public static final io.objectbox.Property<Basket> promoCode = new io.objectbox.Property<>(__INSTANCE, 18, 33, String.class, "promoCode");
    public static final io.objectbox.Property<Basket> promoUUID = new io.objectbox.Property<>(__INSTANCE, 19, 27, String.class, "promoUUID");
    /**
     * promoMinOrderValue and promoMaxMoneyValue use primitive long, so they always hold a number.
     */
    public static final io.objectbox.Property<Basket> promoMinOrderValue = new io.objectbox.Property<>(__INSTANCE, 20, 31, long.class, "promoMinOrderValue");
    public static final io.objectbox.Property<Basket> promoMaxMoneyValue = new io.objectbox.Property<>(__INSTANCE, 21, 32, long.class, "promoMaxMoneyValue");
    /**
     * Unlike the two properties above, this one is typed with the boxed Long class, the type that
     * can also hold null.
     */
    public static final io.objectbox.Property<Basket> promoDiscount = new io.objectbox.Property<>(__INSTANCE, 22, 30, Long.class, "promoDiscount");
    public static final io.objectbox.Property<Basket> cardUUID = new io.objectbox.Property<>(__INSTANCE, 23, 34, String.class, "cardUUID");
    public static final io.objectbox.Property<Basket> cardNumber = new io.objectbox.Property<>(__INSTANCE, 24, 35, String.class, "cardNumber");
    public static final io.objectbox.Property<Basket> cardType = new io.objectbox.Property<>(__INSTANCE, 25, 36, String.class, "cardType");
    /**
     * minimumOrderValue, totalBeforeDiscount and subTotalAfterDiscount are double, like subtotal,
     * total and tax, so all of these amounts are stored as floating point values.
     */
    public static final io.objectbox.Property<Basket> minimumOrderValue = new io.objectbox.Property<>(__INSTANCE, 26, 37, double.class, "minimumOrderValue");
    public static final io.objectbox.Property<Basket> totalBeforeDiscount = new io.objectbox.Property<>(__INSTANCE, 27, 42, double.class, "totalBeforeDiscount");
    public static final io.objectbox.Property<Basket> subTotalAfterDiscount = new io.objectbox.Property<>(__INSTANCE, 28, 43, double.class, "subTotalAfterDiscount");
    public static final io.objectbox.Property<Basket> isGroup = new io.objectbox.Property<>(__INSTANCE, 29, 39, boolean.class, "isGroup");
    public static final io.objectbox.Property<Basket> deliveryTime = new io.objectbox.Property<>(__INSTANCE, 30, 41, String.class, "deliveryTime");
    public static final io.objectbox.Property<Basket> paidWithWallet = new io.objectbox.Property<>(__INSTANCE, 31, 44, boolean.class, "paidWithWallet");
    public static final io.objectbox.Property<Basket> walletDiscount = new io.objectbox.Property<>(__INSTANCE, 32, 45, double.class, "walletDiscount");
    /**
     * Keys for the userAddress and restaurant relations defined below; they sit at ordinals 33 and
     * 34, after every plain field.
     */
    public static final io.objectbox.Property<Basket> userAddressId = new io.objectbox.Property<>(__INSTANCE, 33, 20, long.class, "userAddressId", true);
    public static final io.objectbox.Property<Basket> restaurantId = new io.objectbox.Property<>(__INSTANCE, 34, 10, long.class, "restaurantId", true);
    /**
     * Index i of this array must be the property whose ordinal is i, so a new field must be added
     * here in the same order. The array is built only after all 35 properties exist, so none of
     * its entries is null.
     */
    public final static io.objectbox.Property<Basket>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
    /**
     * Aliases id so callers can reach the key through getIdProperty without knowing its name.
     */
    public final static io.objectbox.Property<Basket> __ID_PROPERTY = id;
    /**
     * To-one link to a UserAddress. The store keeps the target's id in userAddressId and reaches
     * the link through the entity's userAddress ToOne.
     */
    public static final io.objectbox.relation.RelationInfo<Basket, UserAddress> userAddress = new io.objectbox.relation.RelationInfo<>(__INSTANCE, UserAddress_.__INSTANCE,
            userAddressId, new io.objectbox.internal.ToOneGetter<Basket, UserAddress>() {
        @Override
        public ToOne<UserAddress> getToOne(Basket entity) {
            return entity.userAddress;
        }
    });
    /**
     * Same pattern for the restaurant: a RestaurantDBEntity whose id is stored in restaurantId.
     */
    public static final io.objectbox.relation.RelationInfo<Basket, RestaurantDBEntity> restaurant = new io.objectbox.relation.RelationInfo<>(__INSTANCE, RestaurantDBEntity_.__INSTANCE,
            restaurantId, new io.objectbox.internal.ToOneGetter<Basket, RestaurantDBEntity>() {
        @Override
        public ToOne<RestaurantDBEntity> getToOne(Basket entity) {
            return entity.restaurant;
        }
    });
    /**
     * To-many link with no column on Basket. The categories list is filled from BasketCategory
     * rows whose basketId equals this basket's id. The second getter exposes each category's
     * basket ToOne, the side that holds that id.
     */
    public static final io.objectbox.relation.RelationInfo<Basket, BasketCategory> categories = new io.objectbox.relation.RelationInfo<>(__INSTANCE, BasketCategory_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<Basket, BasketCategory>() {
                @Override
                public List<BasketCategory> getToMany(Basket entity) {
                    // Returns the entity's field directly, so the store reads and fills the
                    // basket's own list object.
                    return entity.categories;
                }
            },
            BasketCategory_.basketId,
            new io.objectbox.internal.ToOneGetter<BasketCategory, Basket>() {
                @Override
                public ToOne<Basket> getToOne(BasketCategory entity) {
                    return entity.basket;
                }
            });

    @Override
    public io.objectbox.Property<Basket>[] getAllProperties() {
        // Returns the static array itself rather than a copy, so a caller that wrote into it would
        // change it for every user of Basket_.
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Basket> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Basket> getIdGetter() {
        // The same IdGetter instance is shared by every caller, which works because it holds no
        // state.
        return __ID_GETTER;
    }

    public io.objectbox.Property<Basket> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // A literal equal to __DB_NAME; keep the two in step when renaming.
        return "Basket";
    }

    @Override
    public Class<Basket> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A literal equal to __ENTITY_ID (10); BasketItem_ uses 11, so the two entities have
        // different numbers.
        return 10;
    }

    @Override
    public String getEntityName() {
        return "Basket";
    }

    /**
     * Reads the id of a Basket.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<Basket> {
        @Override
        public long getId(Basket object) {
            // Reached through __ID_GETTER, which cursors use to read a Basket's key.
            return object.getId();
        }
    }
}
