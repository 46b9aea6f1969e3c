/*
 * Defines a persisted, parcelable Area entity that links to a City through an ObjectBox ToOne
 * relation. Instances are built directly, from a RecentLocation, or from a Parcel through CREATOR,
 * whose reads must follow the write order of writeToParcel field for field. save stores the entity
 * through the app-wide BoxStore. Equality and hashing depend only on uuid, so areas sharing a uuid
 * count as equal even with different ids or names.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import app.base.AppConfig

@Entity
data class Area(
        @Id var id: Long = 0,
        val uuid: String = "",
        val name: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val cityUUID: String? = null,
        val orderingEnabled: Boolean = false,
        var isAllOfCity: Boolean = false
) : Parcelable, Persistable {

    /**
     * Created in init so every instance, including those from the secondary constructor or
     * CREATOR, has a relation object before use.
     */
    lateinit var city: ToOne<City>

    /**
     * Declared in the body, so the constructor and copy do not carry it; CREATOR restores it after
     * construction.
     */
    var companyOffersEnabled: Boolean = false

    init {
        city = ToOne(this, AreaEntityInfo.city)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    fun isOrderingEnabled(): Boolean = orderingEnabled

    /**
     * Fills only the identity fields; id stays 0, the coordinates stay 0.0 and both flags stay
     * false.
     */
    constructor(recentLocation: RecentLocation) : this(
            uuid = recentLocation.areaId,
            name = recentLocation.areaName,
            cityUUID = recentLocation.cityId)

    companion object {

        const val ALL_OF_CITY_ID = "all-of-city"

        @JvmField
        val CREATOR: Parcelable.Creator<Area> = object : Parcelable.Creator<Area> {
            override fun createFromParcel(parcel: Parcel): Area {
                return Area(
                        id = parcel.readLong(),
                        uuid = parcel.readString()!!,
                        name = parcel.readString()!!,
                        latitude = parcel.readDouble(),
                        longitude = parcel.readDouble(),
                        cityUUID = parcel.readString(),
                        orderingEnabled = parcel.readInt() != 0,
                        isAllOfCity = parcel.readInt() != 0
                ).apply { companyOffersEnabled = parcel.readInt() != 0 }
            }

            override fun newArray(size: Int): Array<Area?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun save(): Long {
        // ObjectBox treats id 0 as a new object, assigns an id on put and returns it.
        return AppConfig.getInstance().getBoxStore().boxFor(Area::class.java).put(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uuid)
        out.writeString(name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(cityUUID)
        out.writeInt(if (orderingEnabled) 1 else 0)
        out.writeInt(if (isAllOfCity) 1 else 0)
        // Written last, matching the apply block in CREATOR that reads it after the constructor
        // call.
        out.writeInt(if (companyOffersEnabled) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is Area) false else uuid == other.uuid
    }

    override fun hashCode(): Int = uuid.hashCode()

    fun isAllOfCityUUID(): Boolean = cityUUID == ALL_OF_CITY_ID

    override fun toString(): String {
        return "$name - $uuid"
    }
}
