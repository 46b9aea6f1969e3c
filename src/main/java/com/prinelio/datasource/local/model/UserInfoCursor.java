/*
 * Writes a UserInfo into the object database. put first stores any linked Area, City, Zone or
 * WalletBean that still needs saving, so that each link's target id is known. It then streams the
 * user's fields to the native cursor in six collect calls, because each call offers only a fixed
 * number of string, byte-array, long, int, float and double slots. The first call passes flag 1
 * and key 0, the middle calls pass flag 0, and only the last passes the entity's id with flag 2
 * and returns the stored id. put copies that id back onto the entity and gives the entity a store
 * reference.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Map;

/**
 * Cursor for "UserInfo".
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * The shared id getter from the entity info, used by getId.
     */
    private final static UserInfoEntityInfo.UserInfoIdGetter idGetter = UserInfoEntityInfo.idGetter;

    /**
     * Property ids are cached once per class. Each collect call takes these ids, not the
     * positions, to say which column a value goes to.
     */
    private final static int propertyId1 = UserInfoEntityInfo.uuid.id;
    private final static int propertyId2 = UserInfoEntityInfo.email.id;
    private final static int propertyId3 = UserInfoEntityInfo.name.id;
    private final static int propertyId4 = UserInfoEntityInfo.bio.id;
    private final static int propertyId5 = UserInfoEntityInfo.gender.id;
    private final static int propertyId6 = UserInfoEntityInfo.birthDate.id;
    private final static int propertyId7 = UserInfoEntityInfo.avatarPhotoUUID.id;
    private final static int propertyId8 = UserInfoEntityInfo.avatar.id;
    private final static int propertyId9 = UserInfoEntityInfo.lastVerifiedPhoneNumber.id;
    private final static int propertyId10 = UserInfoEntityInfo.yumCount.id;
    private final static int propertyId11 = UserInfoEntityInfo.reviewCount.id;
    private final static int propertyId12 = UserInfoEntityInfo.followedCount.id;
    private final static int propertyId13 = UserInfoEntityInfo.likeCount.id;
    private final static int propertyId14 = UserInfoEntityInfo.followerCount.id;
    private final static int propertyId15 = UserInfoEntityInfo.favoriteCount.id;
    private final static int propertyId16 = UserInfoEntityInfo.photoCount.id;
    private final static int propertyId17 = UserInfoEntityInfo.pointCount.id;
    private final static int propertyId18 = UserInfoEntityInfo.totalOrderCount.id;
    private final static int propertyId19 = UserInfoEntityInfo.canceledOrderCount.id;
    private final static int propertyId20 = UserInfoEntityInfo.rejectedOrderCount.id;
    private final static int propertyId21 = UserInfoEntityInfo.isGuest.id;
    private final static int propertyId22 = UserInfoEntityInfo.hasDraft.id;
    private final static int propertyId23 = UserInfoEntityInfo.selectedPaymentMethod.id;
    private final static int propertyId24 = UserInfoEntityInfo.lastUsedCreditCardUUID.id;
    private final static int propertyId25 = UserInfoEntityInfo.intercomHash.id;
    private final static int propertyId26 = UserInfoEntityInfo.firstOrder.id;
    private final static int propertyId27 = UserInfoEntityInfo.referredBy.id;
    /**
     * This is the id of the segments property, which is stored as the byte array made from a
     * string map.
     */
    private final static int mapPropertyId = UserInfoEntityInfo.segments.id;
    /**
     * These four ids are the keys of the area, city, zone and wallet links, and the values written
     * under them are the targets' ids.
     */
    private final static int areaId = UserInfoEntityInfo.areaId.id;
    private final static int cityId = UserInfoEntityInfo.cityId.id;
    private final static int zoneId = UserInfoEntityInfo.zoneId.id;
    private final static int walletId = UserInfoEntityInfo.walletId.id;
    /**
     * A per-cursor converter that turns the segments map into bytes before they are written.
     */
    private final StringMapConverter mapConverter = new StringMapConverter();

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfoEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(UserInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserInfo entity) {
        // The area is stored before the user so that area.getTargetId() further down gives its
        // assigned id. The target cursor is closed in finally even if the put throws.
        ToOne<Area> area = entity.area;
        if (area != null && area.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Area.class);
            try {
                area.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<City> city = entity.city;
        if (city != null && city.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(City.class);
            try {
                city.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Zone> zone = entity.zone;
        if (zone != null && zone.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Zone.class);
            try {
                zone.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // All four linked objects are handled before any collect call, because the later calls
        // read the link ids.
        ToOne<WalletBean> wallet = entity.wallet;
        if (wallet != null && wallet.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(WalletBean.class);
            try {
                wallet.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null string is sent with property id 0 so that its slot is skipped. The same test
        // guards every string below.
        int __id1 = uuid != null ? propertyId1 : 0;
        String email = entity.getEmail();
        int __id2 = email != null ? propertyId2 : 0;
        String name = entity.getName();
        int __id3 = name != null ? propertyId3 : 0;
        String bio = entity.getBio();
        int __id4 = bio != null ? propertyId4 : 0;
        Map<String, String> segments = entity.getSegments();
        // The map is converted only when it is present. A null map sends id 0 and null bytes, so
        // nothing is written for segments.
        int segmentsOffset = segments != null ? mapPropertyId : 0;
        byte[] segmentsBytes = segments != null ? mapConverter.convertToDatabaseValue(segments) : null;
        // The first call opens the record and writes four strings plus the segments bytes. Its
        // other two byte-array slots are unused.
        collect430000(cursor, 0, 1,
                __id1, uuid,
                __id2, email, 
                __id3, name, 
                __id4, bio, 
                segmentsOffset, segmentsBytes, 
                0, null, 
                0, null);
        String gender = entity.getGender();
        int __id5 = gender != null ? propertyId5 : 0;
        String birthDate = entity.getBirthDate();
        int __id6 = birthDate != null ? propertyId6 : 0;
        String avatarPhotoUUID = entity.getAvatarPhotoUUID();
        int __id7 = avatarPhotoUUID != null ? propertyId7 : 0;
        String avatar = entity.getAvatar();
        int __id8 = avatar != null ? propertyId8 : 0;
        // A middle call with flag 0 adds four more strings to the open record.
        collect400000(cursor, 0, 0,
                __id5, gender,
                __id6, birthDate,
                __id7, avatarPhotoUUID,
                __id8, avatar);
        String lastVerifiedPhoneNumber = entity.getLastVerifiedPhoneNumber();
        int __id9 = lastVerifiedPhoneNumber != null ? propertyId9 : 0;
        String selectedPaymentMethod = entity.getSelectedPaymentMethod();
        int __id23 = selectedPaymentMethod != null ? propertyId23 : 0;
        String lastUsedCreditCardUUID = entity.getLastUsedCreditCardUUID();
        int __id24 = lastUsedCreditCardUUID != null ? propertyId24 : 0;
        String intercomHash = entity.getIntercomHash();
        int __id25 = intercomHash != null ? propertyId25 : 0;
        // A further four strings. Each call has only four string slots, which is why the fourteen
        // strings are spread over four calls.
        collect400000(cursor, 0, 0,
                __id9, lastVerifiedPhoneNumber,
                __id23, selectedPaymentMethod,
                __id24, lastUsedCreditCardUUID,
                __id25, intercomHash);
        String firstOrder = entity.getFirstOrder();
        int __id26 = firstOrder != null ? propertyId26 : 0;
        String referredBy = entity.getReferredBy();
        int __id27 = referredBy != null ? propertyId27 : 0;
        // Writes the last two strings, the area, city and zone link ids in the three long slots,
        // and three counters in the three int slots.
        collect313311(
                cursor, 0, 0,
                __id26, firstOrder,
                __id27, referredBy,
                0, null,
                0, null,
                areaId, entity.area.getTargetId(),
                cityId, entity.city.getTargetId(),
                zoneId, entity.zone.getTargetId(),
                propertyId10, entity.getYumCount(),
                propertyId11, entity.getReviewCount(),
                propertyId12, entity.getFollowedCount(),
                0, 0,
                0, 0);
        // Writes the wallet link id and five counters across the long and int slots. The float and
        // double slots stay unused.
        collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                walletId, entity.wallet.getTargetId(),
                propertyId13, entity.getLikeCount(),
                propertyId14, entity.getFollowerCount(),
                propertyId15, entity.getFavoriteCount(),
                propertyId16, entity.getPhotoCount(),
                propertyId17, entity.getPointCount(),
                0, 0,
                0, 0);
        // The final call passes the entity's current id and flag 2 to close the record, along with
        // the order counts and the two flags stored as 1 or 0. For example, a guest with a draft
        // writes 1 and 1. It returns the id the store used.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                propertyId18, entity.getTotalOrderCount(),
                propertyId19, entity.getCanceledOrderCount(),
                propertyId20, entity.getRejectedOrderCount(),
                propertyId21, entity.isGuest() ? 1 : 0,
                propertyId22, entity.getHasDraft() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);

        // The entity carries the returned id from now on.
        entity.setId(id);
        attachBoxStore(entity);
        return id;
    }

    /**
     * Gives the entity the store that this cursor's entities belong to.
     */
    private void attachBoxStore(UserInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Builds a new UserInfoCursor for each transaction and native cursor handle it is given.
     */
    static final class UserInfoCursorFactory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
