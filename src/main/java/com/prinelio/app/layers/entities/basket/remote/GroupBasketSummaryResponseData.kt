/*
 * Flattens a group basket summary into an Android Parcel and rebuilds it field by field.
 * writeToParcel and the CREATOR's createFromParcel must visit fields in the same order: link,
 * receipt, minimum order value, lock flag, error, users, promo error, promo. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.prinelio.app.models.Promo

data class GroupBasketSummaryResponseData(
    val link: String,
    val receipt: Receipt,
    val minimumOrderValue: Double,
    val isLocked: Boolean,
    val error: BasketError?,
    val users: List<GroupBasketUserResponse>,
    val promoError: PromoError?,
    val promo: Promo?
) : Parcelable {
    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBasketSummaryResponseData> =
            object : Parcelable.Creator<GroupBasketSummaryResponseData> {
                override fun createFromParcel(source: Parcel): GroupBasketSummaryResponseData {
                    // If a null string sits at this position, the non-null assertion throws
                    // NullPointerException and no object is built.
                    val link = source.readString()!!
                    val receipt = parcelableCreator<Receipt>().createFromParcel(source)
                    val minimumOrderValue = source.readDouble()
                    val isLocked = source.readInt() != 0
                    // The error is stored as its constant name, and valueOf throws
                    // IllegalArgumentException if the name matches no BasketError constant.
                    val error = if (source.readInt() == 0) null else BasketError.valueOf(source.readString()!!)
                    // Users are prefixed by their count, so the loop reads exactly as many entries
                    // as writeToParcel wrote: a count of 3 is followed by three user records.
                    val usersCount = source.readInt()
                    val users = ArrayList<GroupBasketUserResponse>(usersCount)
                    for (i in 0 until usersCount) {
                        users.add(GroupBasketUserResponse.CREATOR.createFromParcel(source))
                    }
                    val promoError = if (source.readInt() == 0) null else PromoError.CREATOR.createFromParcel(source)
                    val promo = if (source.readInt() != 0) Promo.CREATOR.createFromParcel(source) else null
                    return GroupBasketSummaryResponseData(
                        link, receipt, minimumOrderValue, isLocked, error, users, promoError, promo
                    )
                }

                override fun newArray(size: Int): Array<GroupBasketSummaryResponseData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        receipt.writeToParcel(dest, flags)
        dest.writeDouble(minimumOrderValue)
        dest.writeInt((if (isLocked) 1 else 0))
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(error.name)
        }
        dest.writeInt(users.size)
        users.forEach { it.writeToParcel(dest, flags) }

        if (promoError == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promoError.writeToParcel(dest, flags)
        }

        if (promo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promo.writeToParcel(dest, flags)
        }
    }
}
