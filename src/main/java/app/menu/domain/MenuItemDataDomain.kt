/*
 * Holds a menu item's name, description, list of sizes and photo URL, parcels them, and picks the
 * most and least expensive size by price. The sizes list is written as a count followed by each
 * ItemSizeDomain in turn. The creator reads that count to know how many nested sizes to rebuild
 * before it reads the photo URL.
 */
package app.menu.domain

import android.os.Parcel
import android.os.Parcelable

data class MenuItemDataDomain(
    val name: String = "",
    private val description: String? = "",
    val sizes: List<ItemSizeDomain> = emptyList(),
    val photoUrl: String? = null
) : Parcelable {

    // Size with the highest price, or null when there are no sizes
    val largestSize: ItemSizeDomain?
        get() {
            // Single pass: the first size becomes the current maximum, and a later size replaces
            // it only when its price is strictly greater, so on ties the earliest size wins. For
            // prices 5.0, 8.0, 8.0 the second element is returned.
            val it: Iterator<ItemSizeDomain> = sizes.iterator()
            if (it.hasNext().not()) return null
            var maxSizeValue = it.next()
            if (it.hasNext()) {
                var maxValue = maxSizeValue.data.price
                do {
                    val e = it.next()
                    val v = e.data.price
                    if (maxValue.compareTo(v) < 0) {
                        maxSizeValue = e
                        maxValue = v
                    }
                } while (it.hasNext())
            }
            return maxSizeValue
        }

    // Size with the lowest price, or null when there are no sizes
    val smallestSize: ItemSizeDomain?
        get() {
            val it: Iterator<ItemSizeDomain> = sizes.iterator()
            if (it.hasNext().not()) return null
            // Same pass as largestSize with the comparison reversed. A size replaces the current
            // minimum only when it is strictly cheaper, so the first of equally cheap sizes is
            // kept.
            var minSizeValue = it.next()
            if (it.hasNext()) {
                var minValue = minSizeValue.data.price
                do {
                    val e = it.next()
                    val v = e.data.price
                    if (minValue.compareTo(v) > 0) {
                        minSizeValue = e
                        minValue = v
                    }
                } while (it.hasNext())
            }
            return minSizeValue
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // The count must come before the elements because the reader has no other way to know
        // where the sizes end and photoUrl begins.
        parcel.writeInt(sizes.size)
        for (size in sizes) {
            size.writeToParcel(parcel, flags)
        }
        parcel.writeString(photoUrl)
    }

    class MenuItemDataCreator : Parcelable.Creator<MenuItemDataDomain> {
        override fun createFromParcel(parcel: Parcel): MenuItemDataDomain {
            val name = parcel.readString()!!
            val description = parcel.readString()
            val length = parcel.readInt()
            val result = ArrayList<ItemSizeDomain>(length)
            for (i in 0 until length) {
                result.add(ItemSizeDomain.CREATOR.createFromParcel(parcel))
            }
            val photoUrl = parcel.readString()
            return MenuItemDataDomain(name, description, result, photoUrl)
        }

        override fun newArray(size: Int): Array<MenuItemDataDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItemDataDomain> = MenuItemDataCreator()
    }
}
