/*
 * Writes City objects into an ObjectBox store. put writes the three string properties in one
 * native call and sets the returned ID on the entity. It then gives the entity the store and
 * applies pending changes to its areas relation.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CityCursor extends Cursor<City> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class CityCursorFactory implements CursorFactory<City> {
        @Override
        public Cursor<City> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final City2.CityIdGetter idGetter = City2.idGetter;

    private final static int __ID_uuid = City2.uuid.id;
    private final static int __ID_name = City2.name.id;
    private final static int __ID_countryUUID = City2.countryUUID.id;


    public CityCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, City2.instance, boxStore);
    }

    private void attachBoxStore(City entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(City entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given City in this box
     *
     * @return The ID of the City in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(City entity) {

        String uuid = entity.getUuid();
        // A null string gets property ID 0, so the native call leaves it out.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String countryUUID = entity.getCountryUUID();
        int __id3 = countryUUID != null ? __ID_countryUUID : 0;

        // Flags 3 make this single call both start and complete the put; with key 0 the store
        // assigns a new ID and returns it.
        long id = collect313311(cursor, entity.getId(), 3, __id1, uuid, __id2, name, __id3, countryUUID, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);

        entity.setId(id);
        attachBoxStore(entity);

        // Runs after setId so the areas are linked to this city's ID.
        checkApplyToManyToDb(entity.areas, Area.class);

        return id;
    }
}
