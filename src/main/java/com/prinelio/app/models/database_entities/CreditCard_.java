package com.prinelio.app.models.database_entities;

import io.objectbox.EntityInfo;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CreditCard_ implements EntityInfo<CreditCard> {

    public static final String __DB_NAME = "CreditCard";
    public static final int __ENTITY_ID = 21;
    public static final String __ENTITY_NAME = "CreditCard";
    public static final Class<CreditCard> __ENTITY_CLASS = CreditCard.class;
    public static final CursorFactory<CreditCard> __CURSOR_FACTORY = new CreditCardCursor.CreditCardCursorFactory();
    static final CreditCardIdGetter __ID_GETTER = new CreditCardIdGetter();
    /**
     * __INSTANCE must stay declared before the Property fields. Static fields initialize in text
     * order, and each Property takes it as its owning entity, so moving it lower would hand them
     * null.
     */
    public static final CreditCard_ __INSTANCE = new CreditCard_();
    /**
     * The arguments are the owning entity, the ordinal (position in __ALL_PROPERTIES), the
     * property id that CreditCardCursor writes under, the Java type and the name. true marks this
     * as the id property.
     */
    public static final io.objectbox.Property<CreditCard> id = new io.objectbox.Property<>(__INSTANCE, 0, 7, long.class, "id", true, "id");
    public static final io.objectbox.Property<CreditCard> uuid = new io.objectbox.Property<>(__INSTANCE, 1, 1, String.class, "uuid");
    public static final io.objectbox.Property<CreditCard> token = new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "token");
    public static final io.objectbox.Property<CreditCard> validUntil = new io.objectbox.Property<>(__INSTANCE, 3, 8, String.class, "validUntil");
    public static final io.objectbox.Property<CreditCard> type = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "type");
    public static final io.objectbox.Property<CreditCard> representation = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "representation");
    public static final io.objectbox.Property<CreditCard> primary = new io.objectbox.Property<>(__INSTANCE, 6, 6, boolean.class, "primary");

    /**
     * Listed in ordinal order, so index i holds the Property whose ordinal is i. A new field needs
     * an entry here and the next ordinal.
     */
    public static final io.objectbox.Property<CreditCard>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            uuid,
            token,
            validUntil,
            type,
            representation,
            primary
    };
    public static final io.objectbox.Property<CreditCard> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<CreditCard>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.Property<CreditCard> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CreditCard> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CreditCard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CreditCard> getEntityClass() {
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
     * Returns the entity's own id field, which CreditCardCursor.put sets after each write.
     */
    static final class CreditCardIdGetter implements IdGetter<CreditCard> {
        @Override
        public long getId(CreditCard object) {
            return object.getId();
        }
    }
}
