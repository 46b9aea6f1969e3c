/*
 * Writes WalletBean objects into an ObjectBox store. The nested factory builds a cursor bound to a
 * transaction. put sends one bean in a single native collect call and copies the returned key back
 * onto the bean. Property ids are read once from WalletBean_.
 */
package com.prinelio.app.models.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


public final class WalletBeanCursor extends Cursor<WalletBean> {
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<WalletBean> {
        public Cursor<WalletBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new WalletBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final WalletBean_.WalletBeanIdGetter ID_GETTER = WalletBean_.__ID_GETTER;

    private final static int __ID_balance = WalletBean_.balance.id;
    private final static int __ID_active = WalletBean_.active.id;
    private final static int __ID_uuid = WalletBean_.uuid.id;

    public WalletBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WalletBean_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(WalletBean entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(WalletBean entity) {
        String uuid = entity.getUuid();
        // A null uuid is sent with id 0, which marks the string slot as unused, so no string is
        // written for it.
        int __id3 = uuid != null ? __ID_uuid : 0;

        // Flag 3 makes this both the first and the last call for the object. active travels as 1
        // or 0 in a long slot, and balance uses the one double slot.
        long pk = Cursor.collect313311(this.cursor, entity.getId(), 3, __id3, uuid, 0, null,
            0, null, 0, null,
                __ID_active, entity.getActive() ? 1 : 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
                0, 0, 0, 0,
                __ID_balance, entity.getBalance());
        // The bean keeps the key the store returned, so a later put of the same bean updates the
        // same record.
        entity.setId(pk);
        return pk;
    }
}
