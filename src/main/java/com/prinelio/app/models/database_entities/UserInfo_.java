package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.bean.WalletBean;
import com.prinelio.app.models.bean.WalletBean_;

import io.objectbox.converter.StringMapConverter;
import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;

import java.util.Map;

import qm.b_2;
import qm.c_2;
import qm.h_2;

import tm.a_2;

/**
 * Static description of the UserInfo entity: its names, its entity id, every property, and its
 * five relations.
 */
public final class UserInfo_ implements d_2<UserInfo> {
  public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

  public static final String __DB_NAME = "UserInfo";

  /** The entity ID of this entity. An ID is a unique identifier for each entity type. */
  public static final int __ENTITY_ID = 23;

  public static final String __ENTITY_NAME = "UserInfo";

  public static final b_2<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.CursorFactory();

  static final UserInfo_.IdGetter __ID_GETTER = new UserInfo_.IdGetter();

  /**
   * Static fields are initialised in the order they are written. Every property below passes
   * __INSTANCE, so moving a property above this line would hand it null.
   */
  public final static UserInfo_ __INSTANCE = new UserInfo_();


  /**
   * The second argument matches the property's position in __ALL_PROPERTIES, running from 0 for id
   * to 33 for walletId.
   */
  public static final i_2<UserInfo> id = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final i_2<UserInfo> uuid = new i_2<>(__INSTANCE, 1, 2, String.class, "uuid");

  public static final i_2<UserInfo> email = new i_2<>(__INSTANCE, 2, 3, String.class, "email");

  public static final i_2<UserInfo> name = new i_2<>(__INSTANCE, 3, 4, String.class, "name");

  public static final i_2<UserInfo> bio = new i_2<>(__INSTANCE, 4, 5, String.class, "bio");

  public static final i_2<UserInfo> gender = new i_2<>(__INSTANCE, 5, 6, String.class, "gender");

  public static final i_2<UserInfo> birthDate = new i_2<>(__INSTANCE, 6, 7, String.class, "birthDate");

  public static final i_2<UserInfo> avatarPhotoUUID = new i_2<>(__INSTANCE, 7, 8, String.class, "avatarPhotoUUID");

  public static final i_2<UserInfo> avatar = new i_2<>(__INSTANCE, 8, 9, String.class, "avatar");

  public static final i_2<UserInfo> lastVerifiedPhoneNumber = new i_2<>(__INSTANCE, 9, 10, String.class, "lastVerifiedPhoneNumber");

  public static final i_2<UserInfo> yumCount = new i_2<>(__INSTANCE, 10, 11, int.class, "yumCount");

  public static final i_2<UserInfo> reviewCount = new i_2<>(__INSTANCE, 11, 12, int.class, "reviewCount");

  public static final i_2<UserInfo> followedCount = new i_2<>(__INSTANCE, 12, 13, int.class, "followedCount");

  public static final i_2<UserInfo> likeCount = new i_2<>(__INSTANCE, 13, 14, int.class, "likeCount");

  public static final i_2<UserInfo> followerCount = new i_2<>(__INSTANCE, 14, 15, int.class, "followerCount");

  public static final i_2<UserInfo> favoriteCount = new i_2<>(__INSTANCE, 15, 16, int.class, "favoriteCount");

  public static final i_2<UserInfo> photoCount = new i_2<>(__INSTANCE, 16, 17, int.class, "photoCount");

  public static final i_2<UserInfo> pointCount = new i_2<>(__INSTANCE, 17, 18, int.class, "pointCount");

  public static final i_2<UserInfo> totalOrderCount = new i_2<>(__INSTANCE, 18, 23, int.class, "totalOrderCount");

  public static final i_2<UserInfo> canceledOrderCount = new i_2<>(__INSTANCE, 19, 24, int.class, "canceledOrderCount");

  public static final i_2<UserInfo> rejectedOrderCount = new i_2<>(__INSTANCE, 20, 25, int.class, "rejectedOrderCount");

  public static final i_2<UserInfo> isGuest = new i_2<>(__INSTANCE, 21, 19, boolean.class, "isGuest");

  public static final i_2<UserInfo> hasDraft = new i_2<>(__INSTANCE, 22, 34, boolean.class, "hasDraft");

