/*
 * Pairs a basket uuid with a compact ref and data, parcelling the uuid and then each nested
 * object's fields in turn.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable

data class BasketCompact(
    val uuid: String,
    val ref: BasketCompactRef,
    val data: BasketCompactData
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        ref.writeToParcel(dest, flags)
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCompact> = object : Parcelable.Creator<BasketCompact> {
            // Reads in the order writeToParcel wrote, through each nested CREATOR; the !! throws
            // if the uuid came back null.
            override fun createFromParcel(source: Parcel): BasketCompact = BasketCompact(
                source.readString()!!,
                BasketCompactRef.CREATOR.createFromParcel(source),
                BasketCompactData.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<BasketCompact?> = arrayOfNulls(size)
        }
    }
}
