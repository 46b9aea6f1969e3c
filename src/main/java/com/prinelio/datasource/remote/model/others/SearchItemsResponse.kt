/*
 * Models a search response from JSON, where each result pairs an item with the restaurant offering
 * it, and lets every class in it travel through an Android Parcel. Each class writes its fields in
 * a fixed order, and its Parcel constructor reads them back in that same order, since a Parcel
 * carries no field names. Nested objects are written inline by their own writeToParcel and read
 * back through their CREATOR. Lists go as a count followed by each element, and a nullable number
 * goes as a 0 or 1 flag followed by the value only when the flag is 1.
 */
package com.prinelio.datasource.remote.model.others

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Root of the response; results is mutable and starts as an empty list when no value is passed to
 * the constructor.
 */
data class SearchItemsResponse(
    @Json(name = "results")
    var results: List<SearchItem> = ArrayList()
) : Parcelable {
    data class SearchItem(
        @Json(name = "item")
        val item: Item,
        @Json(name = "restaurant")
        val restaurant: Restaurant
    ) : Parcelable {
        /**
         * Reads the item first and the restaurant second, matching writeToParcel; neither carries
         * a null marker, so both must always be present.
         */
        constructor(parcel: Parcel) : this(
            item = Item.CREATOR.createFromParcel(parcel),
            restaurant = Restaurant.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            item.writeToParcel(parcel, flags)
            restaurant.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SearchItem> {
            override fun createFromParcel(parcel: Parcel): SearchItem {
                return SearchItem(parcel)
            }

            override fun newArray(size: Int): Array<SearchItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
        @Json(name = "uuid")
        val uuid: String,
        @Json(name = "data")
        val data: ItemData
    ) : Parcelable {
        /**
         * The uuid is read before the item data because it was written first; the !! throws if the
         * Parcel holds a null string at that spot.
         */
        constructor(parcel: Parcel) : this(
            uuid = parcel.readString()!!,
            data = ItemData.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uuid)
            data.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Restaurant(
        @Json(name = "name")
        val name: String,
        @Json(name = "shortCode")
        val shortCode: String,
        @Json(name = "logo")
        val logo: String?,
        @Json(name = "deliveryDuration")
        val deliveryDuration: Int?,
        @Json(name = "fleetEnabled")
        val fleetEnabled: Boolean
    ) : Parcelable {
        /**
         * Reads the five fields in write order. logo may come back null because it is written with
         * writeString directly. deliveryDuration uses a flag: a null duration is stored as just 0,
         * and a duration of 25 as 1 then 25, so reading 1 triggers a second readInt. Any nonzero
         * int becomes fleetEnabled true.
         */
        constructor(parcel: Parcel) : this(
            name = parcel.readString()!!,
            shortCode = parcel.readString()!!,
            logo = parcel.readString(),
            deliveryDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
            fleetEnabled = parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(shortCode)
            parcel.writeString(logo)
            if (deliveryDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(deliveryDuration)
            }
            parcel.writeInt(if (fleetEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Restaurant> {
            override fun createFromParcel(parcel: Parcel): Restaurant {
                return Restaurant(parcel)
            }

            override fun newArray(size: Int): Array<Restaurant?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ItemData(
        @Json(name = "name")
        val name: String,
        @Json(name = "photoUrl")
        val photoUrl: String?,
        @Json(name = "itemLikes")
        val itemLikes: Int?,
        @Json(name = "sizes")
        val sizes: List<SearchItemSize> = emptyList()
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            name = parcel.readString()!!,
            photoUrl = parcel.readString(),
            itemLikes = if (parcel.readInt() == 0) null else parcel.readInt(),
            sizes = mutableListOf<SearchItemSize>().apply {
                repeat(parcel.readInt()) {
                    add(SearchItemSize.CREATOR.createFromParcel(parcel))
                }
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
            // The count must precede the elements so the constructor knows how many entries to
            // read back.
            parcel.writeInt(sizes.size)
            sizes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns the size with the highest price, or null when sizes is empty; with prices 5.0,
         * 8.5 and 8.5 it returns the first 8.5 entry, since maxByOrNull keeps the first of equal
         * maxima.
         */
        fun maxPriceItem(): SearchItemSize? {
            return sizes.maxByOrNull { it.price }
        }

        /**
         * Counterpart to maxPriceItem: the lowest-priced size, null for an empty list, and the
         * first one on ties.
         */
        fun minPriceItem(): SearchItemSize? {
            return sizes.minByOrNull { it.price }
        }

        companion object CREATOR : Parcelable.Creator<ItemData> {
            override fun createFromParcel(parcel: Parcel): ItemData {
                return ItemData(parcel)
            }

            override fun newArray(size: Int): Array<ItemData?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SearchItemSize(
        @Json(name = "price")
        val price: Double,
        @Json(name = "oldPrice")
        val oldPrice: Double?
    ) : Parcelable {
        /**
         * Reads the price, then a flag int; only a flag of 1 is followed by a stored oldPrice
         * double, so an absent old price costs one int in the Parcel.
         */
        constructor(parcel: Parcel) : this(
            price = parcel.readDouble(),
            oldPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(price)
            if (oldPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(oldPrice)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SearchItemSize> {
            override fun createFromParcel(parcel: Parcel): SearchItemSize {
                return SearchItemSize(parcel)
            }

            override fun newArray(size: Int): Array<SearchItemSize?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Restores results from the count written by writeToParcel followed by that many SearchItem
     * entries, each reading its item and restaurant in turn.
     */
    constructor(parcel: Parcel) : this(
        results = mutableListOf<SearchItem>().apply {
            repeat(parcel.readInt()) {
                add(SearchItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(results.size)
        results.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchItemsResponse> {
        override fun createFromParcel(parcel: Parcel): SearchItemsResponse {
            return SearchItemsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SearchItemsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
