/*
 * Models one basket line for list display and Parcel transfer. writeToParcel emits the scalar
 * fields, the nullable comment and photo URL, and a counted list of extra categories that each
 * serialize their own items. It ends with a presence flag plus the error's enum name, and
 * createFromParcel consumes the stream in exactly that order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.ListItem

data class BasketItem(
    val basketItemUUID: String,
    val itemUUID: String,
    val itemName: String,
    val price: Double,
    val itemSizeUUID: String,
    val sizeUUID: String,
    val sizeName: String,
    val quantity: Int,
    val comment: String?,
    val photoUrl: String?,
    val extras: List<BasketExtraCategories>,
    val error: ItemError?
) : ListItem(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketItem> {

            override fun createFromParcel(source: Parcel): BasketItem {
                return BasketItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    ArrayList<BasketExtraCategories>().apply {
                        repeat(source.readInt()) {
                            add(BasketExtraCategories.CREATOR.createFromParcel(source))
                        }
                    },
                    if (source.readInt() == 0) null else ItemError.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BasketItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Flattens every category's extraItems into one list, keeping category order, and wraps each
     * in the local-model BasketExtraItem; two categories holding 2 and 1 extras give three
     * entries, computed once on first access.
     */
    val basketItemExtras by lazy {
        buildList { extras.forEach { addAll(it.extraItems) } }.map {
            com.prinelio.datasource.local.model.BasketExtraItem(it)
        }.toList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(basketItemUUID)
        out.writeString(itemUUID)
        out.writeString(itemName)
        out.writeDouble(price)
        out.writeString(itemSizeUUID)
        out.writeString(sizeUUID)
        out.writeString(sizeName)
        out.writeInt(quantity)
        // comment and photoUrl may be null, so the creator reads them without the !! used for the
        // other strings.
        out.writeString(comment)
        out.writeString(photoUrl)
        out.writeInt(extras.size)
        extras.forEach {
            it.writeToParcel(out, flags)
        }
        // A 0 flag marks a missing error; otherwise a 1 is followed by the enum name, which
        // createFromParcel turns back into a value with ItemError.valueOf.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(error.name)
        }
    }

    /**
     * Reports 1 as this item's list view type.
     */
    override fun getType(): Int {
        return 1
    }

}
