/*
 * Stores UserAddress objects through ObjectBox, including their to-one links to City, Area and
 * Zone. put first stores any linked target that still needs storing, using a cursor for the target
 * type. It then writes the twelve strings in three collect400000 calls. The link ids, flags,
 * latitude and longitude go in two collect313311 calls, the last of which completes the put and
 * returns the id. After that the entity is given this cursor's BoxStore, and the factory creates
 * cursors for a transaction and handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link UserAddress}.
 */
public final class UserAddressCursor extends Cursor<UserAddress> {
    private static final UserAddressEntityInfo.UserAddressIdGetter idGetter = UserAddressEntityInfo.idGetter;

    // Property IDs as declared in UserAddressEntityInfo
    private static final int uuidPropertyId = UserAddressEntityInfo.uuid.id;
    private static final int cityUUIDPropertyId = UserAddressEntityInfo.cityUUID.id;
    private static final int areaUUIDPropertyId = UserAddressEntityInfo.areaUUID.id;
    private static final int zoneUUIDPropertyId = UserAddressEntityInfo.zoneUUID.id;
    private static final int fullNamePropertyId = UserAddressEntityInfo.fullName.id;
    private static final int phoneNumberPropertyId = UserAddressEntityInfo.phoneNumber.id;
    private static final int addressPropertyId = UserAddressEntityInfo.address.id;
    private static final int deliveryInstructionsPropertyId = UserAddressEntityInfo.deliveryInstructions.id;
    private static final int buildingNumberPropertyId = UserAddressEntityInfo.buildingNumber.id;
    private static final int floorPropertyId = UserAddressEntityInfo.floor.id;
    private static final int apartmentNumberPropertyId = UserAddressEntityInfo.apartmentNumber.id;
    private static final int primaryPropertyId = UserAddressEntityInfo.primary.id;
    private static final int verifiedPropertyId = UserAddressEntityInfo.verified.id;
    private static final int companyPropertyId = UserAddressEntityInfo.company.id;
    private static final int latitudePropertyId = UserAddressEntityInfo.latitude.id;
    private static final int longitudePropertyId = UserAddressEntityInfo.longitude.id;
    private static final int companyNamePropertyId = UserAddressEntityInfo.companyName.id;
    private static final int applicablePropertyId = UserAddressEntityInfo.applicable.id;
    private static final int cityIdPropertyId = UserAddressEntityInfo.cityId.id;
    private static final int areaIdPropertyId = UserAddressEntityInfo.areaId.id;
    private static final int zoneIdPropertyId = UserAddressEntityInfo.zoneId.id;

