/*
 * Holds one stored card's fields and lets Android pass it through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: five strings, then the primary flag as an
 * int.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class CreditCardDomain(
    val uuid: String = "",
    val token: String = "",
    val validUntil: String = "",
    val type: String = "",
    val representation: String = "",
    var primary: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uuid)
            writeString(token)
            writeString(validUntil)
            writeString(type)
            writeString(representation)
            // Primary is written as 1 or 0 and read back as true for any nonzero int.
            writeInt(if (primary) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CreditCardDomain> {
        override fun createFromParcel(source: Parcel): CreditCardDomain {
            return with(source) {
                // Reads in write order; each !! throws if a string comes back null.
                CreditCardDomain(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CreditCardDomain?> {
            return arrayOfNulls(size)
        }
    }
}
