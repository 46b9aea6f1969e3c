/*
 * Hosts the item-unavailable screen. start() puts an order UUID and a source-screen label into
 * intent extras. onCreate reads them back and places an ItemUnavailableFragment built from them
 * into the container layout's fragment container.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityContainerBinding
import dagger.hilt.android.AndroidEntryPoint
import util.ext.replaceFragment

@AndroidEntryPoint
class ItemUnavailableActivity : ItemUnavailableHiltActivity<ActivityContainerBinding>() {

    override fun getBindingInflater(): (layoutInflater: LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than null, because the fragment's
        // newInstance takes non-null strings.
        val orderUUID = intent.getStringExtra(EXTRA_ORDER_UUID).orEmpty()
        val sourceScreen = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()
        replaceFragment(
            ItemUnavailableFragment.newInstance(
                orderUUID,
                sourceScreen
            ),
            binding.fragmentContainer.id
        )
    }

    companion object {
        private const val EXTRA_ORDER_UUID = "orderUUID"
        private const val EXTRA_SOURCE_SCREEN = "sourceScreen"
        /**
         * The extra keys written here must match the ones read in onCreate, or the fragment
         * receives empty strings.
         */
        fun start(context: Context, orderUUID: String, sourceScreen: String) {
            val intent = Intent(context, ItemUnavailableActivity::class.java)
            intent.putExtra(EXTRA_ORDER_UUID, orderUUID)
            intent.putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
            context.startActivity(intent)
        }
    }
}
