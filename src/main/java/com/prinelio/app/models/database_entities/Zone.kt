/*
 * Defines a zone record that ObjectBox stores, with a uuid, name, coordinates, optional area uuid
 * and a ToOne link to an Area, and that Android can pass in a Parcel. save writes it through the
 * application's BoxStore and returns the stored id. Equality uses the uuid alone, so equals and
 * hashCode ignore id, name and coordinates.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.RecentLocation

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToOne

@Entity
data class Zone(
    @Id
    var id: Long = 0,
    @Index
    val uuid: String = "",
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val areaUUID: String? = null
) : BaseDbModel, Parcelable {

    // Initialized by ObjectBox when the entity is constructed
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Always assigned in init, which every constructor runs, so reading it never hits an
     * uninitialised lateinit.
     */
    lateinit var area: ToOne<Area>

    // ObjectBox relations are created here, as no build plugin initialises them.
    init {
        area = ToOne(this, Zone_.area)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; swapping two fields shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(uuid)
            writeString(name)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(areaUUID)
        }
    }

    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(Zone::class.java).put(this)
    }

    /**
     * Null zoneId or zoneName become empty strings, and id stays 0 with coordinates 0.0, so save
     * on such a zone inserts a new record.
     */
    constructor(recentLocation: RecentLocation) : this(
        uuid = recentLocation.zoneId ?: "",
        name = recentLocation.zoneName ?: "",
        areaUUID = recentLocation.areaId,
    )

    companion object CREATOR : Parcelable.Creator<Zone> {
        // uuid and name are written from non-null properties, so the !! reads hold for parcels
        // made by writeToParcel.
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


    // Zones are considered equal when they share the same uuid
    override fun equals(other: Any?): Boolean {
        return other is Zone && other.uuid == uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return name
    }

    override fun delete() {
        TODO("not implemented")
    }
}
