/*
 * Shows a restaurant's order-online state as a background drawable. updateStatus reduces four
 * flags to one RestaurantStatus, and setRestaurantStatus swaps in the matching drawable, or a
 * transparent background when the status is not available.
 */
package com.prinelio.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.prinelio.app.R

class RestaurantStatusDotView(context: Context, attr: AttributeSet) : View(context, attr) {

    enum class RestaurantStatus {
        NOT_AVAILABLE,
        AVAILABLE,
        Busy,
        CLOSED;
    }

    private fun showAvailable() {
        background = ContextCompat.getDrawable(context, R.drawable.ic_order_online_vd)
    }

    private fun showBusy() {
        background = ContextCompat.getDrawable(context, R.drawable.ic_order_online_busy_vd)
    }

    private fun showClosed() {
        background = ContextCompat.getDrawable(context, R.drawable.ic_order_online_off_vd)
    }

    private fun showUnavailable() {
        background = ContextCompat.getDrawable(context, android.R.color.transparent)
    }

    private fun setRestaurantStatus(restaurantStatus: RestaurantStatus) {
        when (restaurantStatus) {
            RestaurantStatus.NOT_AVAILABLE -> showUnavailable()
            RestaurantStatus.AVAILABLE -> showAvailable()
            RestaurantStatus.Busy -> showBusy()
            RestaurantStatus.CLOSED -> showClosed()
        }
    }

    fun updateStatus(
        isOpen: Boolean,
        isAvailable: Boolean,
        isServing: Boolean,
        isBusy: Boolean
    ) {
        // The branches are checked in order, so closed wins over busy. Open but not serving gives
        // CLOSED even when busy, and open, serving and busy gives Busy. Available and serving but
        // not busy gives AVAILABLE, whether open or not, and anything else clears the dot.
        when {
            isOpen && !isServing -> setRestaurantStatus(RestaurantStatus.CLOSED)
            isOpen && isBusy -> setRestaurantStatus(RestaurantStatus.Busy)
            isAvailable && isServing -> setRestaurantStatus(RestaurantStatus.AVAILABLE)
            else -> setRestaurantStatus(RestaurantStatus.NOT_AVAILABLE)
        }
    }
}
