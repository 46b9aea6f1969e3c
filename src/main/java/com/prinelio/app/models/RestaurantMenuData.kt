/*
 * Describes one menu: its categories, highlighted item lists and an optional time window. It can
 * report whether the menu is open now and can build a display list of categories with synthetic
 * offer and top-dish sections placed first. The same fields move through a Parcel in a fixed
 * order, and the read constructor mirrors that order.
 */
package com.prinelio.app.models

import android.os.Parcel
import android.os.Parcelable
import app.validation.isTimeInRange
import java.util.Calendar

data class RestaurantMenuData(
    val sequence: Int = 0,
    val default: Boolean = false,
    val name: String = "",
    val categories: List<MenuCategory> = listOf(),
    val availableForDelivery: Boolean = false,
    val topDishes: List<MenuItem> = listOf(),
    val offerCategory: List<MenuItem> = listOf(),
    val availableFromTime: String? = null,
    val availableToTime: String? = null,
) : Parcelable {
    /**
     * Booleans come back from 0/1 ints, and each list is read as a count followed by that many
     * items. Any change in field order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        List(parcel.readInt()) { MenuCategory.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        List(parcel.readInt()) { MenuItem.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { MenuItem.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This value is computed once, on first access, and then cached. An instance created before
     * the window opens keeps returning the old answer.
     */
    val isAvailableNow: Boolean by lazy { isMenuAvailableNow() }

    private fun isMenuAvailableNow(): Boolean {
        // Both bounds are required; if either one is null, the menu counts as always available.
        return if (availableFromTime != null && availableToTime != null) {
            val calendar = Calendar.getInstance()
            calendar.isTimeInRange(availableFromTime, availableToTime)
        } else {
            true
        }
    }

    /**
     * Offers come first, then top dishes, then the real categories. For example, 2 offers, no top
     * dishes and 3 categories give 4 entries: the OFFERS category followed by the 3 categories.
     */
    fun getAllCategories(offersLabel: String, topDishesLabels: String): List<MenuCategory> {
        val allCategories = arrayListOf<MenuCategory>()
        if (offerCategory.isNotEmpty()) allCategories.add(getOfferCategory(offersLabel))
        if (topDishes.isNotEmpty()) allCategories.add(getTopDishesCategory(topDishesLabels))
        allCategories.addAll(categories)
        return allCategories
    }

    /**
     * Wraps topDishes in a category with the fixed TOP_DISHES id, so callers can tell it apart
     * from real categories.
     */
    private fun getTopDishesCategory(name: String): MenuCategory {
        return MenuCategory(
            TOP_DISHES, MenuCategoryData(name, "", "", true, topDishes)
        )
    }

    private fun getOfferCategory(name: String): MenuCategory {
        return MenuCategory(
            OFFERS, MenuCategoryData(name, "", "", true, offerCategory)
        )
    }

    /**
     * Lists are written as their size followed by each element, and nullable time strings are
     * written as they are.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sequence)
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(categories.size)
        for (category in categories) category.writeToParcel(parcel, flags)
        parcel.writeInt(if (availableForDelivery) 1 else 0)
        parcel.writeInt(topDishes.size)
        for (item in topDishes) item.writeToParcel(parcel, flags)
        parcel.writeInt(offerCategory.size)
        for (item in offerCategory) item.writeToParcel(parcel, flags)
        parcel.writeString(availableFromTime)
        parcel.writeString(availableToTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TOP_DISHES: String = "TOP_DISHES"
        const val OFFERS: String = "OFFERS"

        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantMenuData>
                = object : Parcelable.Creator<RestaurantMenuData> {

            override fun createFromParcel(parcel: Parcel): RestaurantMenuData {
                return RestaurantMenuData(parcel)
            }

            override fun newArray(size: Int): Array<RestaurantMenuData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
