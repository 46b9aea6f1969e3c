/*
 * Writes UserInfo entities into an ObjectBox store through the long cursor handle held by the base
 * class. put first stores any pending targets of the five to-one relations: area, city, zone,
 * company and wallet. It then reads every non-id property and sends them to the store in six
 * collect calls on the same handle. The first call is marked with flag 1, and the last carries
 * flag 2 and the entity's id; the last call's return value is the stored id. That id is written
 * back into the entity, and the entity is then tied to the store.
 */
package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.bean.WalletBean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.relation.ToOne;

import java.util.Map;


public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * getId delegates to this getter from UserInfo_, which returns the entity's own getId().
     */
    private static final UserInfo_.IdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    /**
     * These are property ids, not list positions. uuid is 2, but totalOrderCount is 23 even though
     * it is only the 19th property. put passes these ids to tell the store which field each value
     * belongs to.
     */
    private static final int __ID_uuid = UserInfo_.uuid.id;
    private static final int __ID_email = UserInfo_.email.id;
    private static final int __ID_name = UserInfo_.name.id;
    private static final int __ID_bio = UserInfo_.bio.id;
    private static final int __ID_gender = UserInfo_.gender.id;
    private static final int __ID_birthDate = UserInfo_.birthDate.id;
    private static final int __ID_avatarPhotoUUID = UserInfo_.avatarPhotoUUID.id;
    private static final int __ID_avatar = UserInfo_.avatar.id;
    private static final int __ID_lastVerifiedPhoneNumber = UserInfo_.lastVerifiedPhoneNumber.id;
    private static final int __ID_yumCount = UserInfo_.yumCount.id;
    private static final int __ID_reviewCount = UserInfo_.reviewCount.id;
    private static final int __ID_followedCount = UserInfo_.followedCount.id;
    private static final int __ID_likeCount = UserInfo_.likeCount.id;
    private static final int __ID_followerCount = UserInfo_.followerCount.id;
    private static final int __ID_favoriteCount = UserInfo_.favoriteCount.id;
    private static final int __ID_photoCount = UserInfo_.photoCount.id;
    private static final int __ID_pointCount = UserInfo_.pointCount.id;
    private static final int __ID_totalOrderCount = UserInfo_.totalOrderCount.id;
    private static final int __ID_canceledOrderCount = UserInfo_.canceledOrderCount.id;
    private static final int __ID_rejectedOrderCount = UserInfo_.rejectedOrderCount.id;
    private static final int __ID_isGuest = UserInfo_.isGuest.id;
    private static final int __ID_hasDraft = UserInfo_.hasDraft.id;
    private static final int __ID_selectedPaymentMethod = UserInfo_.selectedPaymentMethod.id;
    private static final int __ID_lastUsedCreditCardUUID = UserInfo_.lastUsedCreditCardUUID.id;
    private static final int __ID_intercomHash = UserInfo_.intercomHash.id;
    private static final int __ID_firstOrder = UserInfo_.firstOrder.id;
    private static final int __ID_referredBy = UserInfo_.referredBy.id;
    private static final int __ID_segments = UserInfo_.segments.id;
    private static final int __ID_areaId = UserInfo_.areaId.id;
    private static final int __ID_cityId = UserInfo_.cityId.id;
    private static final int __ID_zoneId = UserInfo_.zoneId.id;
    private static final int __ID_companyId = UserInfo_.companyId.id;
    private static final int __ID_walletId = UserInfo_.walletId.id;


    /**
     * Each cursor has its own converter, which turns the segments Map into its stored form. put
     * calls it only when the Map is non-null.
     */
    private final StringMapConverter segmentsConverter = new StringMapConverter();

    /**
     * The transaction and the cursor handle go straight to the base class. Every collect call in
     * put receives that handle as its first argument.
     */
    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    /**
     * Sets the entity's __boxStore field to the base class's boxStoreForEntities, tying an entity
     * that was just written to the store this cursor serves.
     */
    private void attachEntity(UserInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Returns the id the entity currently holds, read through the shared ID_GETTER.
     */
    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Stores the entity and returns its id. The relation targets go first because each target's id
     * is read further down and written as areaId, cityId, zoneId, companyId or walletId. A
     * relation whose ToOne is null, or whose target needs no put, is passed over here.
     */
    @Override
    public final long put(UserInfo entity) {
        // Store pending to-one relation targets first so their ids are known
        {
            ToOne<Area> to_one = entity.area;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                // The target cursor is closed in finally, so it is released even if putting the
                // target throws.
                Cursor<Area> target = getRelationTargetCursor(Area.class);
                try {
                    to_one.g(target);
                } finally {
                    target.close();
                }
            }
        }
        {
            ToOne<City> to_one = entity.city;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<City> target = getRelationTargetCursor(City.class);
                try {
                    to_one.g(target);
                } finally {
                    target.close();
                }
            }
        }
        {
            ToOne<Zone> to_one = entity.zone;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<Zone> target = getRelationTargetCursor(Zone.class);
                try {
                    to_one.g(target);
                } finally {
                    target.close();
                }
            }
        }
        {
            ToOne<Company> to_one = entity.company;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<Company> target = getRelationTargetCursor(Company.class);
                try {
                    to_one.g(target);
                } finally {
                    target.close();
                }
            }
        }
        {
            ToOne<WalletBean> to_one = entity.wallet;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<WalletBean> target = getRelationTargetCursor(WalletBean.class);
                try {
                    to_one.g(target);
                } finally {
                    target.close();
                }
            }
        }

        String uuid = entity.getUuid();
        // A property id of 0 makes the collect call skip that slot. For example, uuid "x" sends id
        // 2 with "x", while a null uuid sends 0 with null, so nothing is written for it.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String email = entity.getEmail();
        int __id2 = email != null ? __ID_email : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String bio = entity.getBio();
        int __id4 = bio != null ? __ID_bio : 0;
        Map<String, String> segments = entity.getSegments();
        int __id13 = segments != null ? __ID_segments : 0;

        // This is the first of six calls. The leading 0 is the id argument, which is used only in
        // the last call, and 1 marks the start of the write. uuid, email, name and bio fill four
        // string pairs, then come the converted segments and two unused pairs.
        collect430000(cursor,
                0, 1,
                __id1, uuid,
                __id2, email,
                __id3, name,
                __id4, bio,
                __id13, __id13 != 0 ? segmentsConverter.convertToDatabaseValue(segments) : null, 0, null, 0, null);
        String gender = entity.getGender();
        int __id5 = gender != null ? __ID_gender : 0;
        String birthDate = entity.getBirthDate();
        int __id6 = birthDate != null ? __ID_birthDate : 0;
        String avatarPhotoUUID = entity.getAvatarPhotoUUID();
        int __id7 = avatarPhotoUUID != null ? __ID_avatarPhotoUUID : 0;
        String avatar = entity.getAvatar();
        int __id8 = avatar != null ? __ID_avatar : 0;

        // The middle calls pass flag 0 and add more properties to the same pending write. This
        // call carries four more strings, and any null one is skipped through its 0 id.
        collect400000(cursor,
                0, 0,
                __id5, gender,
                __id6, birthDate,
                __id7, avatarPhotoUUID,
                __id8, avatar);
        String lastVerifiedPhoneNumber = entity.getLastVerifiedPhoneNumber();
        int __id9 = lastVerifiedPhoneNumber != null ? __ID_lastVerifiedPhoneNumber : 0;
        String selectedPaymentMethod = entity.getSelectedPaymentMethod();
        int __id23 = selectedPaymentMethod != null ? __ID_selectedPaymentMethod : 0;
        String lastUsedCreditCardUUID = entity.getLastUsedCreditCardUUID();
        int __id24 = lastUsedCreditCardUUID != null ? __ID_lastUsedCreditCardUUID : 0;
        String intercomHash = entity.getIntercomHash();
        int __id25 = intercomHash != null ? __ID_intercomHash : 0;

        collect400000(cursor,
                0, 0,
                __id9, lastVerifiedPhoneNumber,
                __id23, selectedPaymentMethod,
                __id24, lastUsedCreditCardUUID,
                __id25, intercomHash);
        String firstOrder = entity.getFirstOrder();
        int __id27 = firstOrder != null ? __ID_firstOrder : 0;
        String referredBy = entity.getReferredBy();
        int __id28 = referredBy != null ? __ID_referredBy : 0;

        // This call sends firstOrder and referredBy, then the target ids of area, city and zone,
        // then three counters. The trailing 0, 0 pairs are unused slots.
        collect313311(cursor,
                0, 0,
                __id27, firstOrder,
                __id28, referredBy, 0, null, 0, null,
                __ID_areaId, entity.area.getTargetId(),
                __ID_cityId, entity.city.getTargetId(),
                __ID_zoneId, entity.zone.getTargetId(),
                __ID_yumCount, entity.getYumCount(),
                __ID_reviewCount, entity.getReviewCount(),
                __ID_followedCount, entity.getFollowedCount(),
                0, 0, 0, 0);
        // company and wallet target ids and four counters are always sent, since none of them can
        // be null.
        collect313311(cursor,
                0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_companyId, entity.company.getTargetId(),
                __ID_walletId, entity.wallet.getTargetId(),
                __ID_likeCount, entity.getLikeCount(),
                __ID_followerCount, entity.getFollowerCount(),
                __ID_favoriteCount, entity.getFavoriteCount(),
                __ID_photoCount, entity.getPhotoCount(),
                0, 0, 0, 0);
        // The closing call passes the entity's current id with flag 2, and its return value is the
        // id the row is stored under. Booleans travel as numbers, so isGuest true sends 1 and
        // false sends 0.
        long __insertedId = collect313311(cursor,
                entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_pointCount, entity.getPointCount(),
                __ID_totalOrderCount, entity.getTotalOrderCount(),
                __ID_canceledOrderCount, entity.getCanceledOrderCount(),
                __ID_rejectedOrderCount, entity.getRejectedOrderCount(),
                __ID_isGuest, entity.isGuest() ? 1 : 0,
                __ID_hasDraft, entity.getHasDraft() ? 1 : 0, 0, 0,
                0, 0);
        // The entity object is given the id it was stored under.
        entity.setId(__insertedId);
        attachEntity(entity);
        return __insertedId;
    }

    /**
     * The library uses this factory to build a UserInfoCursor for a transaction. UserInfo_ keeps
     * one instance and returns it from getCursorFactory.
     */
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