  public static final i_2<UserInfo> selectedPaymentMethod = new i_2<>(__INSTANCE, 23, 22, String.class, "selectedPaymentMethod");

  public static final i_2<UserInfo> lastUsedCreditCardUUID = new i_2<>(__INSTANCE, 24, 21, String.class, "lastUsedCreditCardUUID");

  public static final i_2<UserInfo> intercomHash = new i_2<>(__INSTANCE, 25, 36, String.class, "intercomHash");

  public static final i_2<UserInfo> firstOrder = new i_2<>(__INSTANCE, 26, 39, String.class, "firstOrder");

  public static final i_2<UserInfo> referredBy = new i_2<>(__INSTANCE, 27, 42, String.class, "referredBy");

  /**
   * Stored as bytes and exposed as Map<String, String> through StringMapConverter, the same
   * converter the cursor uses when it writes.
   */
  public static final i_2<UserInfo> segments = new i_2<>(__INSTANCE, 28, 43, byte[].class, "segments", false, "segments", StringMapConverter.class, Map.class);

  /**
   * The relations below are built on these five long properties, and the cursor fills them from
   * the matching ToOne fields.
   */
  public static final i_2<UserInfo> areaId = new i_2<>(__INSTANCE, 29, 31, long.class, "areaId", true);

  public static final i_2<UserInfo> cityId = new i_2<>(__INSTANCE, 30, 32, long.class, "cityId", true);

  public static final i_2<UserInfo> zoneId = new i_2<>(__INSTANCE, 31, 35, long.class, "zoneId", true);

  public static final i_2<UserInfo> companyId = new i_2<>(__INSTANCE, 32, 38, long.class, "companyId", true);

  public static final i_2<UserInfo> walletId = new i_2<>(__INSTANCE, 33, 41, long.class, "walletId", true);

  /**
   * The order here must follow the second constructor argument of each property, so a new property
   * is appended with the next index, 34.
   */
  @SuppressWarnings("unchecked")
  public static final i_2<UserInfo>[] __ALL_PROPERTIES = new i_2[]{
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

  public static final i_2<UserInfo> __ID_PROPERTY = id;

  /**
   * Each relation pairs UserInfo with a target's __INSTANCE and the matching id property. Its
   * accessor returns the entity's own ToOne field.
   */
  public static final a_2<UserInfo, Area> area = new a_2<>(__INSTANCE, Area_.__INSTANCE, areaId, new h_2<UserInfo>() {
        @Override
        public ToOne<Area> K(UserInfo entity) {
          return entity.area;
        }
      });

  public static final a_2<UserInfo, City> city = new a_2<>(__INSTANCE, City_.__INSTANCE, cityId, new h_2<UserInfo>() {
        @Override
        public ToOne<City> K(UserInfo entity) {
          return entity.city;
        }
      });

  public static final a_2<UserInfo, Zone> zone = new a_2<>(__INSTANCE, Zone_.__INSTANCE, zoneId, new h_2<UserInfo>() {
        @Override
        public ToOne<Zone> K(UserInfo entity) {
          return entity.zone;
        }
      });

  public static final a_2<UserInfo, Company> company = new a_2<>(__INSTANCE, Company_.__INSTANCE, companyId, new h_2<UserInfo>() {
        @Override
        public ToOne<Company> K(UserInfo entity) {
          return entity.company;
        }
      });

  public static final a_2<UserInfo, WalletBean> wallet = new a_2<>(__INSTANCE, WalletBean_.__INSTANCE, walletId, new h_2<UserInfo>() {
        @Override
        public ToOne<WalletBean> K(UserInfo entity) {
          return entity.wallet;
        }
      });

  /**
   * Returns the shared static array itself, so writing into it changes it for every caller.
   */
  @SuppressWarnings("unchecked")
  @Override
  public i_2<UserInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public b_2<UserInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public c_2<UserInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public i_2<UserInfo> getIdProperty() {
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
   * Reads the id straight from the entity. UserInfoCursor.getId goes through this object.
   */
  static final class IdGetter implements c_2<UserInfo> {
    @Override
    public long a(UserInfo object) {
      return object.getId();
    }
  }
}
