/*
 * Stores CreditCard objects through ObjectBox. put pairs each field with its property id from
 * CreditCard2 and passes them to two native collect calls: the first opens the write, and the
 * second completes it and returns the id. The factory creates a cursor for a given transaction and
 * handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link CreditCard}.
 */
public final class CreditCardCursor extends Cursor<CreditCard> {
    private static final CreditCard2.CreditCardIdGetter idGetter = CreditCard2.idGetter;

    // Property IDs as declared in CreditCard2
    private static final int numberPropertyId = CreditCard2.uuid.id;
    private static final int holderPropertyId = CreditCard2.token.id;
    private static final int expiryPropertyId = CreditCard2.validUntil.id;
    private static final int typePropertyId = CreditCard2.type.id;
    private static final int tokenPropertyId = CreditCard2.representation.id;
    private static final int lastFourPropertyId = CreditCard2.primary.id;

    public CreditCardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CreditCard2.instance, boxStore);
    }

    @Override
    public long getId(CreditCard entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(CreditCard entity) {
        String number = entity.getUuid();
        // A property id of 0 makes the native call skip the slot, so null strings are not written.
        int numberOffset = number != null ? numberPropertyId : 0;
        String holder = entity.getToken();
        int holderOffset = holder != null ? holderPropertyId : 0;
        String expiry = entity.getValidUntil();
        int expiryOffset = expiry != null ? expiryPropertyId : 0;
        String type = entity.getType();
        int typeOffset = type != null ? typePropertyId : 0;

        // Flag 1 opens a multi-call put, with key 0 because the id goes in the final call. Four
        // string slots are filled here, so the fifth string needs the next call.
        collect400000(cursor,
                0, 1, numberOffset, number,
                holderOffset, holder,
                expiryOffset, expiry,
                typeOffset, type);

        String token = entity.getRepresentation();
        int tokenOffset = token != null ? tokenPropertyId : 0;

        // Flag 2 completes the put, and an entity id of 0 gets a newly assigned id. The boolean is
        // stored as 1 or 0.
        long id = collect313311(cursor,
                entity.getId(), 2,
                tokenOffset, token,
                0, null,
                0, null,
                0, null,
                lastFourPropertyId, entity.getPrimary() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Keeping the returned id on the entity makes its next put update that record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link CreditCardCursor} instances. */
    static final class CreditCardCursorFactory implements CursorFactory<CreditCard> {
        @Override
        public Cursor<CreditCard> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CreditCardCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
