/*
 * Models a branch as a uuid plus a BranchData, shown as list item type 1 and passed through a
 * Parcel. writeToParcel writes the uuid first and then lets BranchData append its own fields, and
 * CREATOR reads them back in that same order.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.datasource.remote.model.others.ListItem

data class Branch(val uuid: String = "",
                  val data: BranchData = BranchData()) : ListItem(), Parcelable {
    override fun getType(): Int = 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(uuid)
            data.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Branch> {
        /**
         * readString()!! throws if a null string sits where the uuid was expected.
         */
        override fun createFromParcel(parcel: Parcel) = Branch(parcel.readString()!!, BranchData.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Branch?> {
            return arrayOfNulls(size)
        }
    }
}
