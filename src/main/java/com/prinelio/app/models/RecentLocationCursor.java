/*
 * Persists RecentLocation objects through ObjectBox in two native collect calls on one cursor. The
 * first call carries four of the six nullable strings. The completing call carries zoneId,
 * zoneName and insertionDate together with the entity's current id, and returns the stored id,
 * which is set back on the entity. Property ids are cached from RecentLocation_ at class load, and
 * the nested factory lets the store create a cursor per transaction.
 */
package com.prinelio.app.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;


/**
 * ObjectBox cursor for RecentLocation entity.
 */
public final class RecentLocationCursor extends Cursor<RecentLocation> {
  private static final RecentLocation_.IdGetterImpl ID_GETTER = RecentLocation_.__ID_GETTER;

  /**
   * These are model property ids, e.g. cityName resolves to 9 and zoneId to 11. They are not
   * positions, so take them from RecentLocation_ rather than counting.
   */
  private static final int __ID_cityId = RecentLocation_.cityId.id;
  private static final int __ID_cityName = RecentLocation_.cityName.id;
  private static final int __ID_areaId = RecentLocation_.areaId.id;
  private static final int __ID_areaName = RecentLocation_.areaName.id;
  private static final int __ID_zoneId = RecentLocation_.zoneId.id;
  private static final int __ID_zoneName = RecentLocation_.zoneName.id;
  private static final int __ID_insertionDate = RecentLocation_.insertionDate.id;

  public RecentLocationCursor(Transaction transaction, long cursor, BoxStore boxStore) {
    super(transaction, cursor, RecentLocation_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(RecentLocation entity) {
    return ID_GETTER.getId(entity);
  }

  static final class CursorFactoryImpl implements io.objectbox.internal.CursorFactory<RecentLocation> {
    @Override
    public Cursor<RecentLocation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new RecentLocationCursor(tx, cursor, boxStore);
    }
  }

  @Override
  public final long put(RecentLocation entity) {
    String cityId = entity.getCityId();
    int __id_cityId = cityId != null ? __ID_cityId : 0;
    String cityName = entity.getCityName();
    int __id_cityName = cityName != null ? __ID_cityName : 0;
    String areaId = entity.getAreaId();
    int __id_areaId = areaId != null ? __ID_areaId : 0;
    String areaName = entity.getAreaName();
    int __id_areaName = areaName != null ? __ID_areaName : 0;

    // first part of a multi-call put
    collect400000(
        cursor,
        0,
        1,
        __id_cityId,
        cityId,
        __id_cityName,
        cityName,
        __id_areaId,
        areaId,
        __id_areaName,
        areaName
    );

    // The zone strings are handled after the first call because its four string slots are already
    // taken by city and area. They fill the first two string slots of the completing call, with
    // null again mapped to id 0 so nothing is written for it.
    String zoneId = entity.getZoneId();
    int __id_zoneId = zoneId != null ? __ID_zoneId : 0;
    String zoneName = entity.getZoneName();
    int __id_zoneName = zoneName != null ? __ID_zoneName : 0;

    // completing call
    long id = collect313311(
        cursor,
        entity.getId(),
        2,
        __id_zoneId,
        zoneId,
        __id_zoneName,
        zoneName,
        0,
        null,
        0,
        null,
        __ID_insertionDate,
        entity.getInsertionDate(),
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        0
    );

    entity.setId(id);
    return id;
  }
}
