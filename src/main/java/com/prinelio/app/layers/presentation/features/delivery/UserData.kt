/*
 * Describes a delivery user's zone, area and city, guest status, wallet balance, order counts,
 * contact details and optional segment map, and implements Parcelable by hand. writeToParcel
 * writes the fields in a fixed order and UserDataCreator.createFromParcel reads them back in that
 * same order, so any change to the fields must be made in both methods.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

typealias UserData2 = UserData

typealias DeliveryUserData = UserData

data class UserData(
    val uuid: String,
    val zone: Zone,
    val area: Area,
    val city: City,
    val isGuest: Boolean,
    val walletBalance: Double,
    val referredBy: String?,
    val totalOrderCount: Int,
    val canceledOrderCount: Int,
    val rejectedOrderCount: Int,
    val numberOfSuccessOrders: Int,
    val email: String,
    val name: String,
    val segments: Map<String, String>?
) : Parcelable {
    /**
     * Returns 0, flagging no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeParcelable(zone, flags)
        out.writeParcelable(area, flags)
        out.writeParcelable(city, flags)
        // Stores the boolean as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isGuest) 1 else 0)
        out.writeDouble(walletBalance)
        out.writeString(referredBy)
        out.writeInt(totalOrderCount)
        out.writeInt(canceledOrderCount)
        out.writeInt(rejectedOrderCount)
        out.writeInt(numberOfSuccessOrders)
        out.writeString(email)
        out.writeString(name)
        // A leading 0/1 flag marks whether the segments map is present
        if (segments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The entry count goes first so the reader knows how many pairs follow; a two-entry
            // map writes 1, 2, then key, value, key, value.
            out.writeInt(segments.size)
            for ((key, value) in segments) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }
    
    class UserDataCreator : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            // These !! assertions throw NullPointerException if a non-null field was written as
            // null or the reads fall out of step with the writes.
            val uuid = parcel.readString()!!
            val zone = parcel.readParcelable<Zone>(UserData::class.java.classLoader)!!
            val area = parcel.readParcelable<Area>(UserData::class.java.classLoader)!!
            val city = parcel.readParcelable<City>(UserData::class.java.classLoader)!!
            val isGuest = parcel.readInt() != 0
            val walletBalance = parcel.readDouble()
            val referredBy = parcel.readString()
            val totalOrderCount = parcel.readInt()
            val canceledOrderCount = parcel.readInt()
            val rejectedOrderCount = parcel.readInt()
            val numberOfSuccessOrders = parcel.readInt()
            val email = parcel.readString()!!
            val name = parcel.readString()!!
            // Flag 0 gives null, so an empty map (flag 1, size 0) stays distinct from a missing
            // one.
            val segments: Map<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written, and it is presized
                // to the count.
                LinkedHashMap<String, String>(size).apply {
                    repeat(size) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            }
            
            return UserData(
                uuid, zone, area, city, isGuest, walletBalance, referredBy,
                totalOrderCount, canceledOrderCount, rejectedOrderCount,
                numberOfSuccessOrders, email, name, segments
            )
        }
        
        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = UserDataCreator()
    }
}
