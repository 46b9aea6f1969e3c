/*
 * Models a restaurant as its uuid plus a RestaurantData payload that can be parcelled and
 * serialized to JSON. The secondary constructors build a full RestaurantData from partial sources:
 * an order reference, a compact restaurant, a uuid, short code and name triple, or a local
 * database entity. Anything the source lacks is filled with empty strings, empty lists, nulls,
 * false flags or default sub-objects. The helper methods read through data.currentBranch for menu
 * items and the delivery flag. setFavoriteLoading returns an updated copy instead of changing this
 * instance.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcelable

import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.RestaurantDBEntity
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.order.OrderDetailsRef
import com.prinelio.datasource.remote.model.others.Location
import com.prinelio.datasource.remote.model.others.MenuCategory
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.ReviewsRating

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor only, so just uuid and data
 * are written to and read from a Parcel.
 */
@Parcelize
data class Restaurant(
    val uuid: String,
    val data: RestaurantData
) : Parcelable {

    // A fresh Moshi instance is built on every access.
    private val restaurantJsonAdapter: JsonAdapter<Restaurant>
        get() {
            // The property has only a getter and no backing field, so the adapter never enters the
            // parcel, equals, hashCode or copy of a Restaurant.
            val moshi = Moshi.Builder().build()
            return moshi.adapter(Restaurant::class.java)
        }

    /**
     * Create a new instance of [Restaurant] with data from an [OrderDetailsRef].
     */
    constructor(orderDetailsRef: OrderDetailsRef) : this(
        orderDetailsRef.restaurantUUID,
        RestaurantData(
            orderDetailsRef.restaurantName,
            orderDetailsRef.restaurantLogo,
            "",
            "",
            "",
            Branch(),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            ReviewsRating(),
            false,
            false,
            false,
            emptyList(),
            0.0,
            0,
            false,
            false,
            true,
            false,
            MenuItem(),
            emptyList(),
            null,
            orderDetailsRef.restaurantShortCode,
            null,
            false,
            null,
            null,
            null,
            ""
        )
    )

    /**
     * Create a new instance of [Restaurant] with data from
     * a restaurant like dataModel.
     *
     * */
    constructor(restaurantCompact: RestaurantCompact) : this(
        restaurantCompact.uuid,
        RestaurantData(
            restaurantCompact.name,
            restaurantCompact.logo,
            "",
            "",
            "",
            Branch(
                uuid = "",
                data = BranchData(
                    location = Location(),
                    orderingEnabled = restaurantCompact.orderingEnabled,
                    area = Area(),
                    zone = Zone(),
                    dailyWorkingHours = restaurantCompact.dailyWorkingHours,
                    dailyDeliveryHours = restaurantCompact.dailyDeliveryHours,
                    deliveryDetails = DeliveryDetails(),
                )
            ),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            ReviewsRating(),
            false,
            false,
            false,
            emptyList(),
            restaurantCompact.taxRate,
            0,
            restaurantCompact.taxOnDelivery,
            false,
            true,
            restaurantCompact.orderingEnabled,
            MenuItem(),
            emptyList(),
            null,
            "",
            null,
            false,
            null,
            null,
            null,
            ""
        )
    )

    /**
     * Create a new instance of [Restaurant] with only its uuid, short code and name.
     * */
    constructor(uuid: String, shortCode: String, name: String) : this(
        uuid,
        RestaurantData(
            name,
            "",
            "",
            "",
            "",
            Branch(
                uuid = "",
                data = BranchData(
                    location = Location(),
                    orderingEnabled = false,
                    area = Area(),
                    zone = Zone(),
                    dailyWorkingHours = emptyList(),
                    dailyDeliveryHours = emptyList(),
                    deliveryDetails = DeliveryDetails(),
                )
            ),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            ReviewsRating(),
            false,
            false,
            false,
            emptyList(),
            0.0,
            0,
            false,
            false,
            true,
            false,
            MenuItem(),
            emptyList(),
            null,
            shortCode,
            null,
            false,
            null,
            null,
            null,
            ""
        )
    )

    /**
     * Create a new instance of [Restaurant] with data from
     * a local [RestaurantDBEntity].
     * */
    constructor(restaurantDBEntity: RestaurantDBEntity) : this(
        restaurantDBEntity.restUUID,
        data = RestaurantData(
            restaurantDBEntity.restName,
            restaurantDBEntity.restLogo,
            null,
            null,
            "",
            Branch(),
            emptyList(),
            emptyList(),
            listOf(restaurantDBEntity.deliveryAreasUUIDs) as List<String>,
            null,
            ReviewsRating(),
            false,
            false,
            false,
            emptyList(),
            0.0,
            restaurantDBEntity.minimumOrderValue,
            false,
            restaurantDBEntity.onlinePayment,
            restaurantDBEntity.codPayment,
            false,
            MenuItem(),
            emptyList(),
            null,
            "",
            null
        )
    )

    /**
     * Empty placeholder with a blank uuid and a RestaurantData built from one empty string; every
     * other field comes from RestaurantData's own parameter defaults.
     */
    constructor() : this("", RestaurantData(""))

    /**
     * Flattens the current branch's menus into one list: first all categories of every menu in
     * menu order, then all items of each category in category order. Example: two menus holding 3
     * and 1 categories, each with 2 items, give 4 categories and 8 items. A branch with no menus
     * gives an empty list, and an item appearing in two categories is returned twice.
     */
    fun getAllMenuItems(): List<MenuItem> {
        val categories = ArrayList<MenuCategory>()
        data.currentBranch.data.menus.forEach {
            categories.addAll(it.data.categories)
        }
        val items = ArrayList<MenuItem>()
        categories.forEach {
            items.addAll(it.data.items)
        }
        return items
    }


    /**
     * Serializes this restaurant, uuid together with data, into a JSON string through the adapter
     * returned by the getter above.
     */
    fun getRestaurantJson(): String = restaurantJsonAdapter.toJson(this)

    /**
     * Passes through the deliverToUser flag of the current branch's delivery details; no zone
     * comparison is made here.
     */
    fun isBranchCanDeliverToUserZone(): Boolean =
        data.currentBranch.data.deliveryDetails.deliverToUser

    /**
     * Both the outer and nested copy leave this instance untouched and return a new Restaurant
     * that differs only in showFavoriteLoading, so callers must keep the returned value.
     */
    fun setFavoriteLoading(loading: Boolean): Restaurant {
        return this.copy(data = data.copy(showFavoriteLoading = loading))
    }

}
