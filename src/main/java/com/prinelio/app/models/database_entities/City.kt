/*
 * Persists a city as an ObjectBox entity and passes it between Android components as a Parcelable.
 * Its areas are the Area objects whose city relation points back here. Equality and hashing use
 * only uuid.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.RecentLocation
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class City(
    @Id
    var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val countryUUID: String? = null
) : BaseDbModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<City> {
            // Reads fields in the order writeToParcel writes them: id, uuid, name, countryUUID. A
            // null uuid or name throws, while countryUUID may stay null.
            override fun createFromParcel(parcel: Parcel) = City(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<City?>(size)
        }
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    @Backlink(to = "city")
    lateinit var areas: ToMany<Area>

    // ObjectBox relations are created here, as no build plugin initialises them.
    init {
        areas = ToMany(this, City_.areas)
    }

    /**
     * Builds a city that is not yet stored from a recent location. Its id of 0 lets the store
     * assign a new id on save, and the country is left unknown.
     */
    constructor(recentLocation: RecentLocation) : this(
        0,
        recentLocation.cityId,
        recentLocation.cityName,
        null

    )

    override fun save(): Long {
        return prinelioApplication.instance.getBoxStore().boxFor(City::class.java).put(this)
    }

    override fun delete() {
        TODO("not implemented")
    }

    /**
     * Two cities with the same uuid are equal even when their id or name differ, so sets and maps
     * collapse them. hashCode matches this rule.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is City) {
            return false
        }

        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(countryUUID)
    }

    /**
     * Any list or adapter that shows a City prints its name.
     */
    override fun toString(): String {
        return name
    }
}
