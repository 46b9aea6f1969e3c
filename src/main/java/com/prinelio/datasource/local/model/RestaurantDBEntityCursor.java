/*
 * Stores RestaurantDBEntity objects through ObjectBox in two native calls. The first writes four
 * string fields. The second writes three more strings plus the minimum order value and four
 * booleans, completes the put and returns the id. getId reads the id through
 * RestaurantDBEntityInfo's getter, and the factory creates cursors for a transaction and handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link RestaurantDBEntity}.
 */
public final class RestaurantDBEntityCursor extends Cursor<RestaurantDBEntity> {
    private static final RestaurantDBEntityInfo.RestaurantDBEntityIdGetter idGetter = RestaurantDBEntityInfo.idGetter;

    // Property IDs as declared in RestaurantDBEntityInfo
    private static final int restUUIDPropertyId = RestaurantDBEntityInfo.restUUID.id;
    private static final int restNamePropertyId = RestaurantDBEntityInfo.restName.id;
    private static final int restLogoPropertyId = RestaurantDBEntityInfo.restLogo.id;
    private static final int branchUUIDPropertyId = RestaurantDBEntityInfo.branchUUID.id;
    private static final int deliveryAreasUUIDsPropertyId = RestaurantDBEntityInfo.deliveryAreasUUIDs.id;
    private static final int minimumOrderValuePropertyId = RestaurantDBEntityInfo.minimumOrderValue.id;
    private static final int onlinePaymentPropertyId = RestaurantDBEntityInfo.onlinePayment.id;
    private static final int codPaymentPropertyId = RestaurantDBEntityInfo.codPayment.id;
    private static final int restShortCodePropertyId = RestaurantDBEntityInfo.restShortCode.id;
    private static final int branchOrderNowEnabledPropertyId = RestaurantDBEntityInfo.branchOrderNowEnabled.id;
    private static final int branchOrderIftarEnabledPropertyId = RestaurantDBEntityInfo.branchOrderIftarEnabled.id;
    private static final int branchIftarTimePropertyId = RestaurantDBEntityInfo.branchIftarTime.id;

    public RestaurantDBEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RestaurantDBEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(RestaurantDBEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(RestaurantDBEntity entity) {
        String restUUID = entity.getRestUUID();
        int restUUIDOffset = restUUID != null ? restUUIDPropertyId : 0;
        String restName = entity.getRestName();
        int restNameOffset = restName != null ? restNamePropertyId : 0;
        String restLogo = entity.getRestLogo();
        int restLogoOffset = restLogo != null ? restLogoPropertyId : 0;
        String branchUUID = entity.getBranchUUID();
        int branchUUIDOffset = branchUUID != null ? branchUUIDPropertyId : 0;

        // Flag 1 opens a multi-call put with key 0, because the id is supplied only in the
        // completing call. A null string gets property id 0 and its slot is skipped.
        collect400000(cursor,
                0, 1, restUUIDOffset, restUUID,
                restNameOffset, restName,
                restLogoOffset, restLogo,
                branchUUIDOffset, branchUUID);

        // These three strings fill the string slots of the collect313311 call below, and the slot
        // after them is passed as 0 and null, so it is unused.
        String deliveryAreasUUIDs = entity.getDeliveryAreasUUIDs();
        int deliveryAreasUUIDsOffset = deliveryAreasUUIDs != null ? deliveryAreasUUIDsPropertyId : 0;
        String restShortCode = entity.getRestShortCode();
        int restShortCodeOffset = restShortCode != null ? restShortCodePropertyId : 0;
        String branchIftarTime = entity.getBranchIftarTime();
        int branchIftarTimeOffset = branchIftarTime != null ? branchIftarTimePropertyId : 0;

        // Flag 2 completes the put. The numeric fields have no null check and are always written.
        // Each boolean becomes 1 for true and 0 for false, so a false value is stored rather than
        // skipped. An entity id of 0 gets a newly assigned id.
        long id = collect313311(cursor,
                entity.getId(), 2,
                deliveryAreasUUIDsOffset, deliveryAreasUUIDs,
                restShortCodeOffset, restShortCode,
                branchIftarTimeOffset, branchIftarTime,
                0, null,
                minimumOrderValuePropertyId, entity.getMinimumOrderValue(),
                onlinePaymentPropertyId, entity.getOnlinePayment() ? 1 : 0,
                codPaymentPropertyId, entity.getCodPayment() ? 1 : 0,
                branchOrderNowEnabledPropertyId, entity.getBranchOrderNowEnabled() ? 1 : 0,
                branchOrderIftarEnabledPropertyId, entity.getBranchOrderIftarEnabled() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        // The returned id goes back into the entity so the next put updates the same record rather
        // than adding one.
        entity.setId(id);

        return id;
    }

    /** Creates {@link RestaurantDBEntityCursor} instances. */
    static final class RestaurantDBEntityCursorFactory implements CursorFactory<RestaurantDBEntity> {
        @Override
        public Cursor<RestaurantDBEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RestaurantDBEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
