/*
 * A wallet record that is stored as an ObjectBox entity, read from JSON through Moshi field names,
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: balance, then the active flag
 * as an int, then uuid, then id.
 */
package com.prinelio.app.models.bean

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity

import com.squareup.moshi.Json

@Entity
data class WalletBean(
    @Json(name = "balance")
    val balance: Double = 0.0,
    @Json(name = "active")
    val active: Boolean = false,
    @Json(name = "uuid")
    val uuid: String? = null,
    var id: Long = 0
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletBean) return false

        // Double.compareTo is used here, so two NaN balances count as equal and 0.0 differs from
        // -0.0, which keeps equals in step with balance.hashCode() below.
        if (balance.compareTo(other.balance) != 0) return false
        if (active != other.active) return false
        if (uuid != other.uuid) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = balance.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        // The boolean is stored as 1 or 0, and createFromParcel reads any nonzero int back as
        // true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(uuid)
        parcel.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<WalletBean> {
        override fun createFromParcel(parcel: Parcel): WalletBean {
            return WalletBean(
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<WalletBean?> {
            return arrayOfNulls(size)
        }
    }


}
