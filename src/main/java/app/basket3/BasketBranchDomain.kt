/*
 * Carries a branch's uuid, short code and optional Ramadan settings across Android Parcels.
 * writeToParcel writes the two strings, then an int flag of 1 followed by the settings' own
 * payload, or 0 alone when there are none. The creator reads that same sequence back, so a field
 * added or reordered must change both sides together.
 */
package app.basket3

import android.os.Parcel
import android.os.Parcelable

data class BasketBranchDomain(
    private val uuid: String,
    val shortCode: String,
    private val ramadanSettings: BranchRamadanSettings2?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uuid)
        writeString(shortCode)
        ramadanSettings?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
    }

    class BasketBranchDomainCreator : Parcelable.Creator<BasketBranchDomain> {
        /**
         * readString()!! throws a NullPointerException if either string slot holds null, so
         * neither can be null.
         */
        override fun createFromParcel(parcel: Parcel) = BasketBranchDomain(
            uuid = parcel.readString()!!,
            shortCode = parcel.readString()!!,
            ramadanSettings = if (parcel.readInt() == 0) null else BranchRamadanSettingsDomain.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketBranchDomain>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketBranchDomain> = BasketBranchDomainCreator()
    }
}
