/*
 * Holds one restaurant's listing and detail data as a Moshi-mapped model, where the "tags" JSON
 * key fills cuisines, and lets it travel through Android parcels through a hand-written Parcelable
 * implementation. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a parcel has no field names and only position tells values apart. Lists are
 * written as a count followed by the elements, and optional values as a 0/1 flag followed by the
 * value. Nested models are written through their own writeToParcel and read back through their
 * creators. Small helpers derive ordering availability, the branch count, cuisine names and item
 * photo URLs from the stored fields.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.Cuisine
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantOffer
import com.prinelio.datasource.remote.model.others.RestaurantPhoto
import com.prinelio.datasource.remote.model.others.ReviewsRating
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

/**
 * Every field has a default except name. showFavoriteLoading is the only var, so it can be toggled
 * on an existing instance, and it is also written to parcels.
 */
data class RestaurantData(
    val name: String, val logo: String? = "",
    val description: String? = null,
    val coverPhoto: String? = null,
    val shareLink: String = "",
    val currentBranch: Branch = Branch(),
    val areasBranches: List<RestaurantAreaBranches> = listOf(),
    @Json(name = "tags") val cuisines: List<Cuisine> = listOf(),
    // they are the list of areaUUIDs which this Restaurant can send to.
    val deliveryAreasUUIDs: List<String> = listOf(),
    val shortNumber: String? = null,
    val reviewsRating: ReviewsRating = ReviewsRating(),
    val closed: Boolean = false,
    val favorite: Boolean = false,
    var showFavoriteLoading: Boolean = false,
    val photos: List<RestaurantPhoto> = listOf(),
    val taxRate: Double = 0.0,
    val minimumOrderValue: Int = 0,
    val taxOnDelivery: Boolean = false,
    val onlinePayment: Boolean = false,
    val codPayment: Boolean = true,
    val onlineOrdering: Boolean = false,
    val item: MenuItem = MenuItem(),
    val items: List<MenuItem> = listOf(),
    val delivery: DeliveryAreaZones? = DeliveryAreaZones(),
    val shortCode: String = "",
    val userFollowedMessage: UserFollowedMessage? = null,
    val restaurantZoneIsBusy: Boolean = false,
    val dynamicDeliveryFees: String? = null,
    val estimatedDeliveryTime: Int? = null,
    val distance: Double? = 0.0,
    val address: String = "",
    val sponsored: Boolean = false,
    val promoEnabled: Boolean = false,
    val openNow: Boolean = false,
    val deliveryNow: Boolean = false,
    val offer: RestaurantOffer? = null,
    val recommended: Boolean = false,
    val fleetEnabled: Boolean = false
) : Parcelable {

    // Online ordering is available only when the area allows it as well.
    fun getOnlineOrdering(area: Area): Boolean {
        // For example, a restaurant with onlineOrdering true in an area whose orderingEnabled is
        // false yields false.
        return area.orderingEnabled && onlineOrdering
    }

    // The photos of the items shown on the card pager, one page per item.
    @get:JvmName("itemsPhotosList")
    val itemsPhotos: List<String>
        get() = items.map { it.data.photoUrl.orEmpty() }

    // Flattens the branches of every area group before counting. For example, groups holding 2 and
    // 3 branches give 5. A branch listed under two areas is counted once for each area.
    fun getBranchesCount(): Int {
        return areasBranches.flatMap { it.branches }.size
    }

    // Reads values back in the exact order writeToParcel wrote them. One read out of place shifts
    // every later field onto the wrong value. The !! reads match fields that are non-null when
    // written: name, shareLink, deliveryAreasUUIDs, shortCode and address.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        Branch.CREATOR.createFromParcel(parcel),
        mutableListOf<RestaurantAreaBranches>().apply {
            // The element count written before the list decides how many elements are read. A
            // count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                // The creator for RestaurantAreaBranches is looked up through kotlinx.parcelize,
                // not through a CREATOR reference.
                add(parcelableCreator<RestaurantAreaBranches>().createFromParcel(parcel))
            }
        },
        mutableListOf<Cuisine>().apply {
            repeat(parcel.readInt()) {
                add(Cuisine.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readString(),
        ReviewsRating.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<RestaurantPhoto>().apply {
            repeat(parcel.readInt()) {
                add(RestaurantPhoto.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        MenuItem.CREATOR.createFromParcel(parcel),
        mutableListOf<MenuItem>().apply {
            repeat(parcel.readInt()) {
                add(MenuItem.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DeliveryAreaZones.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else UserFollowedMessage(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) RestaurantOffer.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    // Each write here pairs with the read in the same position of the Parcel constructor. A new
    // field must be added at the same position in both places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(description)
        parcel.writeString(coverPhoto)
        parcel.writeString(shareLink)
        // currentBranch is non-null, so it is written with no presence flag.
        currentBranch.writeToParcel(parcel, flags)
        parcel.writeInt(areasBranches.size)
        areasBranches.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(cuisines.size)
        cuisines.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(deliveryAreasUUIDs)
        parcel.writeString(shortNumber)
        reviewsRating.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (closed) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (showFavoriteLoading) 1 else 0)
        parcel.writeInt(photos.size)
        photos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(taxRate)
        parcel.writeInt(minimumOrderValue)
        parcel.writeInt(if (taxOnDelivery) 1 else 0)
        parcel.writeInt(if (onlinePayment) 1 else 0)
        parcel.writeInt(if (codPayment) 1 else 0)
        parcel.writeInt(if (onlineOrdering) 1 else 0)
        item.writeToParcel(parcel, flags)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The smart cast on delivery works because it is a val of this class.
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortCode)
        if (userFollowedMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userFollowedMessage.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (restaurantZoneIsBusy) 1 else 0)
        parcel.writeString(dynamicDeliveryFees)

        // Nullable numbers get a presence flag, because writeInt and writeDouble cannot carry
        // null.
        if (estimatedDeliveryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estimatedDeliveryTime)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }

        parcel.writeString(address)
        parcel.writeInt(if (sponsored) 1 else 0)
        parcel.writeInt(if (promoEnabled) 1 else 0)
        parcel.writeInt(if (openNow) 1 else 0)
        parcel.writeInt(if (deliveryNow) 1 else 0)
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (recommended) 1 else 0)
        parcel.writeInt(if (fleetEnabled) 1 else 0)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Keeps the names in the same order as cuisines.
    fun getCuisinesNames(): List<String> {
        return cuisines.map { it.name }
    }

    // Returns the same list as the itemsPhotos property. The @get:JvmName on that property stops
    // its getter from clashing with this function's JVM signature. Items without a photo give an
    // empty string, so the list length always equals items.size.
    fun getItemsPhotos(): List<String> {
        return items.map { it.data.photoUrl ?: "" }
    }

    // The user and message fields are all nullable strings. They are written and read in the same
    // order, and Parcel strings carry null as-is.
    data class UserFollowedMessage(
        val userUUID: String?,
        val userPhoto: String?,
        val name: String?,
        val message: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userUUID)
            parcel.writeString(userPhoto)
            parcel.writeString(name)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR is exposed as the static CREATOR field that the Android
         * Parcelable contract looks up.
         */
        companion object CREATOR : Parcelable.Creator<UserFollowedMessage> {
            override fun createFromParcel(parcel: Parcel): UserFollowedMessage {
                return UserFollowedMessage(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<UserFollowedMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Used by nested-parcel readers and by Android to rebuild a RestaurantData through the Parcel
    // constructor.
    companion object CREATOR : Parcelable.Creator<RestaurantData> {
        override fun createFromParcel(parcel: Parcel): RestaurantData {
            return RestaurantData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RestaurantData?> {
            return arrayOfNulls(size)
        }
    }
}
