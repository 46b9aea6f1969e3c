/*
 * Binds a previous order as a card showing the restaurant logo and name, the first ordered item
 * with its quantity, and a count of the remaining items. The card and its reorder button both pass
 * the same order to onReorderClick. bindBinding calls clearClickListener on those same two views.
 */
package app.epoxy.models

import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.ui.binding.RowReorderModelBinding
import app.util2.clearClickListener
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.lastorder.LastOrder

@EpoxyModelClass(layout = R.layout.row_reorder_model_v2)
abstract class LastOrderCard : ViewBindingEpoxyModel<RowReorderModelBinding>() {
    @EpoxyAttribute
    lateinit var item: LastOrder

    @EpoxyAttribute
    lateinit var onReorderClick: (LastOrder) -> Unit

    override fun RowReorderModelBinding.onBindBinding() {
        imgLogo.loadImageWithTransforms(
            PhotoUrl.buildWithDefaults(
                item.restaurantCompactData.logo,
                PhotoUrl.PhotoVersion.Thumbnail,
            ),
            cornerRadius = root.context.resources.getDimension(R.dimen.corners_small)
                .toInt(),
        )
        // With no order items, the two first-item texts are left as they were.
        val firstItem = item.orderItems.getOrNull(0)
        if (firstItem != null) {
            tvFirstITemQty.text =
                root.context.getString(R.string.label_item_qty, firstItem.quantity.toString())
            tvFirstItem.text = firstItem.name.trim()
        }
        tvMoreItems.isVisible = item.orderItems.size > 1
        item.orderItems.size.takeIf { itemCount ->
            itemCount > 1
        }?.let {
            val moreItems = it - 1 //Subtract 1 because we already show first item
            // For example, 3 items give moreItems 2 and the plural label, while 2 items give 1 and
            // the singular label. With one item or none, the view is hidden and its text is not
            // set.
            tvMoreItems.text =
                if (moreItems > 1) {
                    root.context.getString(
                        R.string.label_more_items,
                        moreItems.toString(),
                    )
                } else {
                    root.context.getString(
                        R.string.label_more_item,
                        moreItems.toString(),
                    )
                }
        }
        tvRestaurantName.text = item.restaurantCompactData.name
        `object`.setOnClickListener { onReorderClick(item) }
        btnReorder.setOnClickListener { onReorderClick(item) }
    }

    override fun RowReorderModelBinding.bindBinding() {
        `object`.clearClickListener()
        btnReorder.clearClickListener()
    }
}
