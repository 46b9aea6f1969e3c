/*
 * Room entity, stored with ObjectBox, for a recently chosen city, area and optional zone, and also
 * parcelable so it can be passed between Android components. Each call to save() stamps the
 * current time on the row and deletes any stored row that has the same city, area and zone. It
 * then inserts this row and prunes the table so that only the two newest rows remain. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.prinelio.app.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.City
import com.prinelio.app.models.database_entities.Zone
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder

@Entity
data class RecentLocation(
    @Id var id: Long,
    val cityId: String,
    val cityName: String,
    val areaId: String,
    val areaName: String,
    val zoneId: String?,
    val zoneName: String?,
    var insertionDate: Long
) : BaseDbModel, Parcelable {
    /**
     * No-argument constructor with id 0; ObjectBox treats an id of 0 as a new object and assigns a
     * fresh id on put.
     */
    constructor() : this(0, "", "", "", "", "", "", 0)

    /**
     * Builds a recent entry from the user's current selection, stamped with the current time.
     */
    constructor(area: Area, city: City, zone: Zone) : this(
        id = 0,
        cityId = city.uuid,
        cityName = city.name,
        areaId = area.uuid,
        areaName = area.name,
        zoneId = zone.uuid,
        zoneName = zone.name,
        insertionDate = System.currentTimeMillis()
    )

    override fun delete() {
        TODO("not implemented")
    }

    override fun save(): Long {
        // Refreshing the timestamp makes this row sort as the newest, even when it is a repeat of
        // an older choice.
        insertionDate = System.currentTimeMillis()
        val box =
            prinelioApplication.instance.getBoxStore().boxFor(RecentLocation::class.java)
        // Removes earlier copies of the same city, area and zone, compared case-insensitively; a
        // null zoneId is matched as an empty string.
        box.query().equal(RecentLocation_.areaId, areaId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .and().equal(
                RecentLocation_.cityId, cityId, QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            .and().equal(RecentLocation_.zoneId, zoneId ?: "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().remove()
        // put() returns the stored id, which is newly assigned when id was 0.
        val result = box.put(this)
        // Fetches at most two rows, newest first.
        val list = box.query().orderDesc(RecentLocation_.insertionDate).build().find(0, 2)

        // If only one row exists, ids[1] keeps its default of 0.
        val ids = LongArray(2)
        for (i in list.indices) {
            ids[i] = list[i].id
        }
        // Deletes every row not among the newest two, so the table holds at most two entries.
        box.query().notIn(RecentLocation_.id, ids)
            .build().remove()

        return result
    }

    /**
     * Called by [Parcelable] createFromParcel(Parcel).
     */
    @SuppressLint("ParcelClassLoader")
    constructor(source: Parcel) : this(
        id = source.readLong(),
        cityId = source.readString()!!,
        cityName = source.readString()!!,
        areaId = source.readString()!!,
        areaName = source.readString()!!,
        zoneId = source.readString(),
        zoneName = source.readString(),
        insertionDate = source.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out Current parcel
     * @param flags Type of flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes must match the read order in the Parcel constructor.
        out.writeLong(id)
        out.writeString(cityId)
        out.writeString(cityName)
        out.writeString(areaId)
        out.writeString(areaName)
        out.writeString(zoneId)
        out.writeString(zoneName)
        out.writeLong(insertionDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentLocation> = object : Parcelable.Creator<RecentLocation> {
            override fun createFromParcel(source: Parcel): RecentLocation {
                return RecentLocation(source)
            }

            override fun newArray(size: Int): Array<RecentLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

}
