/*
 * Describes the RestaurantDBEntity entity to ObjectBox: thirteen properties covering restaurant
 * and branch details, payment and ordering flags, plus the cursor factory and id getter. Static
 * fields set once at class load hold all of it, and the interface methods only return those
 * fields. The Property fields take the shared instance, the properties array collects them in
 * ordinal order, and primaryKey reuses id, so each of these depends on fields declared above it.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox entity info class.
 * @see RestaurantDBEntity
 */
public final class RestaurantDBEntityInfo implements EntityInfo<RestaurantDBEntity> {
    @Override
    public Class<RestaurantDBEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Model id of this entity; it differs from the ids the other entity infos in this package
        // return.
        return 16;
    }

    // Name of this entity type.
    @Override
    public String getDbName() {
        return "RestaurantDBEntity";
    }

    @Override
    public IdGetter<RestaurantDBEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RestaurantDBEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<RestaurantDBEntity>[] getAllProperties() {
        return properties;
    }

    // Name of this entity type.
    @Override
    public String getEntityName() {
        return "RestaurantDBEntity";
    }

    public static final Class<RestaurantDBEntity> entityClass = RestaurantDBEntity.class;

    public static final CursorFactory<RestaurantDBEntity> cursorFactory = new RestaurantDBEntityCursor.RestaurantDBEntityCursorFactory();

    static final RestaurantDBEntityIdGetter idGetter = new RestaurantDBEntityIdGetter();

    /**
     * Declared ahead of the Property fields, since static fields initialise top to bottom and each
     * Property needs a non-null entity.
     */
    public static final RestaurantDBEntityInfo instance = new RestaurantDBEntityInfo();

    public static final Property<RestaurantDBEntity> id = new Property<RestaurantDBEntity>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<RestaurantDBEntity> restUUID = new Property<RestaurantDBEntity>(instance, 1, 2, String.class, "restUUID");

    /**
     * Ordinal and model id differ here: restName is slot 2 in the array but carries property id
     * 11.
     */
    public static final Property<RestaurantDBEntity> restName = new Property<RestaurantDBEntity>(instance, 2, 11, String.class, "restName");

    public static final Property<RestaurantDBEntity> restLogo = new Property<RestaurantDBEntity>(instance, 3, 5, String.class, "restLogo");

    public static final Property<RestaurantDBEntity> branchUUID = new Property<RestaurantDBEntity>(instance, 4, 6, String.class, "branchUUID");

    /**
     * Stored as one String column; any splitting into separate ids happens outside this class.
     */
    public static final Property<RestaurantDBEntity> deliveryAreasUUIDs = new Property<RestaurantDBEntity>(instance, 5, 7, String.class, "deliveryAreasUUIDs");

    /**
     * Primitive int, so the column always has a number and cannot be null.
     */
    public static final Property<RestaurantDBEntity> minimumOrderValue = new Property<RestaurantDBEntity>(instance, 6, 8, int.class, "minimumOrderValue");

    /**
     * The two payment flags are separate primitive booleans; onlinePayment has id 12 and
     * codPayment id 17, while their ordinals 7 and 8 sit next to each other.
     */
    public static final Property<RestaurantDBEntity> onlinePayment = new Property<RestaurantDBEntity>(instance, 7, 12, boolean.class, "onlinePayment");

    public static final Property<RestaurantDBEntity> codPayment = new Property<RestaurantDBEntity>(instance, 8, 17, boolean.class, "codPayment");

    public static final Property<RestaurantDBEntity> restShortCode = new Property<RestaurantDBEntity>(instance, 9, 13, String.class, "restShortCode");

    public static final Property<RestaurantDBEntity> branchOrderNowEnabled = new Property<RestaurantDBEntity>(instance, 10, 14, boolean.class, "branchOrderNowEnabled");

    public static final Property<RestaurantDBEntity> branchOrderIftarEnabled = new Property<RestaurantDBEntity>(instance, 11, 15, boolean.class, "branchOrderIftarEnabled");

    public static final Property<RestaurantDBEntity> branchIftarTime = new Property<RestaurantDBEntity>(instance, 12, 16, String.class, "branchIftarTime");

    /**
     * Thirteen entries whose positions 0 to 12 match each property's ordinal; adding a property
     * means giving it the next ordinal and appending it here.
     */
    public static final Property<RestaurantDBEntity>[] properties = new Property[]{
            id,
            restUUID,
            restName,
            restLogo,
            branchUUID,
            deliveryAreasUUIDs,
            minimumOrderValue,
            onlinePayment,
            codPayment,
            restShortCode,
            branchOrderNowEnabled,
            branchOrderIftarEnabled,
            branchIftarTime
    };

    public static final Property<RestaurantDBEntity> primaryKey = id;

    static final class RestaurantDBEntityIdGetter implements IdGetter<RestaurantDBEntity> {
        @Override
        public long getId(RestaurantDBEntity object) {
            // Reads the id directly from the object, so a null argument throws
            // NullPointerException.
            return object.getId();
        }
    }

    @Override
    public Property<RestaurantDBEntity> getIdProperty() {
        return primaryKey;
    }
}
