/*
 * Keeps a short history of chosen city, area and zone locations in ObjectBox, with optional
 * coordinates. Saving stamps the current time, removes earlier entries for the same area, city and
 * zone, stores this one, and prunes the box to the two newest by insertionDate. The parcel format
 * puts a presence flag before each coordinate so nullable doubles round-trip.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder
import app.base.AppConfig

@Entity
data class RecentLocation(
    @Id var id: Long = 0,
    val cityId: String = "",
    val cityName: String = "",
    val areaId: String = "",
    val areaName: String = "",
    val zoneId: String? = "",
    val zoneName: String? = "",
    var insertionDate: Long = 0,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Persistable, Parcelable {

    /**
     * Builds an entry from the chosen area, city and zone with id 0, so save inserts a new row;
     * save resets insertionDate again.
     */
    constructor(area: Area, city: City, zone: Zone, latitude: Double?, longitude: Double?) : this(
        id = 0,
        cityId = city.uuid,
        cityName = city.name,
        areaId = area.uuid,
        areaName = area.name,
        zoneId = zone.uuid,
        zoneName = zone.name,
        insertionDate = System.currentTimeMillis(),
        latitude = latitude,
        longitude = longitude
    )

    override fun save(): Long {
        // Stamped before pruning so this entry sorts as the newest by insertionDate.
        insertionDate = System.currentTimeMillis()
        // The removal below matches all three ids case-insensitively and compares a null zoneId as
        // an empty string.
        val box: Box<RecentLocation> = AppConfig.getInstance().getBoxStore().boxFor(RecentLocation::class.java)
        // Drop any earlier entry for the same area, city and zone
        box.query()
            .equal(
                RecentLocationEntityInfo.areaId,
                areaId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                RecentLocationEntityInfo.cityId,
                cityId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and()
            .equal(
                RecentLocationEntityInfo.zoneId,
                zoneId ?: "",
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().remove()
        // Put after the duplicate removal so that query cannot delete this entry; with id 0,
        // ObjectBox assigns and returns a new id.
        val result = box.put(this)
        // Keep only the two most recent locations
        val limitedResults = box.query()
            .orderDesc(RecentLocationEntityInfo.insertionDate)
            .build()
            .find(0, 2)
            .map { it.id }
            .toLongArray()
        // Deletes every row whose id is outside the kept set. For example, with A older than B and
        // a newer C just saved, find(0, 2) returns C and B, so A is removed.
        box.query().notIn(RecentLocationEntityInfo.id, limitedResults).build().remove()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(cityId)
        writeString(cityName)
        writeString(areaId)
        writeString(areaName)
        writeString(zoneId)
        writeString(zoneName)
        writeLong(insertionDate)
        // Parcel has no nullable double, so a 0 flag means absent and a 1 flag means a double
        // follows; the creator reads the flag before deciding whether to read the value.
        if (latitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(latitude)
        }
        if (longitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(longitude)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentLocation> = RecentLocationCreator()
    }

    class RecentLocationCreator : Parcelable.Creator<RecentLocation> {
        override fun createFromParcel(source: Parcel): RecentLocation = RecentLocation(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readLong(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble()
        )
        override fun newArray(size: Int): Array<RecentLocation?> = arrayOfNulls(size)
    }
}
