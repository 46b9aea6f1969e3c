/*
 * Describes the UserInfo entity to ObjectBox: its names, its entity id, each stored property with
 * its ordinal and property id, the id property, five to-one relations and the factory that makes
 * UserInfoCursor. Everything lives in static fields, and the EntityInfo methods at the end only
 * return those fields. UserInfoCursor reads its property ids and its id getter from here, so both
 * classes depend on these values matching. Static fields initialize top to bottom, so each field
 * sees only the fields above it as already set.
 */
package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.bean.WalletBean;
import com.prinelio.app.models.bean.WalletBean_;

import io.objectbox.converter.StringMapConverter;
import io.objectbox.relation.ToOne;

import java.util.Map;



public final class UserInfo_ implements io.objectbox.EntityInfo<UserInfo> {
  public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

  /**
   * The database name and the entity name are the same string here. getDbName returns the first
   * and getEntityName the second.
   */
  public static final String __DB_NAME = "UserInfo";

  /** The entity ID of this entity. An ID is a unique identifier for each entity type. */
  public static final int __ENTITY_ID = 23;

  public static final String __ENTITY_NAME = "UserInfo";

  /**
   * All UserInfo cursors share this one factory. Creating it initializes only the nested factory
   * class, so UserInfoCursor's static fields, which read the properties below, are not run at this
   * point.
   */
  public static final io.objectbox.internal.CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.CursorFactory();

  /**
   * getIdGetter returns this getter, and UserInfoCursor also caches it as ID_GETTER.
   */
  static final UserInfo_.IdGetter __ID_GETTER = new UserInfo_.IdGetter();

  /**
   * This must stay above the Property fields, because each of them passes __INSTANCE to its
   * constructor. Declared lower, it would still be null when they are built.
   */
  public final static UserInfo_ __INSTANCE = new UserInfo_();


