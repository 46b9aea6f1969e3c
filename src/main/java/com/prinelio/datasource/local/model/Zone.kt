/*
 * An ObjectBox entity for a zone (uuid, name, coordinates and an optional area uuid) that is also
 * Parcelable. It can be built from a RecentLocation, saved into its own box, and links to an Area
 * through a ToOne. Equality and hash use only the uuid, so copies with different ids or names
 * still count as equal.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import app.base.AppConfig
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
class Zone(
        var id: Long = 0L,
        val uuid: String = "",
        val name: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val areaUUID: String? = null) : Persistable, Parcelable {
    /**
     * A null zone id or name becomes an empty string, while the coordinates stay 0.0 and the id
     * stays 0.
     */
    constructor(recentLocation: RecentLocation) : this(
            uuid = recentLocation.zoneId ?: "",
            name = recentLocation.zoneName ?: "",
            areaUUID = recentLocation.areaId)

    lateinit var area: ToOne<Area>

    init {
        // This is created in init, so every construction path gets the relation, including the
        // secondary constructor and the parcel creator.
        area = ToOne(this, ZoneEntityInfo.area)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * The ObjectBox put returns the id under which this zone is stored.
     */
    override fun save(): Long = AppConfig.getInstance().getBoxStore().boxFor(Zone::class.java).put(this)

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (other !is Zone)
            return false
        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }


    override fun toString(): String {
        return name
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uuid)
        out.writeString(name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(areaUUID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = ZoneCreator()
    }

    class ZoneCreator : Parcelable.Creator<Zone> {
        override fun createFromParcel(parcel: Parcel): Zone {
            return Zone(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }
}
