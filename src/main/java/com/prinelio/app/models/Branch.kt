/*
 * Represents a branch as a list item of type 1 that can be parcelled: the uuid is written first,
 * then BranchData writes its own fields after it.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class Branch(
    val uuid: String = "",
    val data: BranchData = BranchData()
) : Parcelable, ListItem() {

    override fun getType() = 1

    companion object CREATOR : Parcelable.Creator<Branch> {
        override fun createFromParcel(parcel: Parcel): Branch {
            // Reads in the same order as writeToParcel; the uuid was written from a non-null
            // String, so the !! holds.
            return Branch(parcel.readString()!!, BranchData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Branch?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        data.writeToParcel(out, flags)
    }
}
