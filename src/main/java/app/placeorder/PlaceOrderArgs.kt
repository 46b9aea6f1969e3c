/*
 * Carries one UserAddress as Parcelable screen arguments; writeToParcel writes the address with
 * the caller's flags, and the nested creator reads it back with this class's loader, so both sides
 * must keep the same single field.
 */
package app.placeorder

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.UserAddress

data class PlaceOrderArgs(val userAddress: UserAddress) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(userAddress, flags)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlaceOrderArgs> = PlaceOrderArgsCreator()
    }

    class PlaceOrderArgsCreator: Parcelable.Creator<PlaceOrderArgs> {
        /**
         * The non-null assertion makes reading a parcel without an address throw rather than build
         * args holding null.
         */
        override fun createFromParcel(parcel: Parcel): PlaceOrderArgs = PlaceOrderArgs(
                parcel.readParcelable<UserAddress>(PlaceOrderArgs::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<out PlaceOrderArgs?> = arrayOfNulls<PlaceOrderArgs?>(size)

    }
}
