/*
 * Stores a user's delivery address as an ObjectBox entity and also passes it between Android
 * components as a Parcelable. Before writing, it looks up the stored area, city and zone whose
 * uuid matches the address's uuid strings, ignoring case, and points the ToOne relations at them.
 * Editing location data works on a copy, so nothing reaches the box until save is called on the
 * result. The parcel format is a fixed field order that writeToParcel and CREATOR must keep in
 * step. The companion object adds helpers that trim address lists and drop duplicates by uuid.
 */
package com.prinelio.app.models.database_entities

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.prinelioApplication
import io.objectbox.BoxStore
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.Location
import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
data class UserAddress(
    var id: Long= 0,
    val uuid: String ="",
    val cityUUID: String="",
    val areaUUID: String="",
    val zoneUUID: String="",
    val fullName: String="",
    val phoneNumber: String="",
    val address: String="",
    val deliveryInstructions: String ?="",
    val buildingNumber: String="",
    val floor: String ?="",
    val apartmentNumber: String ?="",
    var primary: Boolean = false,
    var verified: Boolean=false,
    val company: Boolean=false,
    val latitude: Double ? =null,
    val longitude: Double ? =null,
    val companyName: String? =null,
    var applicable: Boolean=false,
    @Transient val location: Location ?= null,
):BaseDbModel,Parcelable{

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Although declared lateinit, these are assigned in init for every instance, including those
     * made by copy(), so they are always set before use.
     */
    lateinit var zone: ToOne<Zone>
    lateinit var area: ToOne<Area>
    lateinit var city: ToOne<City>

    // ObjectBox relations are created here, as no build plugin initialises them.
    init {
        zone = ToOne(this, UserAddress_.zone)
        area = ToOne(this, UserAddress_.area)
        city = ToOne(this, UserAddress_.city)
    }
    /**
     * Fetched from the application's BoxStore on each access, never cached on the entity.
     */
    private val addressBox: Box<UserAddress>
        get() = prinelioApplication.instance.getBoxStore().boxFor(UserAddress::class.java)

    override fun delete() {
        addressBox.remove(this)
    }

    // The stored area, city or zone with this uuid, as the location lists keep them.
    private inline fun <reified T> findByUuid(uuid: Property<T>, value: String): T? =
        prinelioApplication.instance.getBoxStore().boxFor(T::class.java).query()
            .equal(uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst()

    /**
     * Returns a new instance with the same id and the new location fields, leaving this one
     * unchanged. Its relations are freshly built by init, so the targets are set on the copy. A
     * uuid with no stored match sets that relation's target to null. Call save on the result to
     * persist it; because the id is kept, that overwrites the same row.
     */
    fun editLocationData( zoneUUID: String, areaUUID: String, cityUUID: String, latitude: Double, longitude: Double): UserAddress {
        val userAddress = this.copy(
            cityUUID = cityUUID,
            areaUUID = areaUUID,
            zoneUUID = zoneUUID,
            latitude = latitude,
            longitude = longitude,
        )

        userAddress.area.setTarget(findByUuid(Area_.uuid, areaUUID))
        userAddress.city.setTarget(findByUuid(City_.uuid, cityUUID))
        userAddress.zone.setTarget(findByUuid(Zone_.uuid, zoneUUID))

        return  userAddress
    }


    /**
     * Only prefixes the stored digits, with no check of their format, so "1001234567" becomes
     * "+21001234567".
     */
    fun getPhoneNumberWithEgyptCountryCode() = "+2$phoneNumber"

    /**
     * Relations are resolved again from the current uuid fields before put, so the stored links
     * always follow those strings. put returns the row id, and ObjectBox assigns a new one when id
     * is 0.
     */
    override fun save(): Long {
        area.setTarget(findByUuid(Area_.uuid, this@UserAddress.areaUUID))
        city.setTarget(findByUuid(City_.uuid, this@UserAddress.cityUUID))
        zone.setTarget(findByUuid(Zone_.uuid, this@UserAddress.zoneUUID))
        return addressBox.put(this@UserAddress)
    }

    /**
     * Prints primary under the label "default".
     */
    override fun toString(): String {
        return "UserAddress(id=$id, uuid='$uuid', cityUUID='$cityUUID', areaUUID='$areaUUID', zoneUUID='$zoneUUID', " +
            "fullName='$fullName', phoneNumber='$phoneNumber', address='$address', " +
            "deliveryInstructions=$deliveryInstructions, buildingNumber='$buildingNumber', floor=$floor, " +
            "apartmentNumber=$apartmentNumber, default=$primary, verified=$verified, company=$company, " +
            "latitude=$latitude, longitude=$longitude, companyName=$companyName, location=$location, " +
            "city=$city, area=$area, zone=$zone)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            // Reads must follow writeToParcel's order exactly. Non-null strings use !!, so a
            // missing one throws. Each nullable double and the location are read only when their
            // preceding int flag is non-zero.
            override fun createFromParcel(parcel: Parcel): UserAddress {
                return UserAddress(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) Location.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<UserAddress?> {
                return arrayOfNulls(size)
            }
        }

       /**
        * Keeps the first maxCount entries in list order; a negative count makes take throw.
        */
       fun List<UserAddress>.maxCountToShow(maxCount: Int): List<UserAddress> {
           return this.take(maxCount)
       }

       /**
        * Set.add returns false for a uuid already seen, so only the first address with each uuid
        * survives, in its original order; uuids a, b, a give a, b.
        */
       fun removeDuplicates(addresses: List<UserAddress>): List<UserAddress> {
           val uuidSet = mutableSetOf<String>()
           return addresses.filter { address ->
               uuidSet.add(address.uuid)
           }
       }
        /**
         * Deduplicates the same way as removeDuplicates, then orders by plain string comparison of
         * uuid, so "B" sorts before "a".
         */
        fun removeDuplicatesAndSortByUUID(addresses: List<UserAddress>): List<UserAddress> {
            val uuidSet = mutableSetOf<String>()
            return addresses.filter { address ->
                uuidSet.add(address.uuid)
            }.sortedBy { it.uuid }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0. Each nullable double or location is preceded by a flag (0
     * means null, and nothing more is written), matching how CREATOR reads it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(cityUUID)
        dest.writeString(areaUUID)
        dest.writeString(zoneUUID)
        dest.writeString(fullName)
        dest.writeString(phoneNumber)
        dest.writeString(address)
        dest.writeString(deliveryInstructions)
        dest.writeString(buildingNumber)
        dest.writeString(floor)
        dest.writeString(apartmentNumber)
        dest.writeInt(if (primary) 1 else 0)
        dest.writeInt(if (verified) 1 else 0)
        dest.writeInt(if (company) 1 else 0)
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(companyName)
        dest.writeInt(if (applicable) 1 else 0)
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Location writes its own fields into the same parcel, directly after the flag.
            location.writeToParcel(dest, flags)
        }
    }

}
