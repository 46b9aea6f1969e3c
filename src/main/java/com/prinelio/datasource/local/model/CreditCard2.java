/*
 * Describes the CreditCard entity to ObjectBox. Seven scalar properties are mapped with ordinals
 * and model ids, and the EntityInfo getters return them along with a cursor factory, an id getter
 * and the id property. There are no relations. The singleton is declared before the properties,
 * which capture it as their owner during static initialization.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CreditCard2 implements EntityInfo<CreditCard> {
    public static final Class<CreditCard> entityClass = CreditCard.class;

    public static final CursorFactory<CreditCard> cursorFactory = new CreditCardCursor.CreditCardCursorFactory();

    static final CreditCardIdGetter idGetter = new CreditCardIdGetter();

    @Override
    public int getEntityId() {
        // CreditCard's entity id in the ObjectBox model; no other entity type here shares it.
        return 21;
    }

    public static final CreditCard2 instance = new CreditCard2();
    /**
     * Here the id property is ordinal 0 but model id 7, while uuid has model id 1, so a lower
     * model id does not mean an earlier ordinal.
     */
    public static final Property<CreditCard> id = new Property<>(instance, 0, 7, long.class, "id",true,"id");
    public static final Property<CreditCard> uuid = new Property<>(instance, 1, 1, String.class, "uuid");
    public static final Property<CreditCard> token = new Property<>(instance, 2, 2, String.class, "token");
    /**
     * validUntil has model id 8, the highest in this entity, though it is only ordinal 3.
     */
    public static final Property<CreditCard> validUntil = new Property<>(instance, 3, 8, String.class, "validUntil");
    public static final Property<CreditCard> type = new Property<>(instance, 4, 4, String.class, "type");
    public static final Property<CreditCard> representation = new Property<>(instance, 5, 5, String.class, "representation");
    public static final Property<CreditCard> primary = new Property<>(instance, 6, 6, boolean.class, "primary");
    @SuppressWarnings("unchecked")
    public static final Property<CreditCard>[] allProperties = new Property[]{id, uuid, token, validUntil, type, representation, primary};
    public static final Property<CreditCard> primaryKey = id;

    @Override
    public Property<CreditCard>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<CreditCard> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getEntityName() {
        return "CreditCard";
    }

    @Override
    public Class<CreditCard> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "CreditCard";
    }

    @Override
    public IdGetter<CreditCard> getIdGetter() {
        return idGetter;
    }

    static final class CreditCardIdGetter implements IdGetter<CreditCard> {
        @Override
        public long getId(CreditCard object) {
            // Delegates to CreditCard.getId and returns the value unchanged.
            long id = object.getId();
            return id;
        }
    }

    @Override
    public Property<CreditCard> getIdProperty() {
        return primaryKey;
    }
}
