/*
 * Models a recommended promotion: it adds area, audience, interval, message, category and
 * remaining-value details to the inherited Promo fields and implements Parcelable by hand.
 * writeToParcel flattens every field in a fixed order, and the nested Creator rebuilds the object
 * by reading in that same order. CREATOR exposes that creator to Android. Any change to the order
 * or encoding on one side must be mirrored on the other, or later fields are read misaligned.
 */
package com.prinelio.datasource.remote.model.promo

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.Interval
import com.prinelio.datasource.remote.model.others.Promo
import kotlinx.parcelize.parcelableCreator

data class RecommendedPromoResponse(
    val allAreas: Boolean?,
    val allRestaurants: String?,
    val allUsers: String?,
    val interval: Interval?,
    val message: String?,
    val promoCategory: String?,
    val remainingValue: Double?,
    override val promoUUID: String,
    override val code: String,
    override val promoMinOrderValue: Long,
    override val discountPercentage: Int?,
    override val maxMoneyValue: Long,
    override val discountValue: Double?,
    override val isStretch: Boolean?
) : Promo(
    promoUUID,
    code,
    null,
    promoMinOrderValue,
    discountPercentage,
    maxMoneyValue,
    null,
    discountValue,
    isStretch
) {

    /**
     * Each nullable non-String field gets an int presence flag (0 for null, 1 for present)
     * followed by its value, and Booleans are stored as ints. For example, allAreas = false writes
     * 1 then 0, while allAreas = null writes only 0. Strings go straight through writeString,
     * which records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allAreas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allAreas) 1 else 0)
        }
        parcel.writeString(allRestaurants)
        parcel.writeString(allUsers)
        if (interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Interval writes its fields inline here, and the reader rebuilds it through
            // Interval's own creator, so the two formats must stay matched.
            interval.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(promoCategory)
        if (remainingValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(remainingValue)
        }
        // promoUUID and code are non-null, so no flag is written, and the reader unwraps them with
        // !!.
        parcel.writeString(promoUUID)
        parcel.writeString(code)
        parcel.writeLong(promoMinOrderValue)
        if (discountPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPercentage)
        }
        parcel.writeLong(maxMoneyValue)
        if (discountValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountValue)
        }
        if (isStretch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isStretch) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<RecommendedPromoResponse> {
        /**
         * Each flag is read before its value, so a 0 flag consumes one int and yields null.
         */
        override fun createFromParcel(parcel: Parcel): RecommendedPromoResponse =
            RecommendedPromoResponse(
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Interval>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt() != 0
            )

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<RecommendedPromoResponse?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedPromoResponse> = Creator()
    }
}
