/*
 * Holds a named price with an optional earlier price and writes it to a Parcel; the creator reads
 * fields back in exactly the order writeToParcel writes them, so both must change together.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class ItemSizeData(val name: String = "", val price: Double = 0.0, val oldPrice: Double? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(price)
        // A leading 0/1 marks whether oldPrice follows
        if (oldPrice == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(oldPrice)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemSizeData> = object : Parcelable.Creator<ItemSizeData> {
            // Arguments are evaluated left to right, so name, price and the flag are read in turn;
            // a flag of 1 then pulls the next double, such as 9.5, as oldPrice.
            override fun createFromParcel(parcel: Parcel): ItemSizeData = ItemSizeData(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
            override fun newArray(size: Int): Array<ItemSizeData?> = arrayOfNulls(size)
        }
    }
}