  /**
   * The second argument is the ordinal, meaning the position in __ALL_PROPERTIES (0 to 33). The
   * third is the property id, which cursors read through .id. The id property is ordinal 0 and
   * property id 1, and also takes the extra true and the name "id".
   */
  public static final io.objectbox.Property<UserInfo> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final io.objectbox.Property<UserInfo> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "uuid");

  public static final io.objectbox.Property<UserInfo> email = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "email");

  public static final io.objectbox.Property<UserInfo> name = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "name");

  public static final io.objectbox.Property<UserInfo> bio = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "bio");

  public static final io.objectbox.Property<UserInfo> gender = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "gender");

  public static final io.objectbox.Property<UserInfo> birthDate = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "birthDate");

  public static final io.objectbox.Property<UserInfo> avatarPhotoUUID = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "avatarPhotoUUID");

  public static final io.objectbox.Property<UserInfo> avatar = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "avatar");

  public static final io.objectbox.Property<UserInfo> lastVerifiedPhoneNumber = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "lastVerifiedPhoneNumber");

  public static final io.objectbox.Property<UserInfo> yumCount = new io.objectbox.Property<>(__INSTANCE, 10, 11, int.class, "yumCount");

  public static final io.objectbox.Property<UserInfo> reviewCount = new io.objectbox.Property<>(__INSTANCE, 11, 12, int.class, "reviewCount");

  public static final io.objectbox.Property<UserInfo> followedCount = new io.objectbox.Property<>(__INSTANCE, 12, 13, int.class, "followedCount");

  public static final io.objectbox.Property<UserInfo> likeCount = new io.objectbox.Property<>(__INSTANCE, 13, 14, int.class, "likeCount");

  public static final io.objectbox.Property<UserInfo> followerCount = new io.objectbox.Property<>(__INSTANCE, 14, 15, int.class, "followerCount");

  public static final io.objectbox.Property<UserInfo> favoriteCount = new io.objectbox.Property<>(__INSTANCE, 15, 16, int.class, "favoriteCount");

  public static final io.objectbox.Property<UserInfo> photoCount = new io.objectbox.Property<>(__INSTANCE, 16, 17, int.class, "photoCount");

  public static final io.objectbox.Property<UserInfo> pointCount = new io.objectbox.Property<>(__INSTANCE, 17, 18, int.class, "pointCount");

  /**
   * From here on the ordinal and the id differ. totalOrderCount is ordinal 18 but id 23, and
   * isGuest is ordinal 21 with id 19. Always reach a property through its field, never by
   * counting.
   */
  public static final io.objectbox.Property<UserInfo> totalOrderCount = new io.objectbox.Property<>(__INSTANCE, 18, 23, int.class, "totalOrderCount");

  public static final io.objectbox.Property<UserInfo> canceledOrderCount = new io.objectbox.Property<>(__INSTANCE, 19, 24, int.class, "canceledOrderCount");

  public static final io.objectbox.Property<UserInfo> rejectedOrderCount = new io.objectbox.Property<>(__INSTANCE, 20, 25, int.class, "rejectedOrderCount");

  public static final io.objectbox.Property<UserInfo> isGuest = new io.objectbox.Property<>(__INSTANCE, 21, 19, boolean.class, "isGuest");

  public static final io.objectbox.Property<UserInfo> hasDraft = new io.objectbox.Property<>(__INSTANCE, 22, 34, boolean.class, "hasDraft");

  public static final io.objectbox.Property<UserInfo> selectedPaymentMethod = new io.objectbox.Property<>(__INSTANCE, 23, 22, String.class, "selectedPaymentMethod");

  public static final io.objectbox.Property<UserInfo> lastUsedCreditCardUUID = new io.objectbox.Property<>(__INSTANCE, 24, 21, String.class, "lastUsedCreditCardUUID");

  public static final io.objectbox.Property<UserInfo> intercomHash = new io.objectbox.Property<>(__INSTANCE, 25, 36, String.class, "intercomHash");

  public static final io.objectbox.Property<UserInfo> firstOrder = new io.objectbox.Property<>(__INSTANCE, 26, 39, String.class, "firstOrder");

  public static final io.objectbox.Property<UserInfo> referredBy = new io.objectbox.Property<>(__INSTANCE, 27, 42, String.class, "referredBy");

  /**
   * The value is declared as byte[] in storage but as a Map in Java, with StringMapConverter
   * between the two. UserInfoCursor uses its own converter instance to encode the Map before
   * writing.
   */
  public static final io.objectbox.Property<UserInfo> segments = new io.objectbox.Property<>(__INSTANCE, 28, 43, byte[].class, "segments", false, "segments", StringMapConverter.class, Map.class);

  /**
   * areaId holds the target id of the area relation declared below. cityId, zoneId, companyId and
   * walletId do the same for their relations, and UserInfoCursor fills each one from its ToOne's
   * getTargetId().
   */
  public static final io.objectbox.Property<UserInfo> areaId = new io.objectbox.Property<>(__INSTANCE, 29, 31, long.class, "areaId", true);

  public static final io.objectbox.Property<UserInfo> cityId = new io.objectbox.Property<>(__INSTANCE, 30, 32, long.class, "cityId", true);

  public static final io.objectbox.Property<UserInfo> zoneId = new io.objectbox.Property<>(__INSTANCE, 31, 35, long.class, "zoneId", true);

  public static final io.objectbox.Property<UserInfo> companyId = new io.objectbox.Property<>(__INSTANCE, 32, 38, long.class, "companyId", true);

  public static final io.objectbox.Property<UserInfo> walletId = new io.objectbox.Property<>(__INSTANCE, 33, 41, long.class, "walletId", true);

  /**
   * All 34 properties in ordinal order, with id first. getAllProperties returns this array, so its
   * order must keep matching the ordinals passed above.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<UserInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      uuid,
      email,
      name,
      bio,
      gender,
      birthDate,
      avatarPhotoUUID,
      avatar,
      lastVerifiedPhoneNumber,
      yumCount,
      reviewCount,
      followedCount,
      likeCount,
      followerCount,
      favoriteCount,
      photoCount,
      pointCount,
      totalOrderCount,
      canceledOrderCount,
      rejectedOrderCount,
      isGuest,
      hasDraft,
      selectedPaymentMethod,
      lastUsedCreditCardUUID,
      intercomHash,
      firstOrder,
      referredBy,
      segments,
      areaId,
      cityId,
      zoneId,
      companyId,
      walletId
  };

  /**
   * Points at id, so that getIdProperty can return it.
   */
  public static final io.objectbox.Property<UserInfo> __ID_PROPERTY = id;

  /**
   * Links UserInfo to Area through the areaId property. The getter returns the entity's area
   * ToOne. The city, zone, company and wallet relations below have the same shape, each with its
   * own id property.
   */
  public static final io.objectbox.relation.RelationInfo<UserInfo, Area> area = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Area_.__INSTANCE, areaId, new io.objectbox.internal.ToOneGetter<UserInfo, Area>() {
        @Override
        public ToOne<Area> getToOne(UserInfo entity) {
          return entity.area;
        }
      });

  public static final io.objectbox.relation.RelationInfo<UserInfo, City> city = new io.objectbox.relation.RelationInfo<>(__INSTANCE, City_.__INSTANCE, cityId, new io.objectbox.internal.ToOneGetter<UserInfo, City>() {
        @Override
        public ToOne<City> getToOne(UserInfo entity) {
          return entity.city;
        }
      });

  public static final io.objectbox.relation.RelationInfo<UserInfo, Zone> zone = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Zone_.__INSTANCE, zoneId, new io.objectbox.internal.ToOneGetter<UserInfo, Zone>() {
        @Override
        public ToOne<Zone> getToOne(UserInfo entity) {
          return entity.zone;
        }
      });

  public static final io.objectbox.relation.RelationInfo<UserInfo, Company> company = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Company_.__INSTANCE, companyId, new io.objectbox.internal.ToOneGetter<UserInfo, Company>() {
        @Override
        public ToOne<Company> getToOne(UserInfo entity) {
          return entity.company;
        }
      });

  public static final io.objectbox.relation.RelationInfo<UserInfo, WalletBean> wallet = new io.objectbox.relation.RelationInfo<>(__INSTANCE, WalletBean_.__INSTANCE, walletId, new io.objectbox.internal.ToOneGetter<UserInfo, WalletBean>() {
        @Override
        public ToOne<WalletBean> getToOne(UserInfo entity) {
          return entity.wallet;
        }
      });

  /**
   * Returns the shared array itself, not a copy.
   */
  @SuppressWarnings("unchecked")
  @Override
  public io.objectbox.Property<UserInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.internal.CursorFactory<UserInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<UserInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public io.objectbox.Property<UserInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<UserInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  /**
   * Reads the id directly from the entity's getId(). The same instance is shared with
   * UserInfoCursor through __ID_GETTER.
   */
  static final class IdGetter implements io.objectbox.internal.IdGetter<UserInfo> {
    @Override
    public long getId(UserInfo object) {
      return object.getId();
    }
  }
}
