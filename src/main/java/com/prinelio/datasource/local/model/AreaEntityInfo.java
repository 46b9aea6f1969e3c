/*
 * Describes the stored Area entity to the object database: its class, cursor factory, id getter,
 * ten properties in a fixed order, and a to-one link to a city that is keyed by cityId. The
 * database runtime reaches all of these through the shared INSTANCE and the getters at the bottom,
 * and cursors read each Property's id to know which column a value belongs to. Static fields are
 * initialised in textual order. The factory, id getter and INSTANCE must therefore come before the
 * properties that take INSTANCE, and the relation block must come after cityId.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Area".
 */
public final class AreaEntityInfo implements EntityInfo<Area> {
    public static final Class<Area> entityClass = Area.class;
    public final static CursorFactory<Area> cursorFactory = new AreaCursor.AreaCursorFactory();
    static final AreaIdGetter idGetter = new AreaIdGetter();
    /**
     * This is the single shared instance. Every Property below receives it as its owner, so it
     * must stay above them or they would be built with null.
     */
    public final static AreaEntityInfo INSTANCE = new AreaEntityInfo();

    /**
     * The second argument matches the property's position in allProperties (0 to 9 here), and the
     * third is the property id the cursors write to. Ids do not follow positions: name is 13 and
     * latitude is 5.
     */
    public static final Property<Area> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Area> uuid = new Property<>(INSTANCE, 1, 2, String.class, "uuid");
    public static final Property<Area> name = new Property<>(INSTANCE, 2, 13, String.class, "name");
    public static final Property<Area> latitude = new Property<>(INSTANCE, 3, 5, double.class, "latitude");
    public static final Property<Area> longitude = new Property<>(INSTANCE, 4, 6, double.class, "longitude");
    public static final Property<Area> cityUuidProperty = new Property<>(INSTANCE, 5, 7, String.class, "cityUUID");
    public static final Property<Area> orderingEnabled = new Property<>(INSTANCE, 6, 14, boolean.class, "orderingEnabled");
    public static final Property<Area> isAllOfCity = new Property<>(INSTANCE, 7, 18, boolean.class, "isAllOfCity");
    /**
     * This long column holds the id of the linked city, and the relation built in the static block
     * reads the link from it.
     */
    public static final Property<Area> cityId = new Property<>(INSTANCE, 8, 8, long.class, "cityId", true);
    public static final Property<Area> companyOffersEnabled = new Property<>(INSTANCE, 9, 20, boolean.class, "companyOffersEnabled");
    /**
     * The entries must stay in the order of each Property's second argument, so index 5 is
     * cityUuidProperty. A new property is appended here with the next position.
     */
    public final static Property<Area>[] allProperties = new Property[]{
        id,
        uuid,
        name,
        latitude,
        longitude,
            cityUuidProperty,
        orderingEnabled,
        isAllOfCity,
        cityId,
        companyOffersEnabled };
    public final static Property<Area> primaryKeyProperty = id;
    public final static RelationInfo<Area, City> city;

    static {
        // Gives the runtime an Area's city ToOne field, so it can read or set the link.
        ToOneGetter<Area, City> cityGetter =
                new ToOneGetter<Area, City>() {

                    @Override
                    public ToOne<City> getToOne(Area entity) {
                        return entity.city;
                    }
                };

        // This runs only after cityId and INSTANCE are assigned, because the static block follows
        // the field declarations.
        city = new RelationInfo<Area, City>(INSTANCE, City2.instance, cityId, cityGetter);
    }

    @Override
    public IdGetter<Area> getIdGetter() {
        return idGetter;
    }

    static final class AreaIdGetter implements IdGetter<Area> {

        @Override
        public long getId(Area object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "Area";
    }

    @Override
    public int getEntityId() {
        // Returns a fixed numeric type id for Area, which is separate from the per-object ids that
        // the id getter returns.
        return 7;
    }

    @Override
    public String getDbName() {
        return "Area";
    }

    @Override
    public Property<Area>[] getAllProperties(){
        return allProperties;
    }

    @Override
    public CursorFactory<Area> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Class<Area> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<Area> getIdProperty() {
        return primaryKeyProperty;
    }
}
