/*
 * Holds the data part of a group-basket summary and writes it to a Parcel field by field. Each
 * nullable field is preceded by an int marker, 0 for absent and 1 for present, and the user list
 * is preceded by its size. The private constructor reads that exact sequence back, so any change
 * to one side needs the same change on the other.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.prinelio.datasource.remote.model.others.Promo

data class GroupBasketSummaryResponseData(
        val link: String,
        val receipt: Receipt,
        val minimumOrderValue: Double,
        val isLocked: Boolean,
        val error: BasketError?,
        val users: List<GroupBasketUserResponse>,
        val promoError: PromoError?,
        val promo: Promo?): Parcelable{

    /**
     * Kotlin evaluates constructor arguments left to right, and that is what keeps each read here
     * aligned with the matching write below.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            Receipt.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt().let { if (it == 0) null else BasketError.valueOf(parcel.readString()!!) },
            parcel.readInt().let { size ->
                ArrayList<GroupBasketUserResponse>(size).apply {
                    // The size int read just before sets how many user records follow, and reading
                    // a different number would shift every later field.
                    for (i in 0 until size) add(GroupBasketUserResponse.CREATOR.createFromParcel(parcel))
                }
            },
        parcel.readInt().let { if (it == 0) null else PromoError.CREATOR.createFromParcel(parcel)},
        parcel.readInt().let { if (it == 0) null else Promo.CREATOR.createFromParcel(parcel)}) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeString(link)
            receipt.writeToParcel(out, flags)
            out.writeDouble(minimumOrderValue)
            // The Boolean travels as 1 or 0 and is decoded as nonzero meaning true.
            out.writeInt(if (isLocked) 1 else 0)
            if (error==null) out.writeInt(0)
            else {
                out.writeInt(1)
                // The enum is stored by its name, and on reading, valueOf throws if the name is
                // not a BasketError constant.
                out.writeString(error.name)
            }
            // Writing the count first lets the reader size the list, and an empty list writes just
            // 0.
            out.writeInt(users.size)
            users.forEach {
                it.writeToParcel(out, flags)
            }
            // promoError and promo use the same 0/1 marker scheme as error, but their bodies are
            // written by their own writeToParcel.
            if (promoError==null) out.writeInt(0)
            else {
                out.writeInt(1)
                promoError.writeToParcel(out, flags)
            }
            if (promo==null) out.writeInt(0)
            else {
                out.writeInt(1)
                promo.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupBasketSummaryResponseData> {
        override fun createFromParcel(parcel: Parcel): GroupBasketSummaryResponseData {
            return GroupBasketSummaryResponseData(parcel)
        }

        override fun newArray(size: Int): Array<GroupBasketSummaryResponseData?> {
            return arrayOfNulls(size)
        }
    }


}
