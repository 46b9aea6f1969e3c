/*
 * Writes Company entities into the ObjectBox store within a transaction. put reads the three
 * string fields and the two coordinates and sends them in two native calls. Each call has a single
 * double slot, and latitude and longitude are both double. The second call returns the id, which
 * is then set on the entity. The property ids it sends are copied from Company_ into static
 * fields.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * Cursor implementation for "Company".
 */
public final class CompanyCursor extends Cursor<Company> {
    public CompanyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Company_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Company entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Company entity) {
        String googlePlaceId = entity.getGooglePlaceId();
        // A null string gets property id 0, the value the unused slots also carry, so it is
        // skipped rather than written.
        int __id2 = googlePlaceId != null ? __ID_googlePlaceId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String address = entity.getAddress();
        int __id4 = address != null ? __ID_address : 0;

        // The properties are written in two passes; only the second one assigns the id.
        collect313311(cursor, 0L, 1,
                __id2, googlePlaceId, __id3, name, __id4, address,
                0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_latitude, entity.getLatitude());
        // Carries only longitude in its double slot. The string slots are 0 and null because the
        // first call already sent them, and the entity's id is passed here instead of the 0L used
        // before.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null,
                0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_longitude, entity.getLongitude());
        // Stores the returned id in the entity, so a later put of the same object targets the same
        // row.
        entity.setId(id);

        return id;
    }

    static final class Factory implements io.objectbox.internal.CursorFactory<Company> {
        @Override
        public Cursor<Company> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CompanyCursor(tx, cursor, boxStore);
        }
    }
    private static final Company_.IdGetter ID_GETTER = Company_.__ID_GETTER;

    private static final int __ID_googlePlaceId = Company_.googlePlaceId.id;
    private static final int __ID_name = Company_.name.id;
    private static final int __ID_address = Company_.address.id;
    /**
     * latitude and longitude each fill the one double slot of a separate collect call in put.
     */
    private static final int __ID_latitude = Company_.latitude.id;
    private static final int __ID_longitude = Company_.longitude.id;


}
