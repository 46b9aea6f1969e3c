/*
 * Writes a WalletBean into the object database in a single collect call, because its three fields
 * fit one call's slots. uuid goes in a string slot, active in an int slot as 1 or 0, and balance
 * in the double slot. Flag 3 combines the first and last flags, so this one call opens and closes
 * the record and returns the stored id, which put copies back onto the entity.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "WalletBean".
 */
public final class WalletBeanCursor extends Cursor<WalletBean> {
    private final static WalletBeanEntityInfo.WalletBeanIdGetter idGetter =
            WalletBeanEntityInfo.idGetter;

    private final static int propertyId1 = WalletBeanEntityInfo.balance.id;
    private final static int propertyId2 = WalletBeanEntityInfo.active.id;
    private final static int propertyId3 = WalletBeanEntityInfo.uuid.id;

    public WalletBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WalletBeanEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(WalletBean entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(WalletBean entity) {
        String uuid = entity.getUuid();
        // A null uuid is sent with property id 0, so no value is written for it.
        int __id3 = uuid != null ? propertyId3 : 0;

        // Only three slots carry values. For example, an active wallet with balance 12.5 writes 1
        // under propertyId2 and 12.5 under propertyId1.
        long id = collect313311(cursor, entity.getId(), 3,
                __id3, uuid,
                0, null,
                0, null,
                0, null,
                propertyId2, entity.getActive() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                propertyId1, entity.getBalance());

        entity.setId(id);
        return id;
    }

    /**
     * Builds a new WalletBeanCursor for each transaction and native cursor handle it is given.
     */
    static final class WalletBeanCursorFactory implements CursorFactory<WalletBean> {
        @Override
        public Cursor<WalletBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WalletBeanCursor(tx, cursor, boxStore);
        }
    }
}
