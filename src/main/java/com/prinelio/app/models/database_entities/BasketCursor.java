/*
 * Writes a Basket into ObjectBox through a native cursor handle, and a nested factory creates
 * these cursors. put first stores any unsaved user address and restaurant targets so that their
 * IDs exist. It then streams the basket's fields to the native side in a series of collect calls,
 * which must start with PUT_FLAG_FIRST and end with PUT_FLAG_COMPLETE. The last call returns the
 * ID the store assigned. That ID is copied back to the entity before the entity is bound to the
 * store and its categories list is applied. The __ID_ constants cache each property's model ID
 * from Basket_ once, when the class loads.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;


/**
 * CURSOR class responsible for iterating the DB contents. You can use it for operations no supported
 * by standard box operations of ObjectBox. You need to free up the resources used by this cursor.
 */
public final class BasketCursor extends Cursor<Basket> {

  /**
   * Builds a BasketCursor around a native cursor handle opened for a transaction; the store passed
   * in becomes the one later attached to each entity this cursor puts.
   */
  static final class Factory implements io.objectbox.internal.CursorFactory<Basket> {

    @Override
    public Cursor<Basket> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new BasketCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final Basket_.IdGetter ID_GETTER = Basket_.__ID_GETTER;

  /**
   * Each constant is a property's model ID, not its ordinal; put writes values under these IDs and
   * passes 0 in their place when a field is null.
   */
  private final static int __ID_basketUUID = Basket_.basketUUID.id;

  private final static int __ID_restUUID = Basket_.restUUID.id;

  private final static int __ID_areaUUID = Basket_.areaUUID.id;

  private final static int __ID_zoneUUID = Basket_.zoneUUID.id;

  private final static int __ID_paymentType = Basket_.paymentType.id;

  private final static int __ID_orderShortCode = Basket_.orderShortCode.id;

  private final static int __ID_state = Basket_.state.id;

  private final static int __ID_placedAt = Basket_.placedAt.id;

  private final static int __ID_orderUUID = Basket_.orderUUID.id;

  private final static int __ID_orderDeliveryAddressUUID = Basket_.orderDeliveryAddressUUID.id;

  private final static int __ID_promoCode = Basket_.promoCode.id;

  private final static int __ID_promoUUID = Basket_.promoUUID.id;

  private final static int __ID_cardUUID = Basket_.cardUUID.id;

  private final static int __ID_cardNumber = Basket_.cardNumber.id;

  private final static int __ID_cardType = Basket_.cardType.id;

  private final static int __ID_deliveryTime = Basket_.deliveryTime.id;

  private final static int __ID_promoMinOrderValue = Basket_.promoMinOrderValue.id;

  private final static int __ID_promoMaxMoneyValue = Basket_.promoMaxMoneyValue.id;

  private final static int __ID_subtotal = Basket_.subtotal.id;

  private final static int __ID_total = Basket_.total.id;

  private final static int __ID_tax = Basket_.tax.id;

  private final static int __ID_promoDiscount = Basket_.promoDiscount.id;

  private final static int __ID_taxRate = Basket_.taxRate.id;

  private final static int __ID_deliveryFees = Basket_.deliveryFees.id;

  private final static int __ID_minimumOrderValue = Basket_.minimumOrderValue.id;

  private final static int __ID_deliveryDuration = Basket_.deliveryDuration.id;

  private final static int __ID_totalBeforeDiscount = Basket_.totalBeforeDiscount.id;

  private final static int __ID_subTotalAfterDiscount = Basket_.subTotalAfterDiscount.id;

  private final static int __ID_walletDiscount = Basket_.walletDiscount.id;

  private final static int __ID_taxOnDelivery = Basket_.taxOnDelivery.id;

  private final static int __ID_isGroup = Basket_.isGroup.id;

  private final static int __ID_paidWithWallet = Basket_.paidWithWallet.id;

  private final static int __ID_userAddressId = Basket_.userAddressId.id;

  private final static int __ID_restaurantId = Basket_.restaurantId.id;

