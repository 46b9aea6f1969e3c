/*
 * Writes CreditCard objects into an ObjectBox store. The nested factory, which CreditCard_ hands
 * out, builds a cursor bound to a transaction. put() reads each field from the entity, passes them
 * to the native cursor in two chained calls, and then stores the returned id back on the entity.
 * Property ids are read once from CreditCard_'s Property constants into static fields. getId uses
 * the id getter that CreditCard_ holds.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class CreditCardCursor extends Cursor<CreditCard> {
    /**
     * Uses the single getter instance held by CreditCard_, so ids are read the same way here and
     * through the entity info.
     */
    private static final CreditCard_.CreditCardIdGetter ID_GETTER = CreditCard_.__ID_GETTER;

    /**
     * Cached property ids, used as slot keys in put(); each one is replaced by 0 when its value is
     * null.
     */
    private final static int __ID_uuid = CreditCard_.uuid.id;
    private final static int __ID_token = CreditCard_.token.id;
    private final static int __ID_validUntil = CreditCard_.validUntil.id;
    private final static int __ID_type = CreditCard_.type.id;
    private final static int __ID_representation = CreditCard_.representation.id;
    private final static int __ID_primary = CreditCard_.primary.id;

    public CreditCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CreditCard_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CreditCard entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CreditCard entity) {
        String uuidValue = entity.getUuid();
        // A property id of 0 makes the store skip that slot, so a null uuid is left out rather
        // than written.
        int collect400000 = uuidValue != null ? __ID_uuid : 0;
        String tokenValue = entity.getToken();
        int collect400000_1 = tokenValue != null ? __ID_token : 0;
        String validUntilValue = entity.getValidUntil();
        int collect400000_2 = validUntilValue != null ? __ID_validUntil : 0;
        String typeValue = entity.getType();
        int collect400000_3 = typeValue != null ? __ID_type : 0;
        // Flag 1 opens a put that spans several calls. The key is 0 here because only the final
        // call carries the entity id and returns the result.
        collect400000(cursor, 0, 1,
                collect400000, uuidValue,
                collect400000_1, tokenValue,
                collect400000_2, validUntilValue,
                collect400000_3, typeValue);

        String representationValue = entity.getRepresentation();
        int collect400000_4 = representationValue != null ? __ID_representation : 0;
        // Flag 2 completes the put. An entity id of 0 makes the store assign a new id. Only the
        // first object slot is used. primary goes into the first long slot as 1 or 0. Every unused
        // slot carries property id 0.
        long id = collect313311(cursor, entity.getId(), 2,
                collect400000_4, representationValue,
                0, null,
                0, null,
                0, null,
                __ID_primary, (entity.getPrimary()) ? 1 : 0,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the id back means a second put of the same object updates the stored row instead
        // of inserting a copy.
        entity.setId(id);
        return id;
    }

    static final class CreditCardCursorFactory implements CursorFactory<CreditCard> {
        @Override
        public Cursor<CreditCard> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CreditCardCursor(tx, cursor, boxStore);
        }
    }
}
