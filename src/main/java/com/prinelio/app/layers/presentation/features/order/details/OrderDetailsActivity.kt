/*
 * Hosts the order details screen. The Launcher functions pack an order's uuid, items, restaurant,
 * address and flags into Intent extras. onCreate reads them back under the same keys and builds an
 * OrderDetailsFragment inside the toolbar container. No fragment is added unless the
 * "openFragment" extra equals 1, which both launchers set. Extra keys are plain strings shared by
 * writer and reader, so renaming one side silently gives defaults or nulls.
 */
package com.prinelio.app.layers.presentation.features.order.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.ActivityToolbarContainerBinding
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.restaurant.RestaurantCompact
import util.ext.addFragment

class OrderDetailsActivity : BaseOrderDetailsActivity<ActivityToolbarContainerBinding>(), OrderDetailsFragment.OrderDetailsFragmentListener {

    /**
     * Defaults to 0 when the extra is absent, which leaves the container empty. It is read lazily,
     * so the intent is first touched inside onCreate.
     */
    private val openFragment: Int by lazy { intent.getIntExtra("openFragment", 0) }
    /**
     * The compact form is what travels in the Intent, and onCreate turns it back into a full
     * Restaurant. It is null when the screen is launched by uuid only.
     */
    private val restaurant: RestaurantCompact? by lazy { intent.getParcelableExtra<RestaurantCompact>("restaurant") }

    override val bindingInflater: (LayoutInflater) -> ActivityToolbarContainerBinding
        get() = ActivityToolbarContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithBackOption(binding.toolbarLayout.toolbar, true)
        if (openFragment == 1) {
            val title = R.string.title_order_details
            setTitle(title)
            val uuid = intent.getStringExtra("order_uuid")
            val restaurant = this.restaurant?.let { Restaurant(it) }
            val basket: Basket? = intent.getParcelableExtra("basket")
            val basketItems: ArrayList<BasketItem>? = intent.getParcelableArrayListExtra("basket_items")
            val userAddress: UserAddress? = intent.getParcelableExtra("user_address")
            // Defaults to true, so a missing extra keeps the screen read-only. The "is current"
            // key below contains a space and must match the launcher exactly.
            val viewOnly = intent.getBooleanExtra("viewOnly", true)
            val isCurrent = intent.getBooleanExtra("is current", false)
            val fragment = OrderDetailsFragment.newInstance(uuid, restaurant, basket, basketItems, userAddress, viewOnly, isCurrent)
            addFragment(fragment, R.id.layout_container, false)
        }
    }

    companion object Launcher {

        fun start(
            activity: Activity,
            basket: Basket?,
            restaurant: Restaurant?,
            userAddress: UserAddress?,
            listOf: List<BasketItem>?,
            isCurrent: Boolean
        ) {
            val intent = Intent(activity, OrderDetailsActivity::class.java)
            intent.putExtra("openFragment", 1)
            // The stored basket is a database entity and cannot travel in an Intent; its order's
            // uuid does, and the details screen loads that order itself when no basket is given.
            intent.putExtra("order_uuid", basket?.orderUUID)
            // The items are copied into an ArrayList, which the extra requires; null stays null.
            intent.putParcelableArrayListExtra("basket_items", listOf?.let { ArrayList(it) })
            intent.putExtra("restaurant", RestaurantCompact(restaurant!!))
            intent.putExtra("user_address", userAddress)
            intent.putExtra("viewOnly", true)
            intent.putExtra("is current", isCurrent)
            // Started for a result with request code 3, so the calling activity receives the
            // outcome under that code.
            activity.startActivityForResult(intent, 3)
        }

        /**
         * Passes only the uuid. The restaurant, items and address extras are absent, so the
         * fragment gets nulls for them and viewOnly falls back to true.
         */
        fun startWithOrderUuid(context: Context, orderUuid: String?) {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra("openFragment", 1)
            intent.putExtra("order_uuid", orderUuid)
            context.startActivity(intent)
        }
    }
}