  public BasketCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Basket_.__INSTANCE, boxStore);
  }

  /**
   * Binding the store to the entity lets its relations, such as userAddress, restaurant and
   * categories, reach the store after put has returned.
   */
  private void attachEntity(Basket entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(Basket entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(Basket entity) {
    // The target is put first when the relation reports that it needs storing, so that
    // getTargetId() further down yields the ID written into userAddressId rather than 0 for an
    // unsaved address.
    ToOne<UserAddress> userAddress = entity.userAddress;
    if (userAddress != null && userAddress.internalRequiresPutTarget()) {
      Cursor<UserAddress> targetCursorUserAddress = (Cursor<UserAddress>) getRelationTargetCursor(UserAddress.class);
      try {
        userAddress.internalPutTarget(targetCursorUserAddress);
      } finally {
        // Closed in finally so the target cursor is released even when internalPutTarget throws.
        targetCursorUserAddress.close();
      }
    }

    // Same as for userAddress: an unsaved restaurant is stored first so restaurantId receives its
    // real ID.
    ToOne<RestaurantDBEntity> restaurant = entity.restaurant;
    if (restaurant != null && restaurant.internalRequiresPutTarget()) {
      Cursor<RestaurantDBEntity> targetCursorRestaurantDBEntity = (Cursor<RestaurantDBEntity>) getRelationTargetCursor(RestaurantDBEntity.class);
      try {
        restaurant.internalPutTarget(targetCursorRestaurantDBEntity);
      } finally {
        targetCursorRestaurantDBEntity.close();
      }
    }

    String basketUUID = entity.getBasketUUID();
    // A null string gets property ID 0, which makes the collect call skip that slot, so the
    // property is left absent instead of holding a value.
    int __id1 = basketUUID != null ? __ID_basketUUID : 0;
    String restUUID = entity.getRestUUID();
    int __id2 = restUUID != null ? __ID_restUUID : 0;
    String areaUUID = entity.getAreaUUID();
    int __id3 = areaUUID != null ? __ID_areaUUID : 0;
    String zoneUUID = entity.getZoneUUID();
    int __id4 = zoneUUID != null ? __ID_zoneUUID : 0;

    // Opens the put with PUT_FLAG_FIRST and key 0, because the entity's key is only given on the
    // completing call; strings go four per call, so the sixteen string fields take four calls.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, basketUUID, __id2, restUUID, __id3, areaUUID, __id4, zoneUUID);

    String paymentType = entity.getPaymentType();
    int __id5 = paymentType != null ? __ID_paymentType : 0;
    String orderShortCode = entity.getOrderShortCode();
    int __id6 = orderShortCode != null ? __ID_orderShortCode : 0;
    String state = entity.getState();
    int __id7 = state != null ? __ID_state : 0;
    String placedAt = entity.getPlacedAt();
    int __id8 = placedAt != null ? __ID_placedAt : 0;

    collect400000(cursor, 0, 0,
        __id5, paymentType, __id6, orderShortCode, __id7, state, __id8, placedAt);

    String orderUUID = entity.getOrderUUID();
    int __id9 = orderUUID != null ? __ID_orderUUID : 0;
    String orderDeliveryAddressUUID = entity.getOrderDeliveryAddressUUID();
    int __id10 = orderDeliveryAddressUUID != null ? __ID_orderDeliveryAddressUUID : 0;
    String promoCode = entity.getPromoCode();
    int __id11 = promoCode != null ? __ID_promoCode : 0;
    String promoUUID = entity.getPromoUUID();
    int __id12 = promoUUID != null ? __ID_promoUUID : 0;

    collect400000(cursor, 0, 0,
        __id9, orderUUID, __id10, orderDeliveryAddressUUID, __id11, promoCode, __id12, promoUUID);

    String cardUUID = entity.getCardUUID();
    int __id13 = cardUUID != null ? __ID_cardUUID : 0;
    String cardNumber = entity.getCardNumber();
    int __id14 = cardNumber != null ? __ID_cardNumber : 0;
    String cardType = entity.getCardType();
    int __id15 = cardType != null ? __ID_cardType : 0;
    String deliveryTime = entity.getDeliveryTime();
    int __id16 = deliveryTime != null ? __ID_deliveryTime : 0;

    collect400000(cursor, 0, 0,
        __id13, cardUUID, __id14, cardNumber, __id15, cardType, __id16, deliveryTime);

    // Flags 0 continue the same put; the six zeros fill three unused slots as ID/value pairs, the
    // promo limits take the first two slots, and subtotal, total and tax take the last three.
    collect002033(cursor, 0, 0,
        __ID_promoMinOrderValue, entity.getPromoMinOrderValue(), __ID_promoMaxMoneyValue, entity.getPromoMaxMoneyValue(),
        0, 0, 0, 0, 0, 0,
        __ID_subtotal, entity.getSubtotal(), __ID_total, entity.getTotal(), __ID_tax, entity.getTax());

    // promoDiscount is a nullable Long: null yields ID 0 and a dummy 0L, so a missing discount is
    // skipped rather than stored as zero.
    Long promoDiscount = entity.getPromoDiscount();
    int __id17 = promoDiscount != null ? __ID_promoDiscount : 0;

    // userAddress.getTargetId() is read after the target put above, so a newly saved address
    // contributes its fresh ID here; restaurant.getTargetId() in the next call works the same way.
    collect002033(cursor, 0, 0,
        __id17, __id17 != 0 ? promoDiscount : 0L, __ID_userAddressId, entity.userAddress.getTargetId(),
        0, 0, 0, 0, 0, 0,
        __ID_taxRate, entity.getTaxRate(), __ID_deliveryFees, entity.getDeliveryFees(),
        __ID_minimumOrderValue, entity.getMinimumOrderValue());
    collect002033(cursor, 0, 0,
        __ID_restaurantId, entity.restaurant.getTargetId(), __ID_deliveryDuration, entity.getDeliveryDuration(),
        0, 0, 0, 0, 0, 0,
        __ID_totalBeforeDiscount, entity.getTotalBeforeDiscount(), __ID_subTotalAfterDiscount,
        entity.getSubTotalAfterDiscount(), __ID_walletDiscount, entity.getWalletDiscount());
    // Completes the put with entity.getId() as the key: 0 inserts a new object, any other value
    // overwrites that ID, and the return value is the ID actually used. Booleans go as 1 or 0, for
    // example a group basket sends isGroup as 1.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __ID_taxOnDelivery, entity.getTaxOnDelivery() ? 1 : 0, __ID_isGroup, entity.isGroup() ? 1 : 0,
        __ID_paidWithWallet, entity.getPaidWithWallet() ? 1 : 0,
        0, 0);

    // The ID must be set before checkApplyToManyToDb so that changes to the categories list can
    // link to this basket's stored ID.
    entity.setId(__assignedId);
    attachEntity(entity);
    checkApplyToManyToDb(entity.categories, BasketCategory.class);
    return __assignedId;
  }

}
