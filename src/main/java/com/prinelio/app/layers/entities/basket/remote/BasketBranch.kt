/*
 * Describes a basket's branch by uuid and short code, with optional ramadan settings, and parcels
 * it by hand.
 */
package com.prinelio.app.layers.entities.basket.remote

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class BasketBranch(
        val uuid: String,
        val shortCode: String,
        val ramadanSettings: BranchRamadanSettings?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(shortCode)
        // A 0 or 1 flag precedes the optional settings so the reader knows whether their fields
        // follow; null writes just the 0.
        if (ramadanSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ramadanSettings.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketBranch> = object : Parcelable.Creator<BasketBranch> {
            override fun createFromParcel(source: Parcel): BasketBranch = BasketBranch(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt().let { if (it == 0) null else parcelableCreator<BranchRamadanSettings>().createFromParcel(source) }
            )
            override fun newArray(size: Int): Array<BasketBranch?> = arrayOfNulls(size)
        }
    }
}
