/*
 * An ObjectBox area entity with a to-one city relation that can also be parceled. Only its plain
 * fields cross a Parcel, in the order fixed by writeToParcel and read back by CREATOR. Equality
 * and hashing depend on uuid alone.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.RecentLocation

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
data class Area(
        var id: Long = 0,
        val uuid: String = "",
        val name: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val cityUUID: String? = null,
        val orderingEnabled: Boolean = false,
        val companyOffersEnabled: Boolean = false,
        var isAllOfCity: Boolean = false

) : BaseDbModel, Parcelable {

    /**
     * Takes the uuid from areaId, the name from areaName and cityUUID from cityId. The coordinates
     * stay at 0.0 and every flag stays false.
     */
    constructor(recentLocation: RecentLocation) : this(0, recentLocation.areaId, recentLocation.areaName, cityUUID = recentLocation.cityId)

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Neither city nor __boxStore is written to the Parcel, so a copy made by createFromParcel
     * gets a new ToOne from this initializer rather than the original target.
     */
    @JvmField
    var city: ToOne<City> = ToOne(this, Area_.city)

    override fun save(): Long {
        // ObjectBox put returns the stored id; with id 0 it inserts a new row and assigns the id.
        return prinelioApplication.instance.getBoxStore().boxFor(Area::class.java).put(this)
    }

    /**
     * Two areas with the same uuid but different names or coordinates are equal, so sets and map
     * keys collapse them into one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Area && uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "$name - $uuid"
    }

    /**
     * This tests cityUUID against the constant and does not read the isAllOfCity field, so the two
     * can disagree.
     */
    fun isAllOfCityArea(): Boolean {
        return cityUUID == ALL_OF_CITY_ID
    }

    override fun delete() {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(cityUUID)
        parcel.writeInt(if (orderingEnabled) 1 else 0)
        parcel.writeInt(if (companyOffersEnabled) 1 else 0)
        parcel.writeInt(if (isAllOfCity) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // The reads must follow the write order above; readString()!! throws if uuid or name
            // came back null.
            return Area(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }

        const val ALL_OF_CITY_ID = "all-of-city"
    }
}
