/*
 * Holds a tracking record made of a uuid, an index, a recommended flag and an adapter position. It
 * writes these to a Parcel field by field, and the Creator reads them back in that fixed order.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class Tracking(
  val uuid: String?,
  val index: Int,
  val recommended: Boolean,
  @Transient val adapterIndex: Int = -1
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(uuid)
    out.writeInt(index)
    // The Boolean is stored as an int, 1 for true; the reader treats any nonzero value as true.
    out.writeInt(if (recommended) 1 else 0)
    // @Transient does not keep adapterIndex out of the Parcel: it is written here and read back
    // like the other fields.
    out.writeInt(adapterIndex)
  }

  class Creator : Parcelable.Creator<Tracking> {
    override fun createFromParcel(parcel: Parcel): Tracking {
      // Reads in write order: string, index, flag, then adapterIndex.
      return Tracking(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt())
    }

    override fun newArray(size: Int): Array<Tracking?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Tracking> = Creator()

    /**
     * Constants
     */
    const val HEADER = "X-Tracking"
  }
}
