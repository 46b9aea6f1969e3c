/*
 * Stores one restaurant as an ObjectBox row that can also be passed between Android components as
 * a Parcelable. A row is built field by field or from a remote Restaurant, is written to the local
 * box by save, and is flattened by writeToParcel. CREATOR rebuilds it and must read the fields in
 * the same order they are written.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import app.base.AppConfig
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RestaurantDBEntity(
    @Id
    var id: Long = 0L,
    val restUUID: String = "",
    val restName: String = "",
    val restLogo: String? = "",
    val branchUUID: String? = "",
    val deliveryAreasUUIDs: String? = "",
    val minimumOrderValue: Int = 0,
    val onlinePayment: Boolean = false,
    val codPayment: Boolean = true,
    val restShortCode: String? = "",
    val branchOrderNowEnabled: Boolean = true,
    val branchOrderIftarEnabled: Boolean = false,
    val branchIftarTime: String = ""
) : Persistable, Parcelable {

    /**
     * Copies the remote restaurant's fields and keeps id at 0, so ObjectBox assigns a new id on
     * put. branchOrderNowEnabled, branchOrderIftarEnabled and branchIftarTime are not taken from
     * the remote object and keep their defaults of true, false and the empty string. The delivery
     * area UUIDs are stored as the toString form of the remote value.
     */
    constructor(restaurant: Restaurant) : this(
        restUUID = restaurant.uuid,
        restName = restaurant.data.name,
        restLogo = restaurant.data.logo,
        branchUUID = restaurant.data.currentBranch.uuid,
        deliveryAreasUUIDs = restaurant.data.deliveryAreasUUIDs.toString(),
        minimumOrderValue = restaurant.data.minimumOrderValue,
        onlinePayment = restaurant.data.onlinePayment,
        codPayment = restaurant.data.codPayment,
        restShortCode = restaurant.data.shortCode
    )

    /**
     * Puts this row into its ObjectBox box and returns the id it is stored under; when id is 0 a
     * new id is assigned.
     */
    override fun save(): Long {
        return AppConfig.getInstance().boxStore.boxFor(RestaurantDBEntity::class.java).put(this)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDBEntity> {
        override fun createFromParcel(parcel: Parcel): RestaurantDBEntity {
            // Reads the values in exactly the order writeToParcel writes them, so a 1 written for
            // a boolean comes back as true and a 0 as false. The three !! reads rely on restUUID,
            // restName and branchIftarTime having been written non-null.
            return RestaurantDBEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RestaurantDBEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(restUUID)
            writeString(restName)
            writeString(restLogo)
            writeString(branchUUID)
            writeString(deliveryAreasUUIDs)
            writeInt(minimumOrderValue)
            writeInt(if (onlinePayment) 1 else 0)
            writeInt(if (codPayment) 1 else 0)
            writeString(restShortCode)
            writeInt(if (branchOrderNowEnabled) 1 else 0)
            writeInt(if (branchOrderIftarEnabled) 1 else 0)
            writeString(branchIftarTime)
        }
    }
}
