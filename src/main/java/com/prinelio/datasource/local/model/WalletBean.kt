/*
 * Holds a wallet's balance, active flag and uuid. It is an ObjectBox entity whose first three
 * fields carry Moshi JSON names, and it can be sent through a Parcel. writeToParcel and
 * WalletCreator form a matched pair for that round trip.
 */
package com.prinelio.datasource.local.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import io.objectbox.annotation.Entity

@Entity
data class WalletBean(@Json(name = "balance") val balance: Double = 0.0,
                      @Json(name = "active") val active: Boolean = false,
                      @Json(name = "uuid") val uuid: String? = null,
                      var id: Long = 0L) : Parcelable {

  /**
   * Writes the fields as balance, active as 1 or 0, uuid, then id. createFromParcel reads them
   * back in that exact order, so a change to one side must be made to both.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeDouble(balance)
      writeInt(if (active) 1 else 0)
      writeString(uuid)
      writeLong(id)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WalletBean> = WalletCreator()
  }

  class WalletCreator : Parcelable.Creator<WalletBean> {
    override fun createFromParcel(parcel: Parcel): WalletBean {
      return WalletBean(
          parcel.readDouble(),
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readLong())
    }

    override fun newArray(size: Int): Array<WalletBean?> {
      return arrayOfNulls(size)
    }
  }
}
