/*
 * Defines an ObjectBox entity for a user's delivery address that links to Zone, Area and City
 * records by to-one relations. Those relations are resolved from the stored UUID strings through
 * DataStoreHelper, both in save before the box put and in createAddress on the returned copy. The
 * address also travels between Android components as a Parcelable, so writeToParcel and CREATOR
 * must read and write the same fields in the same order. Companion helpers remove duplicate UUIDs,
 * sort by UUID and keep only addresses that have coordinates.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.Location
import app.base.AppConfig
import app.model.DataStoreHelper
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class UserAddress(
    @Id
    var id: Long = 0,
    val uuid: String = "",
    val cityUUID: String = "",
    val areaUUID: String = "",
    val zoneUUID: String = "",
    val fullName: String = "",
    val phoneNumber: String = "",
    val address: String = "",
    val deliveryInstructions: String? = "",
    val buildingNumber: String = "",
    val floor: String? = "",
    val apartmentNumber: String? = "",
    var primary: Boolean = false,
    var verified: Boolean = false,
    val company: Boolean = false,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val companyName: String? = null,
    var applicable: Boolean = false,
    @Transient
    val location: Location? = null
) : Persistable, Parcelable {

    lateinit var zone: ToOne<Zone>

    lateinit var area: ToOne<Area>

    lateinit var city: ToOne<City>

    /**
     * Marked transient so it is not stored; JvmField exposes it as a plain Java field rather than
     * a property.
     */
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Runs for every constructed instance, including those built by copy(). Because the relations
     * are not constructor parameters, a copy starts with new relations that have no target.
     */
    init {
        zone = ToOne(this, UserAddressEntityInfo.zoneRelation)
        area = ToOne(this, UserAddressEntityInfo.areaRelation)
        city = ToOne(this, UserAddressEntityInfo.cityRelation)
    }

    // Local number prefixed with the international dialing code
    val phoneNumberWithCode: String
        get() = "+2" + phoneNumber

    /**
     * Looked up from the app-wide store on every access rather than cached.
     */
    private val box: Box<UserAddress>
        get() = AppConfig.getInstance().getBoxStore().boxFor(UserAddress::class.java)

    /**
     * Deletes the stored row that matches this entity's id.
     */
    fun remove() {
        box.remove(this)
    }

    /**
     * Sets the relation targets from the current UUID strings before the put, so the stored links
     * follow any UUID change. put returns the entity's id.
     */
    override fun save(): Long {
        val box: Box<UserAddress> = this.box
        area.setTarget(DataStoreHelper.findArea(areaUUID))
        city.setTarget(DataStoreHelper.findCity(cityUUID))
        zone.setTarget(DataStoreHelper.findZone(zoneUUID))
        return box.put(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves this instance unchanged and returns a copy with the new location UUIDs and
     * coordinates. The copy's relations are set here because copy() does not carry them over, and
     * nothing is persisted until save is called.
     */
    fun createAddress(
        zoneUUID: String,
        areaUUID: String,
        cityUUID: String,
        latitude: Double,
        longitude: Double
    ): UserAddress {
        val address = copy(cityUUID = cityUUID, areaUUID = areaUUID, zoneUUID = zoneUUID, latitude = latitude, longitude = longitude)
        address.area.setTarget(DataStoreHelper.findArea(areaUUID))
        address.city.setTarget(DataStoreHelper.findCity(cityUUID))
        address.zone.setTarget(DataStoreHelper.findZone(zoneUUID))
        return address
    }

    /**
     * Prints primary under the label "default" and leaves out applicable.
     */
    override fun toString(): String {
        return "UserAddress(id=$id, uuid='$uuid', cityUUID='$cityUUID', areaUUID='$areaUUID', zoneUUID='$zoneUUID', " +
            "fullName='$fullName', phoneNumber='$phoneNumber', address='$address', " +
            "deliveryInstructions=$deliveryInstructions, buildingNumber='$buildingNumber', floor=$floor, " +
            "apartmentNumber=$apartmentNumber, default=$primary, verified=$verified, company=$company, " +
            "latitude=$latitude, longitude=$longitude, companyName=$companyName, location=$location, " +
            "city=$city, area=$area, zone=$zone)"
    }

    /**
     * Booleans are written as 0/1 ints. Each nullable double and the location get a presence int
     * first: 0 alone for null, or 1 followed by the value. The relations themselves are not
     * written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uuid)
        out.writeString(cityUUID)
        out.writeString(areaUUID)
        out.writeString(zoneUUID)
        out.writeString(fullName)
        out.writeString(phoneNumber)
        out.writeString(address)
        out.writeString(deliveryInstructions)
        out.writeString(buildingNumber)
        out.writeString(floor)
        out.writeString(apartmentNumber)
        out.writeInt(if (primary) 1 else 0)
        out.writeInt(if (verified) 1 else 0)
        out.writeInt(if (company) 1 else 0)
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        out.writeString(companyName)
        out.writeInt(if (applicable) 1 else 0)
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
    }

    /**
     * Orders addresses by the natural String ordering of their uuid.
     */
    private class UuidComparator : Comparator<UserAddress> {
        override fun compare(o1: UserAddress, o2: UserAddress): Int {
            return compareValues(o1.uuid, o2.uuid)
        }
    }

    companion object {

        /**
         * The order of steps matters. For input uuids b (no coordinates), a, b (with coordinates),
         * distinctBy keeps the first b, sorting gives a, b, and then that b is dropped, so only a
         * remains.
         */
        fun filterWithLocation(addresses: List<UserAddress>): List<UserAddress> {
            return distinctSortedByUuid(addresses).filter { it.latitude != null && it.longitude != null }
        }

        // Keeps at most maxCount elements; no limit when maxCount is null
        fun <T> List<T>.limit(maxCount: Int?): List<T> {
            // For a list of 5, limit(3) gives the first 3 and limit(null) returns the same list. A
            // negative count makes take throw IllegalArgumentException.
            return maxCount?.let { take(it) } ?: this
        }

        /**
         * Keeps the first address for each uuid in the original list order.
         */
        fun distinctByUuid(addresses: List<UserAddress>): List<UserAddress> {
            return addresses.distinctBy { it.uuid }
        }

        fun distinctSortedByUuid(addresses: List<UserAddress>): List<UserAddress> {
            return addresses.distinctBy { it.uuid }.sortedWith(UuidComparator())
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            // Reads in the exact order writeToParcel writes. Any non-null String field read back
            // as null throws through the !! assertion, and each presence int decides whether a
            // double or a Location follows.
            override fun createFromParcel(parcel: Parcel): UserAddress {
                return UserAddress(
                    id = parcel.readLong(),
                    uuid = parcel.readString()!!,
                    cityUUID = parcel.readString()!!,
                    areaUUID = parcel.readString()!!,
                    zoneUUID = parcel.readString()!!,
                    fullName = parcel.readString()!!,
                    phoneNumber = parcel.readString()!!,
                    address = parcel.readString()!!,
                    deliveryInstructions = parcel.readString(),
                    buildingNumber = parcel.readString()!!,
                    floor = parcel.readString(),
                    apartmentNumber = parcel.readString(),
                    primary = parcel.readInt() != 0,
                    verified = parcel.readInt() != 0,
                    company = parcel.readInt() != 0,
                    latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    companyName = parcel.readString(),
                    applicable = parcel.readInt() != 0,
                    location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            // Gives an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<UserAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
