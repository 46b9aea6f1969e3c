/*
 * Builds the share message and the image address for a menu item. The message comes from one of
 * two string resources, chosen by how many sizes the item has, and is filled with the item name, a
 * price and the restaurant name. The image falls back to the restaurant logo when the item has no
 * photo.
 */
package app.menu.item

import android.content.Context
import app.prefs.PhotoUrl
import app.util2.formatDecimal2
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.MenuItem

object ItemShareHelper {

    fun buildShareText(context: Context, mMenuItem: MenuItem, restaurantName: String): String {
        // Exactly one size uses that size's price. Zero or several sizes use the price of
        // minPriceItem(); if that returns null, the safe-call chain passes null into the format.
        return if (mMenuItem.data.sizes.size == 1) {
            val fmt = context.getString(R.string.message_share_item_one_size)
            String.format(
                    fmt,
                    mMenuItem.data.name,
                    mMenuItem.data.sizes[0].data.price.formatDecimal2(),
                    restaurantName)
        } else {
            val fmt = context.getString(R.string.message_share_item_multi_size)
            String.format(
                    fmt,
                    mMenuItem.data.name,
                    mMenuItem.data.minPriceItem()?.data?.price?.formatDecimal2(),
                    restaurantName)
        }
    }

    fun getItemImageUrl(itemPhotoUrl: String?, restaurantLogo: String?): String {
        // Only a null itemPhotoUrl triggers the logo fallback. Both branches build the address
        // with the Normal photo version.
        return itemPhotoUrl?.let {
            PhotoUrl.buildWithDefaults(it, PhotoUrl.PhotoVersion.Normal)
        } ?: PhotoUrl.buildWithDefaults(restaurantLogo, PhotoUrl.PhotoVersion.Normal)
    }


}
