/*
 * Describes the Basket entity to ObjectBox. Each persisted field of Basket becomes a static
 * Property holding its ordinal, model id, Java type and name. The EntityInfo getters hand these, a
 * cursor factory and an id getter to the store, and the same static fields can be used directly
 * when building queries. Two to-one relations and one to-many backlink tie Basket to UserAddress,
 * RestaurantDBEntity and BasketCategory. Static fields initialize top to bottom, so the singleton
 * must come before the properties and the properties before the relations that reference them.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

public final class Basket2 implements EntityInfo<Basket> {
    public static final Class<Basket> entityClass = Basket.class;

    /**
     * Returned by getCursorFactory; the store uses it to create cursors that read and write Basket
     * rows.
     */
    public static final CursorFactory<Basket> cursorFactory = new BasketCursor.BasketCursorFactory();

    /**
     * Stateless, so one shared instance serves every call to getIdGetter.
     */
    static final BasketIdGetter idGetter = new BasketIdGetter();

    @Override
    public int getEntityId() {
        // Basket's entity id in the ObjectBox model; the other infos here use 1, 5, 8 and 21, so
        // each entity type has its own value.
        return 10;
    }

    /**
     * Must stay above the Property fields: each passes instance as its owner, and if it were
     * declared later those initializers would capture null.
     */
    public static final Basket2 instance = new Basket2();
    /**
     * Arguments are ordinal 0, model property id 1, type, name, the flag marking it as the id
     * property, and the database name.
     */
    public static final Property<Basket> id = new Property<>(instance, 0, 1, long.class, "id",true,"id");
    /**
     * Ordinal and model id are independent: basketUUID is ordinal 1 but property id 38, and
     * subtotal is ordinal 3 but id 6.
     */
    public static final Property<Basket> basketUUID = new Property<>(instance, 1, 38, String.class, "basketUUID");
    public static final Property<Basket> restUUID = new Property<>(instance, 2, 12, String.class, "restUUID");
    public static final Property<Basket> subtotal = new Property<>(instance, 3, 6, double.class, "subtotal");
    public static final Property<Basket> total = new Property<>(instance, 4, 7, double.class, "total");
    public static final Property<Basket> tax = new Property<>(instance, 5, 8, double.class, "tax");
    public static final Property<Basket> taxRate = new Property<>(instance, 6, 40, double.class, "taxRate");
    public static final Property<Basket> deliveryFees = new Property<>(instance, 7, 9, double.class, "deliveryFees");
    public static final Property<Basket> taxOnDelivery = new Property<>(instance, 8, 26, boolean.class, "taxOnDelivery");
    public static final Property<Basket> areaUUID = new Property<>(instance, 9, 22, String.class, "areaUUID");
    public static final Property<Basket> zoneUUID = new Property<>(instance, 10, 24, String.class, "zoneUUID");
    public static final Property<Basket> deliveryDuration = new Property<>(instance, 11, 25, int.class, "deliveryDuration");
    public static final Property<Basket> paymentType = new Property<>(instance, 12, 13, String.class, "paymentType");
    public static final Property<Basket> orderShortCode = new Property<>(instance, 13, 14, String.class, "orderShortCode");
    public static final Property<Basket> state = new Property<>(instance, 14, 15, String.class, "state");
    public static final Property<Basket> placedAt = new Property<>(instance, 15, 16, String.class, "placedAt");
    public static final Property<Basket> orderUUID = new Property<>(instance, 16, 17, String.class, "orderUUID");
    public static final Property<Basket> orderDeliveryAddressUUID = new Property<>(instance, 17, 19, String.class, "orderDeliveryAddressUUID");
    public static final Property<Basket> promoCode = new Property<>(instance, 18, 33, String.class, "promoCode");
    public static final Property<Basket> promoUUID = new Property<>(instance, 19, 27, String.class, "promoUUID");
    public static final Property<Basket> promoMinOrderValue = new Property<>(instance, 20, 31, long.class, "promoMinOrderValue");
    public static final Property<Basket> promoMaxMoneyValue = new Property<>(instance, 21, 32, long.class, "promoMaxMoneyValue");
    /**
     * The only promo amount typed as the Long wrapper, so unlike promoMinOrderValue and
     * promoMaxMoneyValue it can hold null.
     */
    public static final Property<Basket> promoDiscount = new Property<>(instance, 22, 30, Long.class, "promoDiscount");
    public static final Property<Basket> cardUUID = new Property<>(instance, 23, 34, String.class, "cardUUID");
    public static final Property<Basket> cardNumber = new Property<>(instance, 24, 35, String.class, "cardNumber");
    public static final Property<Basket> cardType = new Property<>(instance, 25, 36, String.class, "cardType");
    public static final Property<Basket> minimumOrderValue = new Property<>(instance, 26, 37, double.class, "minimumOrderValue");
    public static final Property<Basket> totalBeforeDiscount = new Property<>(instance, 27, 42, double.class, "totalBeforeDiscount");
    public static final Property<Basket> subTotalAfterDiscount = new Property<>(instance, 28, 43, double.class, "subTotalAfterDiscount");
    public static final Property<Basket> isGroup = new Property<>(instance, 29, 39, boolean.class, "isGroup");
    public static final Property<Basket> deliveryTime = new Property<>(instance, 30, 41, String.class, "deliveryTime");
    public static final Property<Basket> paidWithWallet = new Property<>(instance, 31, 44, boolean.class, "paidWithWallet");
    public static final Property<Basket> walletDiscount = new Property<>(instance, 32, 45, double.class, "walletDiscount");
    public static final Property<Basket> walletDepositBack = new Property<>(instance, 33, 67, double.class, "walletDepositBack");
    public static final Property<Basket> paidWithMemberWallet = new Property<>(instance, 34, 54, boolean.class, "paidWithMemberWallet");
    public static final Property<Basket> perMemberWalletDiscount = new Property<>(instance, 35, 55, double.class, "perMemberWalletDiscount");
    public static final Property<Basket> perMemberTotal = new Property<>(instance, 36, 56, double.class, "perMemberTotal");
    public static final Property<Basket> perMemberSubTotal = new Property<>(instance, 37, 57, double.class, "perMemberSubTotal");
    public static final Property<Basket> perMemberSubTotalAfterDiscount = new Property<>(instance, 38, 58, double.class, "perMemberSubTotalAfterDiscount");
    public static final Property<Basket> perMemberTax = new Property<>(instance, 39, 59, double.class, "perMemberTax");
    public static final Property<Basket> perMemberDeliveryFee = new Property<>(instance, 40, 60, double.class, "perMemberDeliveryFee");
    public static final Property<Basket> perMemberTotalBeforeDiscount = new Property<>(instance, 41, 61, double.class, "perMemberTotalBeforeDiscount");
    public static final Property<Basket> perMemberTaxOnDelivery = new Property<>(instance, 42, 62, boolean.class, "perMemberTaxOnDelivery");
    public static final Property<Basket> acceptPromo = new Property<>(instance, 43, 64, boolean.class, "acceptPromo");
    public static final Property<Basket> acceptCashPayment = new Property<>(instance, 44, 65, boolean.class, "acceptCashPayment");
    public static final Property<Basket> acceptCreditCardPayment = new Property<>(instance, 45, 66, boolean.class, "acceptCreditCardPayment");
    /**
     * Holds the target id for userAddressRelation below, as restaurantId does for
     * restaurantRelation; both carry an extra true flag that the other plain fields lack.
     */
    public static final Property<Basket> userAddressId = new Property<>(instance, 46, 20, long.class, "userAddressId",true);
    public static final Property<Basket> restaurantId = new Property<>(instance, 47, 10, long.class, "restaurantId",true);
    @SuppressWarnings("unchecked")
    public static final Property<Basket>[] allProperties = new Property[]{id, basketUUID, restUUID, subtotal, total, tax, taxRate, deliveryFees, taxOnDelivery, areaUUID, zoneUUID, deliveryDuration, paymentType, orderShortCode, state, placedAt, orderUUID, orderDeliveryAddressUUID, promoCode, promoUUID, promoMinOrderValue, promoMaxMoneyValue, promoDiscount, cardUUID, cardNumber, cardType, minimumOrderValue, totalBeforeDiscount, subTotalAfterDiscount, isGroup, deliveryTime, paidWithWallet, walletDiscount, walletDepositBack, paidWithMemberWallet, perMemberWalletDiscount, perMemberTotal, perMemberSubTotal, perMemberSubTotalAfterDiscount, perMemberTax, perMemberDeliveryFee, perMemberTotalBeforeDiscount, perMemberTaxOnDelivery, acceptPromo, acceptCashPayment, acceptCreditCardPayment, userAddressId, restaurantId};
    /**
     * An alias for id, so getIdProperty and anything reading primaryKey get the same Property
     * object.
     */
    public static final Property<Basket> primaryKey = id;

    @Override
    public Property<Basket>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<Basket> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        // Reports the entity class name Basket, not the name of this info class, and getDbName
        // returns the same string.
        return "Basket";
    }

    @Override
    public Class<Basket> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "Basket";
    }

    @Override
    public IdGetter<Basket> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id by delegating to Basket.getId; the local variable only copies the value before
     * it is returned.
     */
    static final class BasketIdGetter implements IdGetter<Basket> {
        @Override
        public long getId(Basket object) {
            long id = object.getId();
            return id;
        }
    }

    /** To-one relation "userAddress" to target entity "UserAddress". */
    public static final RelationInfo<Basket, UserAddress> userAddressRelation =
            new RelationInfo<>(
                    instance,
                    UserAddressEntityInfo.instance,
                    userAddressId,
                    new ToOneGetter<Basket, UserAddress>() {
                        @Override
                        public ToOne<UserAddress> getToOne(Basket entity) {
                            // Returns the entity's own ToOne field, through which the UserAddress
                            // is read and set; its target id lives in userAddressId.
                            return entity.userAddress;
                        }
                    }
            );

    /** To-one relation "restaurant" to target entity "RestaurantDBEntity". */
    public static final RelationInfo<Basket, RestaurantDBEntity> restaurantRelation =
            new RelationInfo<>(
                    instance,
                    RestaurantDBEntityInfo.instance,
                    restaurantId,
                    new ToOneGetter<Basket, RestaurantDBEntity>() {
                        @Override
                        public ToOne<RestaurantDBEntity> getToOne(Basket entity) {
                            // Same pattern as the user address relation, with the restaurant's id
                            // kept in restaurantId.
                            return entity.restaurant;
                        }
                    }
            );

    /** To-many relation "categories" to target entity "BasketCategory". */
    public static final RelationInfo<Basket, BasketCategory> categoriesRelation =
            new RelationInfo<>(
                    instance,
                    BasketCategoryEntityInfo.INSTANCE,
                    new ToManyGetter<Basket, BasketCategory>() {
                        @Override
                        public List<BasketCategory> getToMany(Basket entity) {
                            // The category list is the backlink side: it holds the BasketCategory
                            // rows whose basketId equals this basket's id.
                            return entity.categories;
                        }
                    },
                    BasketCategoryEntityInfo.basketId,
                    new ToOneGetter<BasketCategory, Basket>() {
                        @Override
                        public ToOne<Basket> getToOne(BasketCategory entity) {
                            // Gives the ToOne on each BasketCategory that points back to its
                            // basket; the basketId property passed just above stores that link.
                            return entity.basket;
                        }
                    }
            );

    @Override
    public Property<Basket> getIdProperty() {
        // Returns primaryKey, which is the same object as id.
        return primaryKey;
    }
}
