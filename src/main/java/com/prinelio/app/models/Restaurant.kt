/*
 * Restaurant model that pairs a uuid with its RestaurantData and can be serialized to JSON with
 * Moshi or passed as a Parcel. Secondary constructors build partially filled restaurants from a
 * database entity, an order reference, a compact listing, or just an id, short code and name,
 * filling every other field with empty or false defaults. Helper methods flatten the menu tree
 * into a list of items, answer delivery-area and delivery-zone questions, and return copies with
 * the favorite-loading flag toggled. The parcel format writes the uuid first and then the
 * RestaurantData, and CREATOR reads them back in that same order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.RestaurantDBEntity
import com.prinelio.app.models.database_entities.Zone
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

data class Restaurant(
    val uuid: String,
    val data: RestaurantData
) : Parcelable {
    /**
     * Getter without a backing field, so each access builds a new Moshi instance and adapter.
     */
    private val restaurantJsonAdapter: JsonAdapter<Restaurant>
        get() = Moshi.Builder().build().adapter(Restaurant::class.java)

    /**
     * Empty restaurant: blank uuid and RestaurantData built from a blank string.
     */
    constructor() : this(
        "",
        RestaurantData("")
    )

    /**
     * From a stored entity: keeps the name, logo, minimum order and payment options, and wraps the
     * entity's delivery-area value with listOfNotNull, giving an empty list when it is null.
     */
    constructor(restaurantDBEntity: RestaurantDBEntity) : this(
        restaurantDBEntity.restUUID,
        RestaurantData(
            restaurantDBEntity.restName, restaurantDBEntity.restLogo, null, null, "",
            Branch(), emptyList(), emptyList(), listOfNotNull(restaurantDBEntity.deliveryAreasUUIDs),
            null, ReviewsRating(), false, false, false,
            emptyList(), 0.0, restaurantDBEntity.minimumOrderValue, false,
            restaurantDBEntity.onlinePayment, restaurantDBEntity.codPayment, false,
            MenuItem(), emptyList(), null, "", null
        )
    )

    /**
     * From an order reference: only the uuid, name, logo and short code come from the order; every
     * other value is a fixed default.
     */
    constructor(orderDetailsRef: OrderDetailsRef) : this(
        orderDetailsRef.restaurantUUID,
        RestaurantData(
            orderDetailsRef.restaurantName, orderDetailsRef.restaurantLogo, "", "", "",
            Branch(), emptyList(), emptyList(), emptyList(),
            null, ReviewsRating(), false,
            false, false, emptyList(), 0.0, 0,
            false, false, true, false,
            MenuItem(), emptyList(), null, orderDetailsRef.restaurantShortCode, null, false,
            null, null, null, ""
        )
    )

    /**
     * From a compact listing: builds a Branch that carries the ordering flag, the daily working
     * and delivery hours and the delivery zones, and copies the tax rate and tax-on-delivery
     * setting.
     */
    constructor(restaurantCompact: RestaurantCompact) : this(
        restaurantCompact.uuid,
        RestaurantData(
            restaurantCompact.name, restaurantCompact.logo, "", "", "",
            com.prinelio.app.models.Branch(
                "", com.prinelio.app.models.BranchData(
                    "", Location(), emptyList(), 0.0,
                    emptyList(), emptyList(), restaurantCompact.orderingEnabled,
                    Area(), Zone(),
                    restaurantCompact.dailyWorkingHours,
                    restaurantCompact.dailyDeliveryHours, restaurantCompact.deliveryAreaZones,
                    emptyList(), emptyList()
                )
            ), emptyList(), emptyList(), emptyList(),
            null, ReviewsRating(), false, false,
            false, emptyList(), restaurantCompact.taxRate, 0,
            restaurantCompact.taxOnDelivery, false,
            true, restaurantCompact.orderingEnabled, MenuItem(),
            emptyList(), null, "", null, false, null,
            null, null, ""
        )
    )

    /**
     * Minimal restaurant known only by uuid, short code and name; useful where just identity is
     * needed.
     */
    constructor(uuid: String, shortCode: String, name: String) : this(
        uuid,
        RestaurantData(
            name, "", "", "", "",
            Branch(
                "", BranchData(
                    "", Location(), emptyList(), 0.0, emptyList(), emptyList(),
                    false,
                    Area(), Zone(), emptyList(), emptyList(),
                    emptyList(), emptyList(), emptyList()
                )
            ), emptyList(), emptyList(), emptyList(), null,
            ReviewsRating(), false, false, false,
            emptyList(), 0.0, 0, false,
            false, true, false, MenuItem(),
            emptyList(), null, shortCode, null, false, null,
            null, null, ""
        )
    )

    /**
     * Flattens menus into categories and categories into items; for example, two menus with three
     * categories of four items each yield 24 items.
     */
    fun getAllMenuItems(): List<MenuItem> {
        val menus = data.currentBranch.data.menus
        val categories = arrayListOf<MenuCategory>()
        // When menus is null, no categories are added and the result is an empty list.
        menus?.forEach { categories.addAll(it.data.categories) }
        val items = arrayListOf<MenuItem>()
        categories.forEach { items.addAll(it.data.items) }

        return items
    }

    fun getRestaurantJson(): String? {
        // Serializes the whole restaurant, including its data, with the Moshi adapter.
        return this.restaurantJsonAdapter.toJson(this)
    }

    fun canDeliverToArea(userAreaUuid: String): Boolean {
        // Exact, case-sensitive match against the restaurant's delivery-area uuids.
        return this.data.deliveryAreasUUIDs.contains(userAreaUuid)
    }

    fun isDeliverToArea(userZoneUUID: String): DeliveryZone? {
        // Returns the first zone whose uuid matches, or null when there is no delivery info, no
        // zone list, or no match.
        return this.data.delivery?.zones?.find { it.zone.uuid == userZoneUUID }
    }

    fun setFavoriteLoading(loading: Boolean) : Restaurant {
        // Returns a changed copy; the receiver itself is not modified.
        return copy(data = data.copy(showFavoriteLoading = loading))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel Current parcel
     * @param flags Type of flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // The data writes itself after the uuid; CREATOR relies on this order.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Restaurant> {
            override fun createFromParcel(parcel: Parcel): Restaurant {
                // Throws if the uuid read back is null.
                return Restaurant(parcel.readString()!!, RestaurantData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Restaurant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
