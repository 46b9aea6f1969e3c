/*
 * Stores RecentLocation objects through ObjectBox in three native calls. An opening call writes
 * four strings, a middle call writes the zone strings, insertion date and latitude, and a
 * completing call writes longitude and returns the id. Each collect313311 call has only one double
 * slot, so latitude and longitude need separate calls. The factory creates cursors for a
 * transaction and handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link RecentLocation}.
 */
public final class RecentLocationCursor extends Cursor<RecentLocation> {
    private static final RecentLocationEntityInfo.RecentLocationIdGetter idGetter = RecentLocationEntityInfo.idGetter;

    // Property IDs as declared in RecentLocationEntityInfo
    private static final int cityIdPropertyId = RecentLocationEntityInfo.cityId.id;
    private static final int cityNamePropertyId = RecentLocationEntityInfo.cityName.id;
    private static final int areaIdPropertyId = RecentLocationEntityInfo.areaId.id;
    private static final int areaNamePropertyId = RecentLocationEntityInfo.areaName.id;
    private static final int zoneIdPropertyId = RecentLocationEntityInfo.zoneId.id;
    private static final int zoneNamePropertyId = RecentLocationEntityInfo.zoneName.id;
    /**
     * Unlike the other properties, the insertion date has no null check in put and is always
     * written.
     */
    private static final int insertionDatePropertyId = RecentLocationEntityInfo.insertionDate.id;
    private static final int latitudePropertyId = RecentLocationEntityInfo.latitude.id;
    private static final int longitudePropertyId = RecentLocationEntityInfo.longitude.id;

    public RecentLocationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecentLocationEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(RecentLocation entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(RecentLocation entity) {
        String cityId = entity.getCityId();
        int cityIdOffset = cityId != null ? cityIdPropertyId : 0;
        String cityName = entity.getCityName();
        int cityNameOffset = cityName != null ? cityNamePropertyId : 0;
        String areaId = entity.getAreaId();
        int areaIdOffset = areaId != null ? areaIdPropertyId : 0;
        String areaName = entity.getAreaName();
        int areaNameOffset = areaName != null ? areaNamePropertyId : 0;

        // Flag 1 opens the put, with key 0 here because the id goes in the last call. Null strings
        // get property id 0 and are skipped.
        collect400000(cursor,
                0, 1, cityIdOffset, cityId,
                cityNameOffset, cityName,
                areaIdOffset, areaId,
                areaNameOffset, areaName);

        String zoneId = entity.getZoneId();
        int zoneIdOffset = zoneId != null ? zoneIdPropertyId : 0;
        String zoneName = entity.getZoneName();
        int zoneNameOffset = zoneName != null ? zoneNamePropertyId : 0;
        Double latitude = entity.getLatitude();
        int latitudeOffset = latitude != null ? latitudePropertyId : 0;

        // Flag 0 marks a middle call that adds to the open put. The latitude is unboxed only when
        // its id is non-zero, so a null Double yields 0 with a skipped slot instead of a
        // NullPointerException.
        collect313311(cursor,
                0, 0,
                zoneIdOffset, zoneId,
                zoneNameOffset, zoneName,
                0, null,
                0, null,
                insertionDatePropertyId, entity.getInsertionDate(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                latitudeOffset, latitudeOffset != 0 ? latitude : 0);

        Double longitude = entity.getLongitude();
        int longitudeOffset = longitude != null ? longitudePropertyId : 0;

        // Flag 2 completes the put with the entity's id and returns the stored id, newly assigned
        // when the entity's id is 0. Longitude is guarded the same way as latitude.
        long id = collect313311(cursor,
                entity.getId(), 2,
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
                longitudeOffset, longitudeOffset != 0 ? longitude : 0);

        // The returned id is kept so the next put updates this record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link RecentLocationCursor} instances. */
    static final class RecentLocationCursorFactory implements CursorFactory<RecentLocation> {
        @Override
        public Cursor<RecentLocation> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecentLocationCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
