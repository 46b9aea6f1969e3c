/*
 * Describes the UserAddress entity to ObjectBox: twenty-two properties for the address, contact
 * and location details, plus three to-one relations to City, Area and Zone. Static fields set once
 * at class load hold everything, and the interface methods return them. Order matters throughout:
 * the Property fields need the instance above them, the properties array needs every Property, and
 * each RelationInfo needs its long key property (cityId, areaId or zoneId) to be declared before
 * it. Each relation pairs that key column with a getter that returns the matching ToOne field of
 * the entity.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

/**
 * ObjectBox entity info class.
 * @see UserAddress
 */
public final class UserAddressEntityInfo implements EntityInfo<UserAddress> {
    @Override
    public Class<UserAddress> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Model id of this entity; it differs from the ids the other entity infos in this package
        // return.
        return 13;
    }

    // Name of this entity type.
    @Override
    public String getDbName() {
        return "UserAddress";
    }

    @Override
    public IdGetter<UserAddress> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<UserAddress> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<UserAddress>[] getAllProperties() {
        return properties;
    }

    // Name of this entity type.
    @Override
    public String getEntityName() {
        return "UserAddress";
    }

    public static final Class<UserAddress> entityClass = UserAddress.class;

    public static final CursorFactory<UserAddress> cursorFactory = new UserAddressCursor.UserAddressCursorFactory();

    static final UserAddressIdGetter idGetter = new UserAddressIdGetter();

    /**
     * Declared ahead of the properties and relations, all of which take it as their source entity
     * during class initialisation.
     */
    public static final UserAddressEntityInfo instance = new UserAddressEntityInfo();

    public static final Property<UserAddress> id = new Property<UserAddress>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<UserAddress> uuid = new Property<UserAddress>(instance, 1, 2, String.class, "uuid");

    public static final Property<UserAddress> cityUUID = new Property<UserAddress>(instance, 2, 3, String.class, "cityUUID");

    public static final Property<UserAddress> areaUUID = new Property<UserAddress>(instance, 3, 4, String.class, "areaUUID");

    public static final Property<UserAddress> zoneUUID = new Property<UserAddress>(instance, 4, 5, String.class, "zoneUUID");

    public static final Property<UserAddress> fullName = new Property<UserAddress>(instance, 5, 6, String.class, "fullName");

    public static final Property<UserAddress> phoneNumber = new Property<UserAddress>(instance, 6, 7, String.class, "phoneNumber");

    public static final Property<UserAddress> address = new Property<UserAddress>(instance, 7, 8, String.class, "address");

    public static final Property<UserAddress> deliveryInstructions = new Property<UserAddress>(instance, 8, 16, String.class, "deliveryInstructions");

    public static final Property<UserAddress> buildingNumber = new Property<UserAddress>(instance, 9, 10, String.class, "buildingNumber");

    public static final Property<UserAddress> floor = new Property<UserAddress>(instance, 10, 11, String.class, "floor");

    public static final Property<UserAddress> apartmentNumber = new Property<UserAddress>(instance, 11, 12, String.class, "apartmentNumber");

    /**
     * Ordinal 12 but model id 23, so the array slot and the property id do not follow each other
     * here.
     */
    public static final Property<UserAddress> primary = new Property<UserAddress>(instance, 12, 23, boolean.class, "primary");

    public static final Property<UserAddress> verified = new Property<UserAddress>(instance, 13, 13, boolean.class, "verified");

    public static final Property<UserAddress> company = new Property<UserAddress>(instance, 14, 17, boolean.class, "company");

    /**
     * latitude and longitude are boxed Double and may be null, unlike the primitive boolean flags
     * above them.
     */
    public static final Property<UserAddress> latitude = new Property<UserAddress>(instance, 15, 18, Double.class, "latitude");

    public static final Property<UserAddress> longitude = new Property<UserAddress>(instance, 16, 19, Double.class, "longitude");

    public static final Property<UserAddress> companyName = new Property<UserAddress>(instance, 17, 20, String.class, "companyName");

    public static final Property<UserAddress> applicable = new Property<UserAddress>(instance, 18, 24, boolean.class, "applicable");

    /**
     * A long key column that cityRelation below is built on; the true argument sets a flag on the
     * Property itself and is not the id marker used by the id property.
     */
    public static final Property<UserAddress> cityId = new Property<UserAddress>(instance, 19, 14, long.class, "cityId", true);

    public static final Property<UserAddress> areaId = new Property<UserAddress>(instance, 20, 15, long.class, "areaId", true);

    /**
     * cityId, areaId and zoneId are declared above the three RelationInfo fields, which read them
     * while the class initialises; if they were moved below, the relations would receive null
     * keys.
     */
    public static final Property<UserAddress> zoneId = new Property<UserAddress>(instance, 21, 21, long.class, "zoneId", true);

    /**
     * Twenty-two entries at positions 0 to 21, matching each property's ordinal, with the three
     * relation keys last.
     */
    public static final Property<UserAddress>[] properties = new Property[]{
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

    public static final Property<UserAddress> primaryKey = id;

    static final class UserAddressIdGetter implements IdGetter<UserAddress> {
        @Override
        public long getId(UserAddress object) {
            // Reads the id directly from the object; a null argument throws NullPointerException.
            return object.getId();
        }
    }

    /** To-one relation "city". */
    public static final RelationInfo<UserAddress, City> cityRelation = new RelationInfo<>(instance, City2.instance,
            cityId, new ToOneGetter<UserAddress, City>() {
        // Returns the entity's own city ToOne field, so loading or setting the related City goes
        // through that field together with the cityId column.
        @Override
        public ToOne<City> getToOne(UserAddress entity) {
            return entity.city;
        }
    }
    );

    /** To-one relation "area". */
    public static final RelationInfo<UserAddress, Area> areaRelation = new RelationInfo<>(instance, AreaEntityInfo.INSTANCE,
            areaId, new ToOneGetter<UserAddress, Area>() {
        // Returns the entity's area ToOne field, paired with the areaId column in areaRelation.
        @Override
        public ToOne<Area> getToOne(UserAddress entity) {
            return entity.area;
        }
    }
    );

    /** To-one relation "zone". */
    public static final RelationInfo<UserAddress, Zone> zoneRelation = new RelationInfo<>(instance, ZoneEntityInfo.INSTANCE,
            zoneId, new ToOneGetter<UserAddress, Zone>() {
        // Returns the entity's zone ToOne field, paired with the zoneId column in zoneRelation.
        @Override
        public ToOne<Zone> getToOne(UserAddress entity) {
            return entity.zone;
        }
    }
    );

    /**
     * Returns the id Property through primaryKey, the same object listed first in the properties
     * array.
     */
    @Override
    public Property<UserAddress> getIdProperty() {
        return primaryKey;
    }
}