    public UserAddressCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserAddressEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(UserAddress entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(UserAddress entity) {
        // Relations are handled before the entity's own fields because the link ids written
        // further down are read from these targets.
        ToOne<City> city = entity.city;
        // The target is put only when the relation reports that it must be, and this happens
        // before the link's target id is read below.
        if (city != null && city.internalRequiresPutTarget()) {
            Cursor<City> targetCursor = getRelationTargetCursor(City.class);
            try {
                // The target cursor is opened per relation and closed in finally, so it is
                // released even when the put of the target throws.
                city.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<Area> area = entity.area;
        // Area and Zone follow the same pattern as City, and all three must run before the collect
        // call that reads the target ids.
        if (area != null && area.internalRequiresPutTarget()) {
            Cursor<Area> targetCursor = getRelationTargetCursor(Area.class);
            try {
                area.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<Zone> zone = entity.zone;
        if (zone != null && zone.internalRequiresPutTarget()) {
            Cursor<Zone> targetCursor = getRelationTargetCursor(Zone.class);
            try {
                zone.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        int uuidOffset = uuid != null ? uuidPropertyId : 0;
        String cityUUID = entity.getCityUUID();
        int cityUUIDOffset = cityUUID != null ? cityUUIDPropertyId : 0;
        String areaUUID = entity.getAreaUUID();
        int areaUUIDOffset = areaUUID != null ? areaUUIDPropertyId : 0;
        String zoneUUID = entity.getZoneUUID();
        int zoneUUIDOffset = zoneUUID != null ? zoneUUIDPropertyId : 0;

        // Flag 1 opens the put with key 0, since the id is only given in the last call. Null
        // strings get property id 0 and are skipped.
        collect400000(cursor,
                0, 1, uuidOffset, uuid,
                cityUUIDOffset, cityUUID,
                areaUUIDOffset, areaUUID,
                zoneUUIDOffset, zoneUUID);

        String fullName = entity.getFullName();
        int fullNameOffset = fullName != null ? fullNamePropertyId : 0;
        String phoneNumber = entity.getPhoneNumber();
        int phoneNumberOffset = phoneNumber != null ? phoneNumberPropertyId : 0;
        String address = entity.getAddress();
        int addressOffset = address != null ? addressPropertyId : 0;
        String deliveryInstructions = entity.getDeliveryInstructions();
        int deliveryInstructionsOffset = deliveryInstructions != null ? deliveryInstructionsPropertyId : 0;

        // Flag 0 adds the next four strings to the open put. Each collect400000 call holds four
        // strings, so twelve strings need three calls.
        collect400000(cursor,
                0, 0, fullNameOffset, fullName,
                phoneNumberOffset, phoneNumber,
                addressOffset, address,
                deliveryInstructionsOffset, deliveryInstructions);

        String buildingNumber = entity.getBuildingNumber();
        int buildingNumberOffset = buildingNumber != null ? buildingNumberPropertyId : 0;
        String floor = entity.getFloor();
        int floorOffset = floor != null ? floorPropertyId : 0;
        String apartmentNumber = entity.getApartmentNumber();
        int apartmentNumberOffset = apartmentNumber != null ? apartmentNumberPropertyId : 0;
        String companyName = entity.getCompanyName();
        int companyNameOffset = companyName != null ? companyNamePropertyId : 0;

        collect400000(cursor,
                0, 0, buildingNumberOffset, buildingNumber,
                floorOffset, floor,
                apartmentNumberOffset, apartmentNumber,
                companyNameOffset, companyName);

        Double latitude = entity.getLatitude();
        int latitudeOffset = latitude != null ? latitudePropertyId : 0;

        // This middle call writes the three link ids and three booleans, each boolean stored as 1
        // or 0, and the float slot is unused. Latitude is unboxed only when non-null, so a null
        // Double leaves its slot skipped instead of throwing.
        collect313311(cursor,
                0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                cityIdPropertyId, entity.city.getTargetId(),
                areaIdPropertyId, entity.area.getTargetId(),
                zoneIdPropertyId, entity.zone.getTargetId(),
                primaryPropertyId, entity.getPrimary() ? 1 : 0,
                verifiedPropertyId, entity.getVerified() ? 1 : 0,
                companyPropertyId, entity.getCompany() ? 1 : 0,
                0, 0.0f,
                latitudeOffset, latitudeOffset != 0 ? latitude : 0);

        Double longitude = entity.getLongitude();
        int longitudeOffset = longitude != null ? longitudePropertyId : 0;

        // Flag 2 completes the put and returns the id, newly assigned if the entity's id is 0.
        // Longitude needs this separate call because each collect313311 call has a single double
        // slot.
        long id = collect313311(cursor,
                entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                applicablePropertyId, entity.getApplicable() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                longitudeOffset, longitudeOffset != 0 ? longitude : 0);

        // Storing the returned id on the entity makes a later put update this record.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    /**
     * Gives the entity the store this cursor writes to, which the entity's ObjectBox relations
     * rely on to reach their targets after the put.
     */
    private void attachBoxStore(UserAddress entity) {
        // attach the BoxStore to the entity
        entity.__boxStore = boxStoreForEntities;
    }

    /** Creates {@link UserAddressCursor} instances. */
    static final class UserAddressCursorFactory implements CursorFactory<UserAddress> {
        @Override
        public Cursor<UserAddress> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserAddressCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
