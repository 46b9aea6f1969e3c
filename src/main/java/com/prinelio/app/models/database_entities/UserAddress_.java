/*
 * Describes the UserAddress entity to ObjectBox: a single shared instance, a Property for each
 * stored field, and the three to-one relations. Through the EntityInfo methods it also gives the
 * store the entity's names, id, id getter and cursor factory. UserAddressCursor reads its property
 * ids from here when it writes a record. Each relation entry ties a link field on UserAddress to
 * the long property that holds its target id.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;

import io.objectbox.relation.RelationInfo;

public final class UserAddress_ implements EntityInfo<UserAddress> {

    /**
     * Declared before every Property because each one passes __INSTANCE to its constructor; if it
     * were moved below them, those constructors would receive null during static initialization.
     */
    public final static UserAddress_ __INSTANCE = new UserAddress_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id the
     * cursor writes with. The ids do not follow field order: deliveryInstructions sits at position
     * 8 with id 16, and primary at 12 with id 23. Values must therefore be addressed through .id,
     * never through the position.
     */
    public final static Property<UserAddress> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserAddress> uuid = new Property<>(__INSTANCE, 1, 2, String.class, "uuid");
    public final static Property<UserAddress> cityUUID = new Property<>(__INSTANCE, 2, 3, String.class, "cityUUID");
    public final static Property<UserAddress> areaUUID = new Property<>(__INSTANCE, 3, 4, String.class, "areaUUID");
    public final static Property<UserAddress> zoneUUID = new Property<>(__INSTANCE, 4, 5, String.class, "zoneUUID");
    public final static Property<UserAddress> fullName = new Property<>(__INSTANCE, 5, 6, String.class, "fullName");
    public final static Property<UserAddress> phoneNumber = new Property<>(__INSTANCE, 6, 7, String.class, "phoneNumber");
    public final static Property<UserAddress> address = new Property<>(__INSTANCE, 7, 8, String.class, "address");
    public final static Property<UserAddress> deliveryInstructions = new Property<>(__INSTANCE, 8, 16, String.class, "deliveryInstructions");
    public final static Property<UserAddress> buildingNumber = new Property<>(__INSTANCE, 9, 10, String.class, "buildingNumber");
    public final static Property<UserAddress> floor = new Property<>(__INSTANCE, 10, 11, String.class, "floor");
    public final static Property<UserAddress> apartmentNumber = new Property<>(__INSTANCE, 11, 12, String.class, "apartmentNumber");
    public final static Property<UserAddress> primary = new Property<>(__INSTANCE, 12, 23, boolean.class, "primary");
    public final static Property<UserAddress> verified = new Property<>(__INSTANCE, 13, 13, boolean.class, "verified");
    public final static Property<UserAddress> company = new Property<>(__INSTANCE, 14, 17, boolean.class, "company");
    public final static Property<UserAddress> latitude = new Property<>(__INSTANCE, 15, 18, Double.class, "latitude");
    public final static Property<UserAddress> longitude = new Property<>(__INSTANCE, 16, 19, Double.class, "longitude");
    public final static Property<UserAddress> companyName = new Property<>(__INSTANCE, 17, 20, String.class, "companyName");
    public final static Property<UserAddress> applicable = new Property<>(__INSTANCE, 18, 24, boolean.class, "applicable");
    /**
     * cityId, areaId and zoneId hold the target ids of the city, area and zone links, and
     * UserAddressCursor fills them from each ToOne's getTargetId.
     */
    public final static Property<UserAddress> cityId = new Property<>(__INSTANCE, 19, 14, long.class, "cityId", true);
    public final static Property<UserAddress> areaId = new Property<>(__INSTANCE, 20, 15, long.class, "areaId", true);
    public final static Property<UserAddress> zoneId = new Property<>(__INSTANCE, 21, 21, long.class, "zoneId", true);

    /**
     * Listed in the same order as each Property's first constructor argument, from id at 0 through
     * zoneId at 21.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserAddress>[] __ALL_PROPERTIES = new Property[]{
            id,
            uuid,
            cityUUID,
            areaUUID,
            zoneUUID,
            fullName,
            phoneNumber,
            address,
            deliveryInstructions,
            buildingNumber,
            floor,
            apartmentNumber,
            primary,
            verified,
            company,
            latitude,
            longitude,
            companyName,
            applicable,
            cityId,
            areaId,
            zoneId
    };

    public final static Property<UserAddress> __ID_PROPERTY = id;

    /**
     * Links UserAddress to City through cityId. The getter hands the store the entity's city field
     * so it can read or set the target.
     */
    public static final RelationInfo<UserAddress, City> city =
            new RelationInfo<>(UserAddress_.__INSTANCE, City_.__INSTANCE, UserAddress_.cityId,
            new ToOneGetter<UserAddress, City>() {
                @Override
                public ToOne<City> getToOne(UserAddress entity) {
                    return entity.city;
                }
            });

    /**
     * Same shape as city, using areaId and Area_.
     */
    public static final RelationInfo<UserAddress, Area> area =
            new RelationInfo<>(UserAddress_.__INSTANCE, Area_.__INSTANCE, UserAddress_.areaId,
            new ToOneGetter<UserAddress, Area>() {
                @Override
                public ToOne<Area> getToOne(UserAddress entity) {
                    return entity.area;
                }
            });

    /**
     * Same shape as city, using zoneId and Zone_.
     */
    public static final RelationInfo<UserAddress, Zone> zone =
            new RelationInfo<>(UserAddress_.__INSTANCE, Zone_.__INSTANCE, UserAddress_.zoneId,
            new ToOneGetter<UserAddress, Zone>() {
                @Override
                public ToOne<Zone> getToOne(UserAddress entity) {
                    return entity.zone;
                }
            });

    @Override
    public Property<UserAddress>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns id, the property the store treats as the entity's key.
     */
    public Property<UserAddress> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserAddress> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserAddress> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<UserAddress> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through the entity's getter; UserAddressCursor.getId reaches this through
     * __ID_GETTER.
     */
    static final class UserAddressIdGetter implements IdGetter<UserAddress> {
        @Override
        public long getId(UserAddress object) {
            return object.getId();
        }
    }
    /**
     * __DB_NAME and __ENTITY_NAME hold the same string, so the entity's stored name matches its
     * Java name.
     */
    public static final String __DB_NAME = "UserAddress";

    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "UserAddress";

    public static final Class<UserAddress> __ENTITY_CLASS = UserAddress.class;

    /**
     * The store obtains cursors for UserAddress through this factory via getCursorFactory.
     */
    public static final CursorFactory<UserAddress> __CURSOR_FACTORY = new UserAddressCursor.Factory();

    /**
     * Package-private and shared by getIdGetter and UserAddressCursor.getId.
     */
    static final UserAddressIdGetter __ID_GETTER = new UserAddressIdGetter();
}
