/*
 * Writes City entities into the ObjectBox store within a transaction. put gathers the three string
 * fields, stores them in one native call, writes the resulting id back into the entity, and then
 * lets the store apply any pending changes to the entity's areas list. The property ids are read
 * once from City_ and kept in static fields.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * Cursor implementation for "City".
 */
public final class CityCursor extends Cursor<City> {

    public CityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, City_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(City entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attaches the box store to the entity so its relations can be resolved.
     */
    private void attachEntity(City entity) {
        entity.__boxStore = boxStoreForEntities;
    }
    static final class Factory implements io.objectbox.internal.CursorFactory<City> {
        @Override
        public Cursor<City> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CityCursor(tx, cursor, boxStore);
        }
    }
    private static final City_.IdGetter ID_GETTER = City_.__ID_GETTER;

    private static final int __ID_uuid = City_.uuid.id;
    private static final int __ID_name = City_.name.id;
    private static final int __ID_countryUUID = City_.countryUUID.id;

    @Override
    public final long put(City entity) {
        String uuid = entity.getUuid();
        // A null string gets property id 0, the same value the empty slots of the call below
        // carry, so it is left out rather than written.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String countryUUID = entity.getCountryUUID();
        int __id3 = countryUUID != null ? __ID_countryUUID : 0;

        // Only three string slots are used and every other slot is zero or null. The call is
        // flagged 3, while CompanyCursor, which needs two calls, flags them 1 and 2.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, uuid, __id2, name, __id3, countryUUID,
                0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // For a City whose id is 0, the returned id is the one the store assigned; writing it back
        // makes later puts of the same object update that row.
        entity.setId(id);

        attachEntity(entity);
        // Runs after setId and attachEntity, so the city already has its id and store when pending
        // changes in areas are written.
        checkApplyToManyToDb(entity.areas, Area.class);

        return id;
    }
}
