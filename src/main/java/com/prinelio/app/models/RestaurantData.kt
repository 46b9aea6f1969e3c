/*
 * Carries a restaurant's details and makes them Parcelable by hand. writeToParcel writes every
 * field in constructor order and CREATOR reads them back in that same order, so the two must
 * change together: a field added, removed or moved in one but not the other shifts every later
 * read and yields wrong values or an exception.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.Cuisine
import com.prinelio.datasource.remote.model.restaurant.RestaurantData.UserFollowedMessage
import com.squareup.moshi.Json

/**
 * The restaurant's details as the API sends them. The parcel holds the fields in constructor
 * order.
 */
data class RestaurantData(
    val name: String,
    val logo: String? = "",
    val description: String? = null,
    val coverPhoto: String? = null,
    val shareLink: String = "",
    val currentBranch: Branch = Branch(),
    val areasBranches: List<RestaurantAreaBranches> = listOf(),
    @Json(name = "tags") val cuisines: List<Cuisine> = listOf(),
    // the area uuids this restaurant delivers to
    val deliveryAreasUUIDs: List<String> = listOf(),
    val shortNumber: String? = null,
    val reviewsRating: ReviewsRating = ReviewsRating(),
    val closed: Boolean = false,
    val favorite: Boolean = false,
    val showFavoriteLoading: Boolean = false,
    val photos: List<RestaurantPhoto> = listOf(),
    val taxRate: Double = 0.0,
    val minimumOrderValue: Int = 0,
    val taxOnDelivery: Boolean = false,
    val onlinePayment: Boolean = false,
    val codPayment: Boolean = true,
    val onlineOrdering: Boolean = false,
    val item: MenuItem = MenuItem(),
    val items: List<MenuItem> = listOf(),
    val delivery: DeliveryAreaZones? = null,
    val shortCode: String = "",
    val userFollowedMessage: UserFollowedMessage? = null,
    val restaurantZoneIsBusy: Boolean = false,
    val dynamicDeliveryFees: String? = null,
    val estimatedDeliveryTime: Int? = null,
    val distance: Double? = 0.0,
    val address: String = ""
) : Parcelable {

    // Online ordering needs the area to allow it too.
    fun getOnlineOrdering(area: Area): Boolean = area.orderingEnabled && onlineOrdering

    // One photo url per item, in item order.
    val itemsPhotos: List<String>
        get() = items.map { it.data.photoUrl ?: "" }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // name, shareLink, shortCode and address are non-null, so CREATOR reads them with !!; the
        // nullable strings such as logo and shortNumber pass null through writeString and
        // readString.
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(description)
        parcel.writeString(coverPhoto)
        parcel.writeString(shareLink)
        // Nested non-null objects are written inline with no null marker, so Branch.CREATOR must
        // read exactly what Branch.writeToParcel wrote, or every field after it is misread.
        currentBranch.writeToParcel(parcel, flags)
        // writeTypedList on a non-null list always writes a length, so createTypedArrayList never
        // meets the -1 null marker and its !! holds.
        parcel.writeTypedList(areasBranches)
        parcel.writeTypedList(cuisines)
        parcel.writeStringList(deliveryAreasUUIDs)
        parcel.writeString(shortNumber)
        reviewsRating.writeToParcel(parcel, flags)
        // Booleans travel as ints: true writes 1 and is read back as 1 != 0, giving true; false
        // writes 0 and reads back false.
        parcel.writeInt(if (closed) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (showFavoriteLoading) 1 else 0)
        parcel.writeTypedList(photos)
        parcel.writeDouble(taxRate)
        parcel.writeInt(minimumOrderValue)
        parcel.writeInt(if (taxOnDelivery) 1 else 0)
        parcel.writeInt(if (onlinePayment) 1 else 0)
        parcel.writeInt(if (codPayment) 1 else 0)
        parcel.writeInt(if (onlineOrdering) 1 else 0)
        item.writeToParcel(parcel, flags)
        parcel.writeTypedList(items)
        // writeTypedObject writes a presence marker before the object, so a null delivery or
        // userFollowedMessage comes back as null from readTypedObject.
        parcel.writeTypedObject(delivery, flags)
        parcel.writeString(shortCode)
        parcel.writeTypedObject(userFollowedMessage, flags)
        parcel.writeInt(if (restaurantZoneIsBusy) 1 else 0)
        parcel.writeString(dynamicDeliveryFees)
        // writeValue tags the value's type, so a nullable number keeps its null:
        // estimatedDeliveryTime = null reads back as null after the cast to Int?, not as 0.
        parcel.writeValue(estimatedDeliveryTime)
        parcel.writeValue(distance)
        parcel.writeString(address)
    }

    /**
     * 0 because none of the written fields holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestaurantData> {
            override fun createFromParcel(parcel: Parcel) = RestaurantData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                Branch.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(RestaurantAreaBranches.CREATOR)!!,
                parcel.createTypedArrayList(Cuisine.CREATOR)!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                ReviewsRating.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createTypedArrayList(RestaurantPhoto.CREATOR)!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                MenuItem.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(MenuItem.CREATOR)!!,
                parcel.readTypedObject(DeliveryAreaZones.CREATOR),
                parcel.readString()!!,
                parcel.readTypedObject(UserFollowedMessage.CREATOR),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString()!!
            )

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<RestaurantData>(size)
        }
    }
}
