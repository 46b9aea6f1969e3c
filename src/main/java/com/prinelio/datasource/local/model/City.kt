/*
 * Stores a city with its ObjectBox to-many list of areas and makes it Parcelable. Its identity is
 * its uuid alone. A city can also be built from a RecentLocation, which supplies only the id and
 * name.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import app.base.AppConfig

@Entity
data class City(
    @Id var id: Long = 0,
    val uuid: String = "",
    val name: String = "",
    val countryUUID: String? = null
) : Persistable, Parcelable {
    /**
     * Created in init against City2.areasRelation so it is ready before any caller reads it. The
     * areas are not written to the parcel.
     */
    lateinit var areas: ToMany<Area>

    init {
        areas = ToMany(this, City2.areasRelation)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * countryUUID stays null and id stays 0, so save inserts a new row.
     */
    constructor(recentLocation: RecentLocation) : this(
        uuid = recentLocation.cityId,
        name = recentLocation.cityName
    )

    override fun save() = AppConfig.getInstance().getBoxStore().boxFor(City::class.java).put(this)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two City objects with the same uuid are equal even if their id or name differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is City) return false

        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(uuid)
            writeString(name)
            writeString(countryUUID)
        }
    }

    /**
     * Returns only the name, so any string conversion of a city shows its name.
     */
    override fun toString(): String = name


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = CityCreator()
    }

    class CityCreator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel) = City(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
        )

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
