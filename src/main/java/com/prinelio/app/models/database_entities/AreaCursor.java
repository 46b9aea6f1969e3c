/*
 * Writes Area objects into ObjectBox. Before the Area itself, put stores a City target that still
 * needs saving. It then sends the fields in two native collect calls and finally copies the
 * returned key and the store onto the entity. Property ids come from Area_. The City cursor is
 * opened only for the relation and is closed again within the same call.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;


public final class AreaCursor extends Cursor<Area> {
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<Area> {
        public Cursor<Area> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AreaCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final Area_.AreaIdGetter ID_GETTER = Area_.__ID_GETTER;

    private final static int __ID_uuid = Area_.uuid.id;
    private final static int __ID_name = Area_.name.id;
    private final static int __ID_latitude = Area_.latitude.id;
    private final static int __ID_longitude = Area_.longitude.id;
    private final static int __ID_cityUUID = Area_.cityUUID.id;
    private final static int __ID_orderingEnabled = Area_.orderingEnabled.id;
    private final static int __ID_companyOffersEnabled = Area_.companyOffersEnabled.id;
    private final static int __ID_isAllOfCity = Area_.isAllOfCity.id;
    private final static int __ID_cityId = Area_.cityId.id;

    public AreaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Area_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(Area entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(Area entity) {
        ToOne<City> city = entity.city;
        // When the ToOne holds a City that still needs a put, that City is stored first, so its
        // key exists before the city target id is written below.
        if(city != null && city.internalRequiresPutTarget()) {
            Cursor<City> targetCursor = getRelationTargetCursor(City.class);
            try {
                city.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the borrowed City cursor is released even if storing the
                // target throws.
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // Id 0 marks an unused slot, so null strings are skipped rather than written.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String cityUUID = entity.getCityUUID();
        int __id5 = cityUUID != null ? __ID_cityUUID : 0;

        // First pass writes the strings, relation, flags and latitude; the second completes the object
        Cursor.collect313311(this.cursor, 0, 1, __id1, uuid, __id2, name,
            __id5, cityUUID, 0, null,
                __ID_cityId, entity.city.getTargetId(),
                __ID_orderingEnabled, entity.getOrderingEnabled() ? 1 : 0,
                __ID_companyOffersEnabled, entity.getCompanyOffersEnabled() ? 1 : 0,
                __ID_isAllOfCity, entity.isAllOfCity() ? 1 : 0,
            0, 0, 0, 0,
            0, 0.0f,
                __ID_latitude, entity.getLatitude());
        // One collect call has only one double slot, and latitude took it in the first call, so
        // longitude needs this second call. Flag 2 ends the object, and the entity id is passed
        // here, while the first call used key 0 with flag 1.
        long pk = Cursor.collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null,
            0, null, 0, null,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0.0f, __ID_longitude, entity.getLongitude());
        entity.setId(pk);
        // Gives the entity the store, through which its city relation can be resolved after the
        // put.
        attachEntity(entity);
        return pk;
    }

    private void attachEntity(Area entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
