/*
 * Holds a created and an updated Signature. It parcels them by handing each one to Signature's own
 * parceling, and it reads them back in the same order.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable

data class Trace(val created: Signature = Signature(), val updated: Signature = Signature()) :
  Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    created.writeToParcel(out, flags)
    updated.writeToParcel(out, flags)
  }

  class Creator : Parcelable.Creator<Trace> {
    /**
     * Reads created first and updated second, matching writeToParcel; swapping these reads would
     * swap the two signatures.
     */
    override fun createFromParcel(parcel: Parcel): Trace {
      return Trace(
        Signature.CREATOR.createFromParcel(parcel), Signature.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<Trace?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Trace> = Creator()
  }
}
