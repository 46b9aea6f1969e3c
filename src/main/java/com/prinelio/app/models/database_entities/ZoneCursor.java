/*
 * Writes Zone entities through a cursor handle. put first stores a pending area target. It then
 * sends uuid, name, areaUUID, the area target id and latitude in an opening collect call, and
 * longitude in a closing call that carries the entity's id and returns the stored id. That id is
 * written back, and the entity is tied to the store.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;


public final class ZoneCursor extends Cursor<Zone> {
    private static final Zone_.IdGetter ID_GETTER = Zone_.__ID_GETTER;

    /**
     * These are property ids taken from Zone_, not positions. For example, name is 12 and areaId
     * is 14, though their positions are 2 and 6.
     */
    private static final int __ID_uuid = Zone_.uuid.id;
    private static final int __ID_name = Zone_.name.id;
    private static final int __ID_latitude = Zone_.latitude.id;
    private static final int __ID_longitude = Zone_.longitude.id;
    private static final int __ID_areaUUID = Zone_.areaUUID.id;
    private static final int __ID_areaId = Zone_.areaId.id;


    public ZoneCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Zone_.__INSTANCE, boxStore);
    }

    private void attachEntity(Zone entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Zone entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Zone entity) {
        // Store a pending area target first so its id is known
        {
            ToOne<Area> to_one = entity.area;
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<Area> target = getRelationTargetCursor(Area.class);
                try {
                    // The target cursor is closed in finally, so it is released even if storing
                    // the area throws.
                    to_one.internalPutTarget(target);
                } finally {
                    target.close();
                }
            }
        }

        String uuid = entity.getUuid();
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String areaUUID = entity.getAreaUUID();
        int __id12 = areaUUID != null ? __ID_areaUUID : 0;

        // This is the opening call, with flag 1. Latitude goes in the last pair, so longitude
        // needs a second call that uses that same last pair.
        collect313311(cursor,
                0, 1,
                __id1, uuid,
                __id2, name,
                __id12, areaUUID, 0, null,
                __ID_areaId, entity.area.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_latitude, entity.getLatitude());
        // This is the closing call, with the entity's id and flag 2. Every pair except longitude
        // is zero, and the return value becomes the entity's id.
        long __insertedId = collect313311(cursor,
                entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null, 0,
                0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_longitude, entity.getLongitude());
        entity.setId(__insertedId);
        attachEntity(entity);
        return __insertedId;
    }

    /**
     * Zone_.__CURSOR_FACTORY holds this factory, which the library uses to make a ZoneCursor for
     * each transaction.
     */
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<Zone> {
        @Override
        public Cursor<Zone> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ZoneCursor(tx, cursor, boxStore);
        }
    }
}
