/*
 * Describes the Company entity to the ObjectBox store: six properties (id, googlePlaceId, name,
 * address, latitude, longitude), its names, entity id 26, the CompanyCursor factory, and the id
 * reader. It declares no relations. CompanyCursor copies its property ids from here, so those ids
 * decide which property each written value goes to.
 */
package com.prinelio.app.models.database_entities;



/**
 * Properties for entity "Company". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Company_ implements io.objectbox.EntityInfo<Company> {

    public static final String __DB_NAME = "Company";
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "Company";
    public static final Class<Company> __ENTITY_CLASS = Company.class;
    /**
     * The store calls this factory to open a CompanyCursor for writing and reading Company rows.
     */
    public static final io.objectbox.internal.CursorFactory<Company> __CURSOR_FACTORY = new CompanyCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * Must come before the Property fields below, which are initialized in text order and each
     * keep this instance; declared after them, they would receive null.
     */
    public final static Company_ __INSTANCE = new Company_();
    /**
     * Ordinal 0, property id 1; the true flag with the name "id" marks the key, which
     * __ID_PROPERTY repeats.
     */
    public static final io.objectbox.Property<Company> id
            = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * For every field here the property id is one more than the ordinal, from 1 and 2 up to 5 and
     * 6.
     */
    public static final io.objectbox.Property<Company> googlePlaceId
            = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "googlePlaceId");
    public static final io.objectbox.Property<Company> name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final io.objectbox.Property<Company> address
            = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "address");
    /**
     * latitude and longitude are both double, which is why CompanyCursor sends them in separate
     * calls.
     */
    public static final io.objectbox.Property<Company> latitude
            = new io.objectbox.Property<>(__INSTANCE, 4, 5, double.class, "latitude");
    public static final io.objectbox.Property<Company> longitude
            = new io.objectbox.Property<>(__INSTANCE, 5, 6, double.class, "longitude");
    /**
     * Index i holds the property with ordinal i. The array is built after all six properties, so
     * no entry is null.
     */
    public final static io.objectbox.Property<Company>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            googlePlaceId,
            name,
            address,
            latitude,
            longitude
    };
    public final static io.objectbox.Property<Company> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<Company>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Company> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Company> getIdGetter() {
        return __ID_GETTER;
    }

    public io.objectbox.Property<Company> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // A literal equal to __DB_NAME; update both together.
        return "Company";
    }

    @Override
    public Class<Company> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // A literal equal to __ENTITY_ID, 26; a change must touch both.
        return 26;
    }

    @Override
    public String getEntityName() {
        return "Company";
    }

    /**
     * Reads the id of a Company.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<Company> {
        @Override
        public long getId(Company object) {
            // Used by CompanyCursor.getId through its ID_GETTER copy of __ID_GETTER.
            return object.getId();
        }
    }
}
