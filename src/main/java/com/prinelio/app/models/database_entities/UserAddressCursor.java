/*
 * Writes UserAddress objects into an ObjectBox store, along with their to-one links to City, Area
 * and Zone. put first stores any linked target that still needs storing. It then streams the
 * fields through five native collect calls flagged first, middle and last, using the property ids
 * from UserAddress_. Finally it copies the assigned id back and attaches the store to the entity.
 * The nested Factory is what UserAddress_ hands the store to build these cursors.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "UserAddress".
 */
public final class UserAddressCursor extends Cursor<UserAddress> {

    // Property IDs
    private final static int __ID_uuid = UserAddress_.uuid.id;
    private final static int __ID_cityUUID = UserAddress_.cityUUID.id;
    private final static int __ID_areaUUID = UserAddress_.areaUUID.id;
    private final static int __ID_zoneUUID = UserAddress_.zoneUUID.id;
    private final static int __ID_fullName = UserAddress_.fullName.id;
    private final static int __ID_phoneNumber = UserAddress_.phoneNumber.id;
    private final static int __ID_address = UserAddress_.address.id;
    private final static int __ID_deliveryInstructions = UserAddress_.deliveryInstructions.id;
    private final static int __ID_buildingNumber = UserAddress_.buildingNumber.id;
    private final static int __ID_floor = UserAddress_.floor.id;
    private final static int __ID_apartmentNumber = UserAddress_.apartmentNumber.id;
    private final static int __ID_primary = UserAddress_.primary.id;
    private final static int __ID_verified = UserAddress_.verified.id;
    private final static int __ID_company = UserAddress_.company.id;
    private final static int __ID_latitude = UserAddress_.latitude.id;
    private final static int __ID_longitude = UserAddress_.longitude.id;
    private final static int __ID_companyName = UserAddress_.companyName.id;
    private final static int __ID_applicable = UserAddress_.applicable.id;
    private final static int __ID_cityId = UserAddress_.cityId.id;
    private final static int __ID_areaId = UserAddress_.areaId.id;
    private final static int __ID_zoneId = UserAddress_.zoneId.id;

    public UserAddressCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserAddress_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserAddress entity) {
        return UserAddress_.__ID_GETTER.getId(entity);
    }

    /**
     * @return ID of the inserted entity
     */
    @Override
    public final long put(UserAddress entity) {
        // Relations
        ToOne<City> cityToOne = entity.city;
        // A target that needs a put is stored through its own cursor before this entity, so that
        // the getTargetId read for cityId below refers to a stored row. The finally block closes
        // that cursor even if the put throws.
        if (cityToOne != null && cityToOne.internalRequiresPutTarget()) {
            Cursor<City> targetCursor = getRelationTargetCursor(City.class);
            try {
                cityToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Area> areaToOne = entity.area;
        // Same as for city: the area target is stored first so that areaId points at a stored row.
        if (areaToOne != null && areaToOne.internalRequiresPutTarget()) {
            Cursor<Area> targetCursor = getRelationTargetCursor(Area.class);
            try {
                areaToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Zone> zoneToOne = entity.zone;
        // Same as for city, for the zone link and zoneId.
        if (zoneToOne != null && zoneToOne.internalRequiresPutTarget()) {
            Cursor<Zone> targetCursor = getRelationTargetCursor(Zone.class);
            try {
                zoneToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        int __id1 = uuid != null ? __ID_uuid : 0;
        String cityUUID = entity.getCityUUID();
        int __id2 = cityUUID != null ? __ID_cityUUID : 0;
        String areaUUID = entity.getAreaUUID();
        int __id3 = areaUUID != null ? __ID_areaUUID : 0;
        String zoneUUID = entity.getZoneUUID();
        int __id4 = zoneUUID != null ? __ID_zoneUUID : 0;

        // flag 1: first part of a multi-part put
        collect400000(cursor, 0, 1, __id1, uuid, __id2, cityUUID, __id3, areaUUID, __id4, zoneUUID);

        String fullName = entity.getFullName();
        int __id5 = fullName != null ? __ID_fullName : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id6 = phoneNumber != null ? __ID_phoneNumber : 0;
        String address = entity.getAddress();
        int __id7 = address != null ? __ID_address : 0;
        String deliveryInstructions = entity.getDeliveryInstructions();
        int __id8 = deliveryInstructions != null ? __ID_deliveryInstructions : 0;

        // Middle parts pass flag 0 and id 0; only the final call supplies the entity id and
        // completes the record.
        collect400000(cursor, 0, 0, __id5, fullName, __id6, phoneNumber, __id7, address, __id8, deliveryInstructions);

        String buildingNumber = entity.getBuildingNumber();
        int __id9 = buildingNumber != null ? __ID_buildingNumber : 0;
        String floor = entity.getFloor();
        int __id10 = floor != null ? __ID_floor : 0;
        String apartmentNumber = entity.getApartmentNumber();
        int __id11 = apartmentNumber != null ? __ID_apartmentNumber : 0;
        String companyName = entity.getCompanyName();
        int __id12 = companyName != null ? __ID_companyName : 0;

        collect400000(cursor, 0, 0, __id9, buildingNumber, __id10, floor, __id11, apartmentNumber, __id12, companyName);

        Double latitude = entity.getLatitude();
        // latitude is a nullable Double. When it is null its id is 0 and 0.0 is passed only as a
        // filler, so the field stays absent instead of being stored as 0.0.
        int __id18 = latitude != null ? __ID_latitude : 0;

        // Numeric part: the three relation target ids come first, then the booleans encoded as 1
        // or 0 (primary true writes 1), then latitude in the floating-point slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_cityId, entity.city.getTargetId(), __ID_areaId, entity.area.getTargetId(), __ID_zoneId, entity.zone.getTargetId(), __ID_primary, entity.getPrimary() ? 1 : 0, __ID_verified, entity.getVerified() ? 1 : 0, __ID_company, entity.getCompany() ? 1 : 0, 0, 0, __id18, __id18 != 0 ? latitude : 0.0);

        Double longitude = entity.getLongitude();
        int __id19 = longitude != null ? __ID_longitude : 0;

        // flag 2: last part, completes the put
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_applicable, entity.getApplicable() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id19, __id19 != 0 ? longitude : 0.0);
        // Writing the returned id back means a later put of the same object carries a non-zero id
        // and updates this record instead of inserting another.
        entity.setId(__assignedId);
        // Runs after the id is set, so the entity is linked to the store only once it has been
        // stored.
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Puts the cursor's boxStoreForEntities into the entity's __boxStore field, which its to-one
     * relations can use to reach the store later.
     */
    private void attachEntity(UserAddress entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Builds a cursor for a native cursor handle inside a transaction; UserAddress_ exposes one
     * instance of it as __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<UserAddress> {
        @Override
        public Cursor<UserAddress> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserAddressCursor(tx, cursor, boxStore);
        }
    }
}
