/*
 * Describes the stored UserInfo entity to ObjectBox. A single static INSTANCE holds the Property
 * descriptors for its fields, four to-one relations linked through the areaId, cityId, zoneId and
 * walletId properties, the cursor factory and the id getter. Static field order matters because
 * every Property and RelationInfo receives INSTANCE while the class is still initializing. So
 * INSTANCE must be assigned before them, and each array or relation must come after the properties
 * it reads. The overridden getters only hand back these shared static objects.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.relation.ToOne;

import java.util.Map;

public final class UserInfoEntityInfo implements EntityInfo<UserInfo> {

  public static final Class<UserInfo> entityClass = UserInfo.class;

  public static final CursorFactory<UserInfo> cursorFactory = new UserInfoCursor.UserInfoCursorFactory();


  /**
   * Declared before INSTANCE. UserInfoIdGetter has no state, so this one shared object serves
   * every call to getIdGetter.
   */
  static final UserInfoIdGetter idGetter = new UserInfoIdGetter();


  /**
   * Must precede every Property and RelationInfo below. Static fields initialize top to bottom, so
   * a later declaration would still be null when passed to their constructors.
   */
  public static final UserInfoEntityInfo INSTANCE = new UserInfoEntityInfo();

  /**
   * The first number is the ordinal, which matches the property's position in __ALL_PROPERTIES.
   * The second is the property id in the stored model. The true flag and the "id" db name mark
   * this long as the entity id, which UserInfoIdGetter reads back through getId.
   */
  public static final Property<UserInfo> __ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<UserInfo> uuid = new Property<>(INSTANCE, 1, 2, String.class, "uuid");

  public static final Property<UserInfo> email = new Property<>(INSTANCE, 2, 3, String.class, "email");

  public static final Property<UserInfo> name = new Property<>(INSTANCE, 3, 4, String.class, "name");

  public static final Property<UserInfo> bio = new Property<>(INSTANCE, 4, 5, String.class, "bio");

  public static final Property<UserInfo> gender = new Property<>(INSTANCE, 5, 6, String.class, "gender");

  public static final Property<UserInfo> birthDate = new Property<>(INSTANCE, 6, 7, String.class, "birthDate");

  public static final Property<UserInfo> avatarPhotoUUID = new Property<>(INSTANCE, 7, 8, String.class, "avatarPhotoUUID");

  public static final Property<UserInfo> avatar = new Property<>(INSTANCE, 8, 9, String.class, "avatar");

  public static final Property<UserInfo> lastVerifiedPhoneNumber = new Property<>(INSTANCE, 9, 10, String.class, "lastVerifiedPhoneNumber");

  public static final Property<UserInfo> yumCount = new Property<>(INSTANCE, 10, 11, int.class, "yumCount");

  public static final Property<UserInfo> reviewCount = new Property<>(INSTANCE, 11, 12, int.class, "reviewCount");

  public static final Property<UserInfo> followedCount = new Property<>(INSTANCE, 12, 13, int.class, "followedCount");

  public static final Property<UserInfo> likeCount = new Property<>(INSTANCE, 13, 14, int.class, "likeCount");

  public static final Property<UserInfo> followerCount = new Property<>(INSTANCE, 14, 15, int.class, "followerCount");

  public static final Property<UserInfo> favoriteCount = new Property<>(INSTANCE, 15, 16, int.class, "favoriteCount");

  public static final Property<UserInfo> photoCount = new Property<>(INSTANCE, 16, 17, int.class, "photoCount");

  public static final Property<UserInfo> pointCount = new Property<>(INSTANCE, 17, 18, int.class, "pointCount");

  /**
   * Ordinals and model ids do not run together. Ordinal 18 maps to id 23, while isGuest at ordinal
   * 21 keeps id 19, so neither sequence can be derived from the other.
   */
  public static final Property<UserInfo> totalOrderCount = new Property<>(INSTANCE, 18, 23, int.class, "totalOrderCount");

  public static final Property<UserInfo> canceledOrderCount = new Property<>(INSTANCE, 19, 24, int.class, "canceledOrderCount");

  public static final Property<UserInfo> rejectedOrderCount = new Property<>(INSTANCE, 20, 25, int.class, "rejectedOrderCount");

  public static final Property<UserInfo> isGuest = new Property<>(INSTANCE, 21, 19, boolean.class, "isGuest");

  public static final Property<UserInfo> hasDraft = new Property<>(INSTANCE, 22, 34, boolean.class, "hasDraft");

  public static final Property<UserInfo> selectedPaymentMethod = new Property<>(INSTANCE, 23, 22, String.class, "selectedPaymentMethod");

  public static final Property<UserInfo> lastUsedCreditCardUUID = new Property<>(INSTANCE, 24, 21, String.class, "lastUsedCreditCardUUID");

  public static final Property<UserInfo> intercomHash = new Property<>(INSTANCE, 25, 36, String.class, "intercomHash");

  public static final Property<UserInfo> firstOrder = new Property<>(INSTANCE, 26, 39, String.class, "firstOrder");

  public static final Property<UserInfo> referredBy = new Property<>(INSTANCE, 27, 42, String.class, "referredBy");

  /**
   * Stored as a byte array. StringMapConverter converts between that array and the entity's Map
   * value in both directions.
   */
  public static final Property<UserInfo> segments = new Property<>(INSTANCE, 28, 43, byte[].class, "segments", false, "segments", StringMapConverter.class, Map.class);

  /**
   * Passed to the area relation below as the property that holds the linked Area's id. It
   * therefore has to be initialized before that relation is declared.
   */
  public static final Property<UserInfo> areaId = new Property<>(INSTANCE, 29, 31, long.class, "areaId", true);

  public static final Property<UserInfo> cityId = new Property<>(INSTANCE, 30, 32, long.class, "cityId", true);

  public static final Property<UserInfo> zoneId = new Property<>(INSTANCE, 31, 35, long.class, "zoneId", true);

  public static final Property<UserInfo> walletId = new Property<>(INSTANCE, 32, 41, long.class, "walletId", true);

  /**
   * Listed in ordinal order, so index 0 is __ID_PROPERTY and index 32 is walletId. A new property
   * must go in at the index equal to its ordinal.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
      __ID_PROPERTY,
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
      walletId
  };

  /**
   * Refers to the same object as __ID_PROPERTY. getIdProperty returns it under this name.
   */
  public static final Property<UserInfo> __ID_PROPERTY_ALIAS = __ID_PROPERTY;

  /**
   * Declared after areaId and INSTANCE so both are already set when passed in. getToOne returns the
   * entity's own area field.
   */
  @SuppressWarnings("unchecked")
  public static final RelationInfo<UserInfo, Area> area =
      new RelationInfo<>(INSTANCE,
          AreaEntityInfo.INSTANCE, areaId, new ToOneGetter<UserInfo, Area>() {
        @Override
        public ToOne<Area> getToOne(UserInfo entity) {
          return entity.area;
        }
      });

  /**
   * The target metadata comes from City2.instance, not from an INSTANCE field as in the other
   * three relations. cityId carries the link.
   */
  @SuppressWarnings("unchecked")
  public static final RelationInfo<UserInfo, City> city =
      new RelationInfo<>(INSTANCE,
          City2.instance, cityId, new ToOneGetter<UserInfo, City>() {
        @Override
        public ToOne<City> getToOne(UserInfo entity) {
          return entity.city;
        }
      });

  @SuppressWarnings("unchecked")
  public static final RelationInfo<UserInfo, Zone> zone =
      new RelationInfo<>(INSTANCE,
          ZoneEntityInfo.INSTANCE, zoneId, new ToOneGetter<UserInfo, Zone>() {
        @Override
        public ToOne<Zone> getToOne(UserInfo entity) {
          return entity.zone;
        }
      });

  @SuppressWarnings("unchecked")
  public static final RelationInfo<UserInfo, WalletBean> wallet =
      new RelationInfo<>(INSTANCE,
          WalletBeanEntityInfo.INSTANCE, walletId, new ToOneGetter<UserInfo, WalletBean>() {
        @Override
        public ToOne<WalletBean> getToOne(UserInfo entity) {
          return entity.wallet;
        }
      });

  /**
   * Returns the shared static array itself, not a copy, so any write to its elements is seen by
   * every caller.
   */
  @Override
  public Property<UserInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Class<UserInfo> getEntityClass() {
    return entityClass;
  }

  /**
   * Returns the same literal as getEntityName; neither value is derived from entityClass.
   */
  @Override
  public String getDbName() {
    return "UserInfo";
  }

  @Override
  public String getEntityName() {
    return "UserInfo";
  }

  @Override
  public CursorFactory<UserInfo> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public IdGetter<UserInfo> getIdGetter() {
    return idGetter;
  }

  /**
   * Returns the fixed entity id for UserInfo in the ObjectBox model. Unlike an ordinal, it is not
   * tied to any array position.
   */
  @Override
  public int getEntityId() {
    return 23;
  }

  /**
   * Reads the id through UserInfo.getId. There is no null check, so a null object throws
   * NullPointerException.
   */
  static final class UserInfoIdGetter implements IdGetter<UserInfo> {
    @Override
    public long getId(UserInfo object) {
      return object.getId();
    }
  }

  @Override
  public Property<UserInfo> getIdProperty() {
    return __ID_PROPERTY_ALIAS;
  }
}
