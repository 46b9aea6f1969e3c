/*
 * Carries a list of search hits across Android Parcels, each hit pairing an item with its
 * restaurant. Every class writes its fields in a fixed order in writeToParcel, and its Parcel
 * constructor reads them back in the same order. Nested objects are written inline and read back
 * by calling the nested constructor directly, not through CREATOR. Lists are stored as a count
 * followed by each element. Nullable numbers are stored as a 0/1 presence flag, followed by the
 * value only when present. Adding, removing or reordering a field must change both sides together,
 * or every later read shifts.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable

data class SearchItemsResponse(
    var results: MutableList<SearchItem> = mutableListOf()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<SearchItem>().apply {
            // Reads the count written by writeToParcel, then that many SearchItem records; a count
            // of 0 yields an empty list.
            repeat(parcel.readInt()) { add(SearchItem(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first because the elements carry no type or length markers, so the reader
        // needs it to know how many follow.
        parcel.writeInt(results.size)
        for (item in results) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    data class SearchItem(
        val item: Item,
        val restaurant: Restaurant
    ) : Parcelable {
        /**
         * Item fields are read before Restaurant fields, matching the write order in writeToParcel
         * below.
         */
        constructor(parcel: Parcel) : this(
            Item(parcel),
            Restaurant(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            item.writeToParcel(parcel, flags)
            restaurant.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchItem> {
                override fun createFromParcel(parcel: Parcel) = SearchItem(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SearchItem>(size)
            }
        }
    }

    data class Item(
        val uuid: String,
        val data: ItemData
    ): Parcelable {
        /**
         * The !! throws if a null uuid was written; ItemData then keeps reading from the same
         * parcel position.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!,
            ItemData(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel) = Item(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Item>(size)
            }
        }
    }

    data class Restaurant(
        val name: String,
        val shortCode: String,
        val logo: String?,
        val deliveryDuration: Int?,
        val fleetEnabled: Boolean,
    ) : Parcelable {
        /**
         * logo is read without !!, so it may come back null. deliveryDuration reads a flag first:
         * 0 means null and no value follows, while any other value means the next int is the
         * duration. For example, 30 is written as 1 then 30, and null is written as a single 0.
         * fleetEnabled is stored as an int, where nonzero means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(shortCode)
            parcel.writeString(logo)
            // This flag layout must match the read in the constructor above.
            if (deliveryDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(deliveryDuration)
            }
            parcel.writeInt(if (fleetEnabled) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Restaurant> {
                override fun createFromParcel(parcel: Parcel) = Restaurant(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Restaurant>(size)
            }
        }
    }

    data class ItemData(
        val name: String,
        val photoUrl: String?,
        val itemLikes: Int?,
        val sizes: List<SearchItemSize> = listOf()
    ): Parcelable {
        /**
         * itemLikes uses the same flag encoding as Restaurant.deliveryDuration, followed by a size
         * count and that many SearchItemSize records.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            mutableListOf<SearchItemSize>().apply {
                repeat(parcel.readInt()) { add(SearchItemSize(parcel)) }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(photoUrl)
            if (itemLikes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(itemLikes)
            }
            parcel.writeInt(sizes.size)
            for (size in sizes) {
                size.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Both return null when sizes is empty; when prices tie, the first such entry in list
         * order is returned.
         */
        fun minPriceItem(): SearchItemSize? = sizes.minByOrNull { it.price }
        fun maxPriceItem(): SearchItemSize? = sizes.maxByOrNull { it.price }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemData> {
                override fun createFromParcel(parcel: Parcel) = ItemData(parcel)
                override fun newArray(size: Int) = arrayOfNulls<ItemData>(size)
            }
        }
    }

    data class SearchItemSize(
        val price: Double,
        val oldPrice: Double?,
    ): Parcelable {
        /**
         * price is always present, while oldPrice is preceded by a 0/1 flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(price)
            // writeDouble returns Unit, so the let block is non-null and the elvis branch runs
            // only when oldPrice is null.
            oldPrice?.let {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchItemSize> {
                override fun createFromParcel(parcel: Parcel) = SearchItemSize(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SearchItemSize>(size)
            }
        }
    }

    /**
     * Framework entry point for rebuilding a SearchItemsResponse; the nested records are then read
     * through their own constructors.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchItemsResponse> {
            override fun createFromParcel(parcel: Parcel) = SearchItemsResponse(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SearchItemsResponse>(size)
        }
    }
}
