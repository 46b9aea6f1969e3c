/*
 * Holds five boolean flags plus a list of feature names and passes them through Android Parcels.
 * writeToParcel stores each flag as an int, 1 or 0, in declaration order and then the string list.
 * createFromParcel must read them back in exactly that order, or values shift between fields.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

class Features(
    var orderingEnabled: Boolean = false,
    var onlinePayment: Boolean = false,
    var quickDelivery: Boolean = false,
    var openNow: Boolean = false,
    var promosEnabled: Boolean = false,
    val features: List<String> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Copies the list into a new array, so ["a", "b"] gives arrayOf("a", "b").
     */
    fun featuresStringArray(): Array<String> {
        return features.toTypedArray()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.orderingEnabled) 1 else 0)
        out.writeInt(if (this.onlinePayment) 1 else 0)
        out.writeInt(if (this.quickDelivery) 1 else 0)
        out.writeInt(if (this.openNow) 1 else 0)
        out.writeInt(if (this.promosEnabled) 1 else 0)
        out.writeStringList(this.features)
    }

    companion object CREATOR : Parcelable.Creator<Features> {
        override fun createFromParcel(parcel: Parcel): Features {
            // Positional arguments match the write order, and any nonzero int reads as true.
            return Features(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )

        }

        override fun newArray(size: Int): Array<Features?> {
            return arrayOfNulls(size)
        }
    }
}
