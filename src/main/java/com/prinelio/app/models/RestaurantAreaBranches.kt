/*
 * Groups an Area with its Branch list so the pair can be shown as a list item and passed through a
 * Parcel. The area is written first, then a branch count, then each branch, and createFromParcel
 * must read in that exact order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Area

data class RestaurantAreaBranches(
    val area: Area = Area(),
    val branches: List<Branch> = listOf()
) : ListItem(), Parcelable {

    /**
     * Always returns 0 for this ListItem subclass.
     */
    override fun getType(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        area.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many Branch entries to read back.
        parcel.writeInt(branches.size)
        branches.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RestaurantAreaBranches> {

        override fun createFromParcel(source: Parcel): RestaurantAreaBranches {
            val area = Area.CREATOR.createFromParcel(source)
            val branchesLen = source.readInt()
            val branches = mutableListOf<Branch>()
            repeat(branchesLen) {
                val branch = Branch.CREATOR.createFromParcel(source)
                branches.add(branch)
            }
            return RestaurantAreaBranches(area = area, branches = branches)
        }

        override fun newArray(size: Int): Array<RestaurantAreaBranches?> {
            return arrayOfNulls(size)
        }
    }
}
