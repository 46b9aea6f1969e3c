/*
 * Hosts the shared-order screen: launch stores the order short code in the intent, onCreate reads
 * it back, sets the toolbar with a back option and the title, then shows a SharedOrderFragment for
 * that code in layout_container.
 */
package com.prinelio.app.layers.presentation.features.order.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityToolbarContainerBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity

class SharedOrderActivity :
    SharedOrderHiltActivity<ActivityToolbarContainerBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityToolbarContainerBinding
        get() = ActivityToolbarContainerBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and then opens the home screen tagged with this
        // source.
        HomeActivity.startHomeWithSource(
            this,
            "Reorder Shared"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The code is required, so a missing extra, or a null passed to launch, throws
        // IllegalArgumentException while the screen is being created.
        val orderShortCode = intent.getStringExtra(
            "extra_order_short_code"
        ) ?: throw IllegalArgumentException("order short code is required")

        setupToolbarWithBackOption(binding.toolbarLayout.toolbar, true)
        setTitle(R.string.title_shared_order)

        replaceFragmentWithoutTag(
            SharedOrderFragment.newInstance(orderShortCode),
            false,
            R.id.layout_container
        )
    }

    companion object {
        fun launch(
            context: Context,
            orderShortCode: String?,
        ) {
            context.startActivity(Intent(context, SharedOrderActivity::class.java).apply {
                putExtra(
                    "extra_order_short_code",
                    orderShortCode
                )
            })
        }
    }
}
