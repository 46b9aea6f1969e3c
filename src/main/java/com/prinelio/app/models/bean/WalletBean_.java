/*
 * Describes the WalletBean entity to ObjectBox: its names, model id 27, four properties, the id
 * property, an id getter and the factory for its cursor. Every getter returns one of the static
 * fields below, and WalletBeanCursor reads its property ids and id getter from here.
 */
package com.prinelio.app.models.bean;



public final class WalletBean_ implements io.objectbox.EntityInfo<WalletBean> {
    public static final String __DB_NAME = "WalletBean";

    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "WalletBean";

    public static final Class<WalletBean> __ENTITY_CLASS = WalletBean.class;

    public static final io.objectbox.internal.CursorFactory<WalletBean> __CURSOR_FACTORY = new WalletBeanCursor.CursorFactory();


    static final WalletBean_.WalletBeanIdGetter __ID_GETTER = new WalletBean_.WalletBeanIdGetter();


    /**
     * Must come before the Property fields, because each passes __INSTANCE to its constructor.
     * Java initialises static fields in order, so a later position would hand them null.
     */
    public final static WalletBean_ __INSTANCE = new WalletBean_();

    /**
     * The two numbers are the ordinal and the property id. balance is ordinal 0 but id 1, and the
     * cursor writes by id, not by position.
     */
    public final static io.objectbox.Property<WalletBean> balance = new io.objectbox.Property<>(__INSTANCE, 0, 1, double.class, "balance");

    public final static io.objectbox.Property<WalletBean> active = new io.objectbox.Property<>(__INSTANCE, 1, 2, boolean.class, "active");

    public final static io.objectbox.Property<WalletBean> uuid = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "uuid");

    public final static io.objectbox.Property<WalletBean> id = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "id", true, "id");

    /**
     * Listed in ordinal order, 0 to 3. It is declared after the properties so that no entry is
     * still null when the array is built.
     */
    public final static io.objectbox.Property<WalletBean>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        balance,
        active,
        uuid,
        id
    };

    public final static io.objectbox.Property<WalletBean> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<WalletBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<WalletBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<WalletBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<WalletBean> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<WalletBean> getEntityClass() {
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
     * Reads the key straight from the bean. WalletBeanCursor.getId delegates here through its
     * ID_GETTER field.
     */
    static final class WalletBeanIdGetter implements io.objectbox.internal.IdGetter<WalletBean> {
        @Override
        public long getId(WalletBean object) {
            return object.getId();
        }
    }
}
