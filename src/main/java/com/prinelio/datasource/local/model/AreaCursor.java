/*
 * Writes Area objects into an ObjectBox store. The factory gives ObjectBox a cursor for a
 * transaction. put first stores a new City target when the city relation requires it. It then
 * writes the Area's properties through two native collect calls and sets the returned ID on the
 * entity. The property IDs are read once from AreaEntityInfo into static fields.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AreaCursor extends Cursor<Area> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class AreaCursorFactory implements CursorFactory<Area> {
        @Override
        public Cursor<Area> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AreaCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final AreaEntityInfo.AreaIdGetter idGetter = AreaEntityInfo.idGetter;

    /**
     * Real property IDs; a collect call skips any slot whose ID is passed as 0.
     */
    private final static int __ID_uuid = AreaEntityInfo.uuid.id;
    private final static int __ID_name = AreaEntityInfo.name.id;
    private final static int __ID_latitude = AreaEntityInfo.latitude.id;
    private final static int __ID_longitude = AreaEntityInfo.longitude.id;
    private final static int __ID_cityUUID = AreaEntityInfo.cityUuidProperty.id;
    private final static int __ID_orderingEnabled = AreaEntityInfo.orderingEnabled.id;
    private final static int __ID_isAllOfCity = AreaEntityInfo.isAllOfCity.id;
    private final static int __ID_cityId = AreaEntityInfo.cityId.id;
    private final static int __ID_companyOffersEnabled = AreaEntityInfo.companyOffersEnabled.id;


    public AreaCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, AreaEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(Area entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Area entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given Area in this box
     *
     * @return The ID of the Area in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(Area entity) {
        {
            // to-one: City
            ToOne<City> city = entity.city;
            // A target that still requires a put is stored first through a City cursor, closed in
            // finally, so the city ID read below is already assigned.
            if (city != null && city.internalRequiresPutTarget()) {
                Cursor<City> targetCursor = getRelationTargetCursor(City.class);
                try {
                    city.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String uuid = entity.getUuid();
        // A null string gets property ID 0, so the native call leaves it out.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String cityUUID = entity.getCityUUID();
        int __id3 = cityUUID != null ? __ID_cityUUID : 0;

        long cityId = entity.city.getTargetId();
        // Booleans are written as 1 or 0: these two in long slots, companyOffersEnabled below in
        // an int slot.
        long isOrderingEnabled = entity.getOrderingEnabled() ? 1L : 0;
        long isAllOfCity = entity.isAllOfCity() ? 1L : 0;
        // Flag 1 starts a multi-call put. collect313311 has only one double slot, so latitude goes
        // here and longitude goes in the next call.
        collect313311(cursor, 0, 1, __id1, uuid, __id2, name, __id3, cityUUID, 0, null, __ID_cityId, cityId, __ID_orderingEnabled, isOrderingEnabled, __ID_isAllOfCity, isAllOfCity, __ID_companyOffersEnabled, entity.getCompanyOffersEnabled() ? 1 : 0, 0, 0, 0, 0, 0, 0f, __ID_latitude, entity.getLatitude());
        // Flag 2 completes the put with the entity's ID as key; a key of 0 makes the store assign
        // a new ID, which is returned.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, __ID_longitude, entity.getLongitude());

        entity.setId(id);
        // Gives the entity the store its relations work through.
        attachBoxStore(entity);

        return id;
    }
}
