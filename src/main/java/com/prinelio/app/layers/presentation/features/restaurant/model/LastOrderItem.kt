/*
 * Epoxy model that renders a restaurant's last order: the first item's quantity and name, a count
 * of the remaining items, and reorder and share buttons. Data arrives through the Epoxy
 * attributes. onBindBinding writes it into the view binding and routes button clicks to the
 * caller's lambdas through private handlers, and bindBinding removes those click listeners.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.view.View
import app.ui.binding.LastOrderRestaurantBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.lastorder.OrderItem
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener
import app.util2.isHuaweiProd

@EpoxyModelClass
abstract class LastOrderItem : ViewBindingEpoxyModel<LastOrderRestaurantBinding>() {

    @EpoxyAttribute lateinit var label: String
    @EpoxyAttribute lateinit var onReorderClick: () -> Unit
    @EpoxyAttribute lateinit var onShareClick: () -> Unit
    @EpoxyAttribute lateinit var items: List<OrderItem>
    /**
     * A null or empty shareUrl hides the share button, as does isHuaweiProd.
     */
    @EpoxyAttribute var shareUrl: String? = ""

    fun isDefaultEnabled(): Boolean {
        return false
    }

    override fun LastOrderRestaurantBinding.onBindBinding() {

        binding.btnShare.visibility =
            if (!shareUrl.isNullOrEmpty() && !isHuaweiProd)
                View.VISIBLE
            else
                View.GONE

        // With an empty list this block is skipped, so the first-item views are not written.
        items.getOrNull(0)?.let { item ->
            binding.tvFirstITemQty.text =
                binding.tvFirstITemQty.context.getString(
                    R.string.label_item_qty,
                    item.quantity.toString()
                )
            binding.tvFirstItem.text = item.name.trim()
        }

        // Counts the items beyond the first. Two items give count 1 and the singular
        // label_more_item, four items give count 3 and the plural label_more_items, and a single
        // item clears the text.
        if (items.size > 1) {
            val count = items.size - 1
            if (count > 1) {
                binding.tvMoreItems.setText(
                    binding.tvMoreItems.context.getString(
                        R.string.label_more_items,
                        count.toString()
                    )
                )
            } else {
                binding.tvMoreItems.setText(
                    binding.tvMoreItems.context.getString(
                        R.string.label_more_item,
                        count.toString()
                    )
                )
            }
        } else {
            binding.tvMoreItems.text = null
        }

        // Listeners are method references whose handlers call the lambda attributes at click time,
        // so they use the lambdas held by this model when the click happens.
        binding.btnReorder.setOnClickListener(this@LastOrderItem::handleReorderClick)
        binding.btnShare.setOnClickListener(this@LastOrderItem::handleShareClick)
    }

    override fun LastOrderRestaurantBinding.bindBinding() {
        binding.btnReorder.clearClickListener()
        binding.btnShare.clearClickListener()
    }

    private fun handleReorderClick(view: View) {
        onReorderClick()
    }

    private fun handleShareClick(view: View) {
        onShareClick()
    }
}
