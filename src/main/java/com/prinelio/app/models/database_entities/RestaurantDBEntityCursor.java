package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class RestaurantDBEntityCursor extends Cursor<RestaurantDBEntity> {
    private static final RestaurantDBEntity_.RestaurantDBEntityIdGetter ID_GETTER = RestaurantDBEntity_.__ID_GETTER;

    /**
     * Cached property ids, one per stored field, used as slot keys in put().
     */
    private final static int __ID_restUUID = RestaurantDBEntity_.restUUID.id;
    private final static int __ID_restName = RestaurantDBEntity_.restName.id;
    private final static int __ID_restLogo = RestaurantDBEntity_.restLogo.id;
    private final static int __ID_branchUUID = RestaurantDBEntity_.branchUUID.id;
    private final static int __ID_deliveryAreasUUIDs = RestaurantDBEntity_.deliveryAreasUUIDs.id;
    private final static int __ID_minimumOrderValue = RestaurantDBEntity_.minimumOrderValue.id;
    private final static int __ID_onlinePayment = RestaurantDBEntity_.onlinePayment.id;
    private final static int __ID_codPayment = RestaurantDBEntity_.codPayment.id;
    private final static int __ID_restShortCode = RestaurantDBEntity_.restShortCode.id;
    private final static int __ID_branchOrderNowEnabled = RestaurantDBEntity_.branchOrderNowEnabled.id;
    private final static int __ID_branchOrderIftarEnabled = RestaurantDBEntity_.branchOrderIftarEnabled.id;
    private final static int __ID_branchIftarTime = RestaurantDBEntity_.branchIftarTime.id;

    public RestaurantDBEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RestaurantDBEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RestaurantDBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RestaurantDBEntity entity) {
        String restUUIDValue = entity.getRestUUID();
        // Each nullable string gets property id 0 when null, so the store leaves it out instead of
        // writing an empty value.
        int collect400000 = restUUIDValue != null ? __ID_restUUID : 0;
        String restNameValue = entity.getRestName();
        int collect400000_1 = restNameValue != null ? __ID_restName : 0;
        String restLogoValue = entity.getRestLogo();
        int collect400000_2 = restLogoValue != null ? __ID_restLogo : 0;
        String branchUUIDValue = entity.getBranchUUID();
        int collect400000_3 = branchUUIDValue != null ? __ID_branchUUID : 0;
        // Flag 1 opens the put. The key is 0 because the closing call carries the real id.
        collect400000(cursor, 0, 1,
                collect400000, restUUIDValue,
                collect400000_1, restNameValue,
                collect400000_2, restLogoValue,
                collect400000_3, branchUUIDValue);

        String deliveryAreasUUIDsValue = entity.getDeliveryAreasUUIDs();
        int collect400000_4 = deliveryAreasUUIDsValue != null ? __ID_deliveryAreasUUIDs : 0;
        String restShortCodeValue = entity.getRestShortCode();
        int collect400000_5 = restShortCodeValue != null ? __ID_restShortCode : 0;
        String branchIftarTimeValue = entity.getBranchIftarTime();
        // The int and boolean fields always pass their real ids, so they are written on every put,
        // with false stored as 0.
        int collect400000_6 = branchIftarTimeValue != null ? __ID_branchIftarTime : 0;
        // Flag 2 completes the put. Three strings fill the object slots and the fourth slot is
        // empty. minimumOrderValue and the two payment flags, sent as 1L or 0L, fill the three
        // long slots. The two branch flags, sent as 1 or 0, fill two of the three int slots. An id
        // of 0 gets a new one assigned.
        long id = collect313311(cursor, entity.getId(), 2,
                collect400000_4, deliveryAreasUUIDsValue,
                collect400000_5, restShortCodeValue,
                collect400000_6, branchIftarTimeValue,
                0, null,
                __ID_minimumOrderValue, entity.getMinimumOrderValue(),
                __ID_onlinePayment, (entity.getOnlinePayment()) ? 1L : 0L,
                __ID_codPayment, (entity.getCodPayment()) ? 1L : 0L,
                __ID_branchOrderNowEnabled, (entity.getBranchOrderNowEnabled()) ? 1 : 0,
                __ID_branchOrderIftarEnabled, (entity.getBranchOrderIftarEnabled()) ? 1 : 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Storing the returned id means a repeated put updates the same row instead of adding one.
        entity.setId(id);
        return id;
    }

    static final class RestaurantDBEntityCursorFactory implements CursorFactory<RestaurantDBEntity> {
        @Override
        public Cursor<RestaurantDBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RestaurantDBEntityCursor(tx, cursor, boxStore);
        }
    }
}
