package com.prinelio.app.models.bean;

import io.objectbox.d_2;
import io.objectbox.i_2;

import qm.b_2;
import qm.c_2;

public final class WalletBean_ implements d_2<WalletBean> {
    public static final String __DB_NAME = "WalletBean";

    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "WalletBean";

    public static final Class<WalletBean> __ENTITY_CLASS = WalletBean.class;

    public static final b_2<WalletBean> __CURSOR_FACTORY = new WalletBeanCursor.CursorFactory();


    static final WalletBean_.WalletBeanIdGetter __ID_GETTER = new WalletBean_.WalletBeanIdGetter();


    /**
     * Must stay above the property fields. Java runs static initializers in textual order, and
     * each property receives __INSTANCE, which would still be null if declared below them.
     */
    public final static WalletBean_ __INSTANCE = new WalletBean_();

    public final static i_2<WalletBean> balance = new i_2<>(__INSTANCE, 0, 1, double.class, "balance");

    public final static i_2<WalletBean> active = new i_2<>(__INSTANCE, 1, 2, boolean.class, "active");

    public final static i_2<WalletBean> uuid = new i_2<>(__INSTANCE, 2, 3, String.class, "uuid");

    public final static i_2<WalletBean> id = new i_2<>(__INSTANCE, 3, 4, long.class, "id", true, "id");

    /**
     * Array positions match each property's second constructor argument, 0 for balance through 3
     * for id.
     */
    public final static i_2<WalletBean>[] __ALL_PROPERTIES = new i_2[]{
        balance,
        active,
        uuid,
        id
    };

    public final static i_2<WalletBean> __ID_PROPERTY = id;

    @Override
    public i_2<WalletBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public i_2<WalletBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<WalletBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public c_2<WalletBean> getIdGetter() {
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

    static final class WalletBeanIdGetter implements c_2<WalletBean> {
        @Override
        public long a(WalletBean object) {
            return object.getId();
        }
    }
}
