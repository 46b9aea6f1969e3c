/*
 * Holds one menu item and lets it travel through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and Creator reads them back in that same order. The like state and its
 * counter are private, so they change only through setLiked. The price helpers choose among sizes
 * by the price in each size's data.
 */
package com.prinelio.datasource.remote.model.others

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class MenuItemData(
    val name: String = "",
    val description: String? = "",
    val availableInBranch: Boolean = false,
    var availableForDelivery: Boolean = false,
    var availableNow: Boolean = false,
    private var liked: Boolean = false,
    private var likesCount: Int = 0,
    val sizes: List<ItemSize> = emptyList(),
    var photos: List<String> = emptyList(),
    val sequence: Int = 0,
    val photoUrl: String? = null,
    val priceAvailable: Boolean = false,
    val extraCategories: List<ExtraItemCategory> = emptyList()
) : Parcelable {

    fun getLiked(): Boolean {
        return liked
    }

    fun getLikesCount(): Int {
        return likesCount
    }

    // Keeps likesCount in step with a change of the liked state.
    fun setLiked(liked: Boolean) {
        val current = this.liked
        // Only a real change moves the counter: with liked false and a count of 5, setLiked(true)
        // gives 6, and a second setLiked(true) leaves it at 6.
        if (liked != current && liked) {
            likesCount++
        } else if (liked != current) {
            likesCount--
        }
        this.liked = liked
    }

    fun maxPriceItem(): ItemSize? {
        // Returns null when sizes is empty, and on equal prices returns the first such size.
        return sizes.maxByOrNull { it.data.price }
    }

    fun minPriceItem(): ItemSize? {
        return sizes.minByOrNull { it.data.price }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        // Booleans go out as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (availableInBranch) 1 else 0)
        out.writeInt(if (availableForDelivery) 1 else 0)
        out.writeInt(if (availableNow) 1 else 0)
        out.writeInt(if (liked) 1 else 0)
        out.writeInt(likesCount)
        // The element count is written before the elements so the reader knows how many to read
        // back.
        out.writeInt(sizes.size)
        sizes.forEach { it.writeToParcel(out, flags) }
        out.writeStringList(photos)
        out.writeInt(sequence)
        out.writeString(photoUrl)
        out.writeInt(if (priceAvailable) 1 else 0)
        out.writeInt(extraCategories.size)
        extraCategories.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<MenuItemData> {
        override fun createFromParcel(parcel: Parcel): MenuItemData {
            // Arguments are positional, so they must follow both the constructor order and the
            // exact order used by writeToParcel.
            return MenuItemData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                mutableListOf<ItemSize>().apply { repeat(parcel.readInt()) { add(parcelableCreator<ItemSize>().createFromParcel(parcel)) } },
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                mutableListOf<ExtraItemCategory>().apply {
                    // Reads the count first, then that many categories, the same as writeToParcel
                    // writes them.
                    repeat(parcel.readInt()) {
                        add(ExtraItemCategory.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MenuItemData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItemData> = Creator()
    }
}
