/*
 * Writes Basket objects, which carry many string, number and flag properties, into an ObjectBox
 * store. put first stores new UserAddress and Restaurant targets when their relations require it.
 * It then passes the properties through a chain of native collect calls on the same cursor. The
 * first call starts the put, the middle ones add more slots, and only the last passes the entity's
 * ID and returns the stored ID. That ID is set on the entity before pending changes to its
 * categories relation are applied.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class BasketCursor extends Cursor<Basket> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class BasketCursorFactory implements CursorFactory<Basket> {
        @Override
        public Cursor<Basket> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Basket2 supplies the ID getter, the entity info and every property ID used below.
     */
    private static final Basket2.BasketIdGetter idGetter = Basket2.idGetter;

    /**
     * Real property IDs; a collect call skips any slot whose ID is passed as 0.
     */
    private final static int __ID_basketUUID = Basket2.basketUUID.id;
    private final static int __ID_restUUID = Basket2.restUUID.id;
    private final static int __ID_subtotal = Basket2.subtotal.id;
    private final static int __ID_total = Basket2.total.id;
    private final static int __ID_tax = Basket2.tax.id;
    private final static int __ID_taxRate = Basket2.taxRate.id;
    private final static int __ID_deliveryFees = Basket2.deliveryFees.id;
    private final static int __ID_taxOnDelivery = Basket2.taxOnDelivery.id;
    private final static int __ID_areaUUID = Basket2.areaUUID.id;
    private final static int __ID_zoneUUID = Basket2.zoneUUID.id;
    private final static int __ID_deliveryDuration = Basket2.deliveryDuration.id;
    private final static int __ID_paymentType = Basket2.paymentType.id;
    private final static int __ID_orderShortCode = Basket2.orderShortCode.id;
    private final static int __ID_state = Basket2.state.id;
    private final static int __ID_placedAt = Basket2.placedAt.id;
    private final static int __ID_orderUUID = Basket2.orderUUID.id;
    private final static int __ID_orderDeliveryAddressUUID = Basket2.orderDeliveryAddressUUID.id;
    private final static int __ID_promoCode = Basket2.promoCode.id;
    private final static int __ID_promoUUID = Basket2.promoUUID.id;
    private final static int __ID_promoMinOrderValue = Basket2.promoMinOrderValue.id;
    private final static int __ID_promoMaxMoneyValue = Basket2.promoMaxMoneyValue.id;
    private final static int __ID_promoDiscount = Basket2.promoDiscount.id;
    private final static int __ID_cardUUID = Basket2.cardUUID.id;
    private final static int __ID_cardNumber = Basket2.cardNumber.id;
    private final static int __ID_cardType = Basket2.cardType.id;
    private final static int __ID_minimumOrderValue = Basket2.minimumOrderValue.id;
    private final static int __ID_totalBeforeDiscount = Basket2.totalBeforeDiscount.id;
    private final static int __ID_subTotalAfterDiscount = Basket2.subTotalAfterDiscount.id;
    private final static int __ID_isGroup = Basket2.isGroup.id;
    private final static int __ID_deliveryTime = Basket2.deliveryTime.id;
    private final static int __ID_paidWithWallet = Basket2.paidWithWallet.id;
    private final static int __ID_walletDiscount = Basket2.walletDiscount.id;
    private final static int __ID_walletDepositBack = Basket2.walletDepositBack.id;
    private final static int __ID_paidWithMemberWallet = Basket2.paidWithMemberWallet.id;
    private final static int __ID_perMemberWalletDiscount = Basket2.perMemberWalletDiscount.id;
    private final static int __ID_perMemberTotal = Basket2.perMemberTotal.id;
    private final static int __ID_perMemberSubTotal = Basket2.perMemberSubTotal.id;
    private final static int __ID_perMemberSubTotalAfterDiscount = Basket2.perMemberSubTotalAfterDiscount.id;
    private final static int __ID_perMemberTax = Basket2.perMemberTax.id;
    private final static int __ID_perMemberDeliveryFee = Basket2.perMemberDeliveryFee.id;
    private final static int __ID_perMemberTotalBeforeDiscount = Basket2.perMemberTotalBeforeDiscount.id;
    private final static int __ID_perMemberTaxOnDelivery = Basket2.perMemberTaxOnDelivery.id;
    private final static int __ID_acceptPromo = Basket2.acceptPromo.id;
    private final static int __ID_acceptCashPayment = Basket2.acceptCashPayment.id;
    private final static int __ID_acceptCreditCardPayment = Basket2.acceptCreditCardPayment.id;
    private final static int __ID_userAddressId = Basket2.userAddressId.id;
    private final static int __ID_restaurantId = Basket2.restaurantId.id;


    public BasketCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, Basket2.instance, boxStore);
    }

    private void attachBoxStore(Basket entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Basket entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given Basket in this box
     *
     * @return The ID of the Basket in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(Basket entity) {
        {
            // to-one: UserAddress
            ToOne<UserAddress> userAddress = entity.userAddress;
            // The address target is put first, through a cursor closed in finally, so its ID can
            // be read below.
            if (userAddress != null && userAddress.internalRequiresPutTarget()) {
                Cursor<UserAddress> targetCursor = getRelationTargetCursor(UserAddress.class);
                try {
                    userAddress.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            // to-one: Restaurant
            ToOne<RestaurantDBEntity> restaurant = entity.restaurant;
            // Same handling for the restaurant target, with its own cursor closed in finally.
            if (restaurant != null && restaurant.internalRequiresPutTarget()) {
                Cursor<RestaurantDBEntity> targetCursor = getRelationTargetCursor(RestaurantDBEntity.class);
                try {
                    restaurant.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        String basketUUID = entity.getBasketUUID();
        // Each null string gets property ID 0, so that slot is not written.
        int __id1 = basketUUID != null ? __ID_basketUUID : 0;
        String restUUID = entity.getRestUUID();
        int __id2 = restUUID != null ? __ID_restUUID : 0;
        String areaUUID = entity.getAreaUUID();
        int __id3 = areaUUID != null ? __ID_areaUUID : 0;
        String zoneUUID = entity.getZoneUUID();
        int __id4 = zoneUUID != null ? __ID_zoneUUID : 0;

        // Flag 1 opens the put. collect400000 carries four strings per call, so the sixteen string
        // properties take this call and the next three.
        collect400000(cursor, 0, 1, __id1, basketUUID, __id2, restUUID, __id3, areaUUID, __id4, zoneUUID);

        String paymentType = entity.getPaymentType();
        int __id7 = paymentType != null ? __ID_paymentType : 0;
        String orderShortCode = entity.getOrderShortCode();
        int __id8 = orderShortCode != null ? __ID_orderShortCode : 0;
        String state = entity.getState();
        int __id9 = state != null ? __ID_state : 0;
        String placedAt = entity.getPlacedAt();
        int __id10 = placedAt != null ? __ID_placedAt : 0;

        // Flag 0 adds to the put already open on this cursor; the key stays 0 until the completing
        // call.
        collect400000(cursor, 0, 0, __id7, paymentType, __id8, orderShortCode, __id9, state, __id10, placedAt);

        String orderUUID = entity.getOrderUUID();
        int __id11 = orderUUID != null ? __ID_orderUUID : 0;
        String orderDeliveryAddressUUID = entity.getOrderDeliveryAddressUUID();
        int __id12 = orderDeliveryAddressUUID != null ? __ID_orderDeliveryAddressUUID : 0;
        String promoCode = entity.getPromoCode();
        int __id13 = promoCode != null ? __ID_promoCode : 0;
        String promoUUID = entity.getPromoUUID();
        int __id14 = promoUUID != null ? __ID_promoUUID : 0;

        collect400000(cursor, 0, 0, __id11, orderUUID, __id12, orderDeliveryAddressUUID, __id13, promoCode, __id14, promoUUID);

        String cardUUID = entity.getCardUUID();
        int __id15 = cardUUID != null ? __ID_cardUUID : 0;
        String cardNumber = entity.getCardNumber();
        int __id16 = cardNumber != null ? __ID_cardNumber : 0;
        String cardType = entity.getCardType();
        int __id17 = cardType != null ? __ID_cardType : 0;
        String deliveryTime = entity.getDeliveryTime();
        int __id18 = deliveryTime != null ? __ID_deliveryTime : 0;

        collect400000(cursor, 0, 0, __id15, cardUUID, __id16, cardNumber, __id17, cardType, __id18, deliveryTime);

        // collect002033 has two long slots, three float slots (all 0 here) and three double slots.
        // The two promo limits fill the long slots; subtotal, total and tax fill the double slots.
        collect002033(cursor,
                0, 0, __ID_promoMinOrderValue, entity.getPromoMinOrderValue(),
                __ID_promoMaxMoneyValue, entity.getPromoMaxMoneyValue(), 0, 0, 0, 0,
                0, 0, __ID_subtotal, entity.getSubtotal(),
                __ID_total, entity.getTotal(),
                __ID_tax, entity.getTax());

        // promoDiscount is a nullable Long. When it is null, its ID becomes 0 and 0L is passed, so
        // the Long is not unboxed; unboxing a null Long would throw a NullPointerException.
        Long promoDiscount = entity.getPromoDiscount();
        int __id24 = promoDiscount != null ? __ID_promoDiscount : 0;
        // Read after the relation blocks above, so a newly put address already has its ID.
        long userAddressId = entity.userAddress.getTargetId();

        collect002033(cursor,
                0, 0, __id24, __id24 != 0 ? promoDiscount : 0L, __ID_userAddressId, userAddressId, 0, 0, 0, 0,
                0, 0, __ID_taxRate, entity.getTaxRate(),
                __ID_deliveryFees, entity.getDeliveryFees(),
                __ID_minimumOrderValue, entity.getMinimumOrderValue());

        // Valid for a new restaurant too, because its target was put above.
        long restaurantId = entity.restaurant.getTargetId();

        collect002033(cursor,
                0, 0, __ID_restaurantId, restaurantId, __ID_deliveryDuration, entity.getDeliveryDuration(),
                0, 0, 0, 0, 0, 0,
                __ID_totalBeforeDiscount, entity.getTotalBeforeDiscount(),
                __ID_subTotalAfterDiscount, entity.getSubTotalAfterDiscount(),
                __ID_walletDiscount, entity.getWalletDiscount());

        // Flags are written as 1 or 0 in long slots.
        long taxOnDelivery = entity.isTaxOnDelivery() ? 1L : 0;
        long isGroup = entity.isGroup() ? 1L : 0;

        collect002033(cursor,
                0, 0, __ID_taxOnDelivery, taxOnDelivery, __ID_isGroup, isGroup, 0, 0, 0, 0,
                0, 0, __ID_walletDepositBack, entity.getWalletDepositBack(),
                __ID_perMemberWalletDiscount, entity.getPerMemberWalletDiscount(),
                __ID_perMemberTotal, entity.getPerMemberTotal());

        long paidWithWallet = entity.isPaidWithWallet() ? 1L : 0;
        long paidWithMemberWallet = entity.isPaidWithMemberWallet() ? 1L : 0;

        collect002033(cursor,
                0, 0, __ID_paidWithWallet, paidWithWallet, __ID_paidWithMemberWallet, paidWithMemberWallet,
                0, 0, 0, 0,
                0, 0, __ID_perMemberSubTotal, entity.getPerMemberSubTotal(),
                __ID_perMemberSubTotalAfterDiscount, entity.getPerMemberSubTotalAfterDiscount(),
                __ID_perMemberTax, entity.getPerMemberTax());

        // No strings here. The three long slots hold perMemberTaxOnDelivery, acceptPromo and
        // acceptCashPayment, the first int slot holds acceptCreditCardPayment, and the single
        // double slot holds perMemberDeliveryFee.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_perMemberTaxOnDelivery, entity.isPerMemberTaxOnDelivery() ? 1L : 0,
                __ID_acceptPromo, entity.isAcceptPromo() ? 1L : 0,
                __ID_acceptCashPayment, entity.isAcceptCashPayment() ? 1L : 0,
                __ID_acceptCreditCardPayment, entity.isAcceptCreditCardPayment() ? 1 : 0,
                0, 0, 0, 0, 0, 0f,
                __ID_perMemberDeliveryFee, entity.getPerMemberDeliveryFee());

        double perMemberTotalBeforeDiscount = entity.getPerMemberTotalBeforeDiscount();
        // Flag 2 completes the put with the entity's ID as key; a key of 0 makes the store assign
        // a new ID, which is returned. This call's one double slot carries the last property.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f,
                __ID_perMemberTotalBeforeDiscount, perMemberTotalBeforeDiscount);

        entity.setId(id);
        // Gives the entity the store its relations work through.
        attachBoxStore(entity);

        // Applied after setId so the categories are linked to this basket's ID.
        checkApplyToManyToDb(entity.categories, BasketCategory.class);

        return id;
    }
}
