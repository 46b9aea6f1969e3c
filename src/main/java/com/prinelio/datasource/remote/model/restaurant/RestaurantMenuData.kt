/*
 * Holds one restaurant menu section from a remote response and lets it be passed between Android
 * components as a Parcelable. getAllCategories builds the category list for display by putting
 * synthetic offer and top-dish categories ahead of the regular ones. isAvailableNow checks the
 * optional time window once and then caches the result. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order, and each list is written as its size followed by
 * its items.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.config.RemoteConfig
import app.validation.isTimeInRange
import com.prinelio.datasource.remote.model.others.MenuCategory
import com.prinelio.datasource.remote.model.others.MenuCategoryData
import com.prinelio.datasource.remote.model.others.MenuItem
import java.util.Calendar

@Keep
/**
 * menu category response for each restaurant
 */
data class RestaurantMenuData(
    val sequence: Int = 0,
    val default: Boolean = false,
    val name: String = "",
    val categories: List<MenuCategory> = emptyList(),
    val availableForDelivery: Boolean = false,
    val topDishes: List<MenuItem> = emptyList(),
    val offerCategory: List<MenuItem> = emptyList(),
    val availableFromTime: String? = null,
    val availableToTime: String? = null
) : Parcelable {

    companion object {
        /**
         * These keys identify the two synthetic categories built from offerCategory and topDishes,
         * as opposed to categories that come from the response.
         */
        const val OFFERS = "OFFERS"
        const val TOP_DISHES = "TOP_DISHES"

        @Suppress("unused")
        @JvmField
        val CREATOR = object :
            Parcelable.Creator<RestaurantMenuData> {
            /**
             * Create a new instance of the {@link RestaurantMenuData} class, initialized from a
             * Parcel.
             *
             * @param parcel The Parcel to read the object's data from.
             * @return Returns a new instance of the RestaurantMenuData class.
             */
            override fun createFromParcel(parcel: Parcel): RestaurantMenuData {
                // The arguments are read in the same order writeToParcel writes them. Each list
                // reads its count and then that many items, so any change on one side must be
                // mirrored on the other.
                return RestaurantMenuData(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    mutableListOf<MenuCategory>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(MenuCategory.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    mutableListOf<MenuItem>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(MenuItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<MenuItem>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(MenuItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RestaurantMenuData?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getAllCategories(offersLabel: String, topDishesLabels: String): MutableList<MenuCategory> {

        return mutableListOf<MenuCategory>().apply {
            // The order is offers, then top dishes, then the regular categories. For example, 2
            // offers with the remote flag on, 3 top dishes and 4 categories give 6 entries. With
            // the flag off, the same data gives 5.
            if (offerCategory.isNotEmpty() && RemoteConfig.getBooleanConfig("Show_offers_Category")) {
                add(getOfferCategory(offersLabel))
            }
            if (topDishes.isNotEmpty()) {
                add(getTopDishesCategory(topDishesLabels))
            }
            addAll(categories)
        }
    }


    /**
     * Both synthetic categories are built the same way: the given label as name, two empty
     * strings, true, and the item list.
     */
    private fun getOfferCategory(name: String): MenuCategory {
        return MenuCategory(
            OFFERS,
            MenuCategoryData(name, "", "", true, offerCategory)
        )
    }

    private fun getTopDishesCategory(name: String): MenuCategory {
        return MenuCategory(
            TOP_DISHES,
            MenuCategoryData(name, "", "", true, topDishes)
        )
    }

    /**
     * The value is computed on first access and never recalculated for this instance. A menu read
     * before its end time keeps reporting true after the window closes. Because this is not a
     * constructor property, it is not part of equals or the parcel.
     */
    val isAvailableNow: Boolean by lazy {
        isMenuAvailableNow()
    }

    private fun isMenuAvailableNow(): Boolean {
        // A window applies only when both bounds are present. If either one is null, the menu
        // counts as always available.
        return if (availableFromTime != null && availableToTime != null) {
            val currentTime = Calendar.getInstance()
            (currentTime.isTimeInRange(
                this.availableFromTime,
                this.availableToTime
            ))
        } else {
            true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sequence)
        // Booleans are stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (default) 1 else 0)
        dest.writeString(name)
        // The size goes first so the reader knows how many items follow. An empty list writes only
        // 0.
        dest.writeInt(categories.size)
        categories.forEach { menuCategory ->
            menuCategory.writeToParcel(dest, flags)
        }
        dest.writeInt(if (availableForDelivery) 1 else 0)

        dest.writeInt(topDishes.size)
        topDishes.forEach { menuItem ->
            menuItem.writeToParcel(dest, flags)
        }

        dest.writeInt(offerCategory.size)
        offerCategory.forEach { menuItem ->
            menuItem.writeToParcel(dest, flags)
        }

        // These may be null. They are written last, matching the last two reads in
        // createFromParcel.
        dest.writeString(availableFromTime)
        dest.writeString(availableToTime)
    }
}
