package com.prinelio.app.layers.presentation.features.order.tracking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityContainerBinding

/**
 * The order tracking screen: hosts OrderTrackingHostFragment for one order. Checkout, the basket,
 * the home screen and the notifications open it with the order's uuid and the screen they are.
 */
class OrderTrackingActivityV2 : OrderTrackingHiltActivity(),
    OrderTrackingHostFragment.OrderTrackingHostFragmentActions {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            addFragment(
                OrderTrackingHostFragment.newInstance(
                    intent.getStringExtra(EXTRA_ORDER_UUID).orEmpty(),
                    intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()
                ),
                OrderTrackingHostFragment::class.java.simpleName,
                false,
                binding.fragmentContainer.id
            )
        }
    }

    /** The tracking screen closes itself after an error it has shown. */
    override fun dismiss() = finish()

    companion object {
        private const val EXTRA_ORDER_UUID = "orderUUID"
        private const val EXTRA_SOURCE_SCREEN = "sourceScreen"

        @JvmStatic
        fun newIntent(context: Context, orderUUID: String?, sourceScreen: String): Intent =
            Intent(context, OrderTrackingActivityV2::class.java)
                .putExtra(EXTRA_ORDER_UUID, orderUUID)
                .putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)

        @JvmStatic
        fun createIntent(context: Context, orderUUID: String?, sourceScreen: String): Intent =
            newIntent(context, orderUUID, sourceScreen)

        @JvmStatic
        fun start(context: Context, orderUUID: String?, sourceScreen: String) {
            context.startActivity(newIntent(context, orderUUID, sourceScreen))
        }
    }
}
