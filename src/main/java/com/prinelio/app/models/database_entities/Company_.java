package com.prinelio.app.models.database_entities;

import io.objectbox.d_2;
import io.objectbox.i_2;

import qm.b_2;
import qm.c_2;

/**
 * Properties for entity "Company". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Company_ implements d_2<Company> {

    public static final String __DB_NAME = "Company";
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "Company";
    public static final Class<Company> __ENTITY_CLASS = Company.class;
    public static final b_2<Company> __CURSOR_FACTORY = new CompanyCursor.Factory();
    static final IdGetter __ID_GETTER = new IdGetter();
    /**
     * __INSTANCE must precede the properties, because each one passes it in during static
     * initialization.
     */
    public final static Company_ __INSTANCE = new Company_();
    /**
     * Here the position n always carries n + 1 across all six properties. Other entities, such as
     * City, break that pattern, so it is not a rule to rely on when adding fields.
     */
    public static final i_2<Company> id
            = new i_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final i_2<Company> googlePlaceId
            = new i_2<>(__INSTANCE, 1, 2, String.class, "googlePlaceId");
    public static final i_2<Company> name = new i_2<>(__INSTANCE, 2, 3, String.class, "name");
    public static final i_2<Company> address
            = new i_2<>(__INSTANCE, 3, 4, String.class, "address");
    public static final i_2<Company> latitude
            = new i_2<>(__INSTANCE, 4, 5, double.class, "latitude");
    public static final i_2<Company> longitude
            = new i_2<>(__INSTANCE, 5, 6, double.class, "longitude");
    /**
     * This array must be declared after the six property fields, or it would hold nulls. Its order
     * must match the positions 0 to 5.
     */
    public final static i_2<Company>[] __ALL_PROPERTIES = new i_2[]{
            id,
            googlePlaceId,
            name,
            address,
            latitude,
            longitude
    };
    public final static i_2<Company> __ID_PROPERTY = id;

    @Override
    public i_2<Company>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<Company> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<Company> getIdGetter() {
        return __ID_GETTER;
    }

    public i_2<Company> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // This is the same literal as __DB_NAME, so change both together.
        return "Company";
    }

    @Override
    public Class<Company> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // This must equal __ENTITY_ID.
        return 26;
    }

    @Override
    public String getEntityName() {
        return "Company";
    }

    /**
     * Reads the id of a Company.
     */
    static final class IdGetter implements c_2<Company> {
        @Override
        public long a(Company object) {
            return object.getId();
        }
    }
}
