/*
 * Writes a Zone into the object database. put first stores the linked Area if it still needs
 * saving, so the area link id is known, and then writes the zone's fields in two collect calls.
 * Two calls are needed because each call has a single double slot and Zone has two doubles:
 * latitude goes in the first call and longitude in the second. The first call opens the record
 * with flag 1 and key 0. The second passes the zone's id with flag 2, closes the record and
 * returns the stored id, which is copied onto the entity.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Zone".
 */
public final class ZoneCursor extends Cursor<Zone> {
    private final static ZoneEntityInfo.ZoneIdGetter idGetter = ZoneEntityInfo.idGetter;

    private final static int propertyId1 = ZoneEntityInfo.uuid.id;
    private final static int propertyId2 = ZoneEntityInfo.name.id;
    private final static int propertyId3 = ZoneEntityInfo.latitude.id;
    private final static int propertyId4 = ZoneEntityInfo.longitude.id;
    private final static int propertyId5 = ZoneEntityInfo.areaUUID.id;
    /**
     * This is the property id of the area link, and the value written under it is the linked
     * area's id.
     */
    private final static int areaId = ZoneEntityInfo.areaId.id;

    public ZoneCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ZoneEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Zone entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Zone entity) {
        // The area is put through its own cursor before the zone, and the finally block closes
        // that cursor even if the put throws.
        ToOne<Area> area = entity.area;
        if (area != null && area.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Area.class);
            try {
                area.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null string is sent with property id 0, which leaves it out of the record.
        int __id1 = uuid != null ? propertyId1 : 0;
        String name = entity.getName();
        int __id2 = name != null ? propertyId2 : 0;
        String areaUUID = entity.getAreaUUID();
        int __id5 = areaUUID != null ? propertyId5 : 0;
        // Writes the three strings, the area link id and the latitude.
        collect313311(
                cursor, 0, 1,
                __id1, uuid,
                __id2, name,
                __id5, areaUUID,
                0, null,
                areaId, entity.area.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                propertyId3, entity.getLatitude());
        // The second call carries only the longitude and the zone's id.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                propertyId4, entity.getLongitude());

        entity.setId(id);
        // Gives the entity the store that this cursor's entities belong to.
        attachBoxStore(entity);
        return id;
    }

    private void attachBoxStore(Zone entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class ZoneCursorFactory implements CursorFactory<Zone> {
        @Override
        public Cursor<Zone> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ZoneCursor(tx, cursor, boxStore);
        }
    }
}
