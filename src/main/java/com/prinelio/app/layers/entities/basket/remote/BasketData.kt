/*
 * Holds a basket details response and flattens it into a Parcel by hand. writeToParcel writes the
 * receipt, the minimum order value, a count followed by each category, and then, for error,
 * promoError and promo, a 0 or 1 presence flag followed by the value when it is present.
 * createFromParcel reads the same fields back in the same order, so the two methods must change
 * together. The error enum is written as its constant name and restored with valueOf.
 */
package com.prinelio.app.layers.entities.basket.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.prinelio.app.models.Promo

/**
 * Basket details response
 *
 * @property receipt details
 * @property minimumOrderValue assigned value
 * @property categories list of category
 * @property error basket error
 * @property promoError basket promo error
 * @property promo get promos
 */
data class BasketData(
    val receipt: Receipt,
    val minimumOrderValue: Double = 0.0,
    val categories: MutableList<BasketCategories>,
    // null here means there's no error
    val error: BasketError?,
    val promoError: PromoError?,
    val promo: Promo?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            receipt.writeToParcel(this, flags)
            writeDouble(minimumOrderValue)
            // The count tells the reader how many categories follow, so an empty list writes 0 and
            // reads back as an empty list.
            writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(this, flags)
            }
            // A null error writes only the flag 0, while BELOW_MINIMUM_ORDER_VALUE, for example,
            // writes 1 and then the string BELOW_MINIMUM_ORDER_VALUE.
            if (error == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(error.name)
            }
            if (promoError == null) {
                writeInt(0)
            } else {
                writeInt(1)
                promoError.writeToParcel(this, flags)
            }
            if (promo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                promo.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketData> = object : Parcelable.Creator<BasketData> {
            override fun createFromParcel(source: Parcel): BasketData {
                with(source) {
                    // Kotlin evaluates named arguments in the order they are written here, which
                    // keeps each read aligned with writeToParcel.
                    return BasketData(
                        receipt = parcelableCreator<Receipt>().createFromParcel(this),
                        minimumOrderValue = readDouble(),
                        categories = mutableListOf<BasketCategories>().apply {
                            val size = readInt()
                            for (i in 0 until size) {
                                add(BasketCategories.CREATOR.createFromParcel(source))
                            }
                        },
                        error = if (readInt() == 0) null else BasketError.valueOf(readString()!!),
                        promoError = if (readInt() == 0) null else PromoError.CREATOR.createFromParcel(
                            this
                        ),
                        promo = if (readInt() == 0) null else Promo.CREATOR.createFromParcel(this),
                    )
                }
            }

            override fun newArray(size: Int): Array<BasketData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
