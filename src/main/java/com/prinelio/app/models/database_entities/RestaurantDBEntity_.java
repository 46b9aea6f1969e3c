package com.prinelio.app.models.database_entities;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RestaurantDBEntity_ implements EntityInfo<RestaurantDBEntity> {

    public static final String __DB_NAME = "RestaurantDBEntity";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "RestaurantDBEntity";
    public static final Class<RestaurantDBEntity> __ENTITY_CLASS = RestaurantDBEntity.class;
    public static final CursorFactory<RestaurantDBEntity> __CURSOR_FACTORY = new RestaurantDBEntityCursor.RestaurantDBEntityCursorFactory();
    static final RestaurantDBEntityIdGetter __ID_GETTER = new RestaurantDBEntityIdGetter();
    /**
     * Has to come before the Property fields. Statics initialize in text order and each Property
     * is given this instance as its entity, so moving it down would pass null.
     */
    public static final RestaurantDBEntity_ __INSTANCE = new RestaurantDBEntity_();
    /**
     * Arguments are the entity, the ordinal, the property id, the Java type and the name. true
     * marks id as the id property.
     */
    public static final io.objectbox.Property<RestaurantDBEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<RestaurantDBEntity> restUUID = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "restUUID");
    /**
     * Ordinals follow declaration order from 0 to 12, but property ids do not. restName has
     * ordinal 2 and id 11, and the cursor writes under the id.
     */
    public static final io.objectbox.Property<RestaurantDBEntity> restName = new io.objectbox.Property<>(__INSTANCE, 2, 11, String.class, "restName");
    public static final io.objectbox.Property<RestaurantDBEntity> restLogo = new io.objectbox.Property<>(__INSTANCE, 3, 5, String.class, "restLogo");
    public static final io.objectbox.Property<RestaurantDBEntity> branchUUID = new io.objectbox.Property<>(__INSTANCE, 4, 6, String.class, "branchUUID");
    public static final io.objectbox.Property<RestaurantDBEntity> deliveryAreasUUIDs = new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "deliveryAreasUUIDs");
    /**
     * minimumOrderValue is typed int and the payment and branch flags boolean here. The cursor
     * puts the int and two booleans into long slots and the other two booleans into int slots.
     */
    public static final io.objectbox.Property<RestaurantDBEntity> minimumOrderValue = new io.objectbox.Property<>(__INSTANCE, 6, 8, int.class, "minimumOrderValue");
    public static final io.objectbox.Property<RestaurantDBEntity> onlinePayment = new io.objectbox.Property<>(__INSTANCE, 7, 12, boolean.class, "onlinePayment");
    public static final io.objectbox.Property<RestaurantDBEntity> codPayment = new io.objectbox.Property<>(__INSTANCE, 8, 17, boolean.class, "codPayment");
    public static final io.objectbox.Property<RestaurantDBEntity> restShortCode = new io.objectbox.Property<>(__INSTANCE, 9, 13, String.class, "restShortCode");
    public static final io.objectbox.Property<RestaurantDBEntity> branchOrderNowEnabled = new io.objectbox.Property<>(__INSTANCE, 10, 14, boolean.class, "branchOrderNowEnabled");
    public static final io.objectbox.Property<RestaurantDBEntity> branchOrderIftarEnabled = new io.objectbox.Property<>(__INSTANCE, 11, 15, boolean.class, "branchOrderIftarEnabled");
    public static final io.objectbox.Property<RestaurantDBEntity> branchIftarTime = new io.objectbox.Property<>(__INSTANCE, 12, 16, String.class, "branchIftarTime");
    /**
     * Thirteen entries in ordinal order, so a property's ordinal is its index here. A new field
     * needs an entry and the next ordinal.
     */
    public static final io.objectbox.Property<RestaurantDBEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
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
    /**
     * id is the only property built with the id flag set, which is why it also serves as the id
     * property.
     */
    public static final io.objectbox.Property<RestaurantDBEntity> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<RestaurantDBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<RestaurantDBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RestaurantDBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RestaurantDBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RestaurantDBEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the id field that RestaurantDBEntityCursor.put writes back after storing.
     */
    static final class RestaurantDBEntityIdGetter implements IdGetter<RestaurantDBEntity> {
        @Override
        public long getId(RestaurantDBEntity object) {
            return object.getId();
        }
    }
}
