package app.epoxy.models

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.lastorder.OrderItem
import com.google.android.material.button.MaterialButton
import app.prefs.PhotoUrl
import app.util2.isHuaweiProd
import app.util2.loadImageWithTransforms

@EpoxyModelClass
abstract class ReorderModel : EpoxyModelWithHolder<ReorderModel.ReorderHolder>() {

    @EpoxyAttribute
    lateinit var restaurantName: String

    @EpoxyAttribute
    var logoUrl: String? = ""

    @EpoxyAttribute
    var orderId: String? = ""

    @EpoxyAttribute
    lateinit var subtitle: String

    @EpoxyAttribute
    lateinit var items: List<OrderItem>

    @EpoxyAttribute
    lateinit var onReorderClick: () -> Unit

    @EpoxyAttribute
    lateinit var onShareClick: () -> Unit

    override fun unbind(holder: ReorderHolder) {
        super.unbind(holder)
        holder.view.setOnClickListener(null)
    }

    /**
     * Returning false means Epoxy does not save or restore this row's view state when it is
     * recycled.
     */
    override fun shouldSaveViewState(): Boolean {
        return false
    }

    override fun bind(holder: ReorderHolder) {
        holder.bindOrder(logoUrl, restaurantName, orderId, items, onReorderClick, onShareClick)
    }

    class ReorderHolder : ViewHolderModel() {

        private val imgRestaurantLogo: ImageView by findView(R.id.imgLogo)
        private val tvRestaurantName: TextView by findView(R.id.tvRestaurantName)
        private val tvFirstItemQty: TextView by findView(R.id.tvFirstITemQty)
        private val tvFirstItem: TextView by findView(R.id.tvFirstItem)
        private val tvMoreItems: TextView by findView(R.id.tvMoreItems)
        private val reorderCard: ConstraintLayout by findView(R.id.reorder_card)
        private val btnReorder: MaterialButton by findView(R.id.btn_reorder)
        private val btnShare: MaterialButton by findView(R.id.btnShare)

        fun bindOrder(
            logoUrl: String?,
            restaurantName: String,
            orderId: String?,
            items: List<OrderItem>,
            onReorderClick: () -> Unit,
            onShareClick: () -> Unit
        ) {
            // The share button is shown only when there is a non-empty orderId and isHuaweiProd()
            // is false.
            btnShare.isVisible = !orderId.isNullOrEmpty() && !isHuaweiProd()
            imgRestaurantLogo.loadImageWithTransforms(PhotoUrl.buildWithDefaults(logoUrl, PhotoUrl.PhotoVersion.Thumbnail),
                cornerRadius = view.context.resources.getDimension(R.dimen.corners_small).toInt())
            // Only the first item is shown by name. An empty list leaves both of these texts
            // unchanged.
            items.getOrNull(0)?.let { item ->
                tvFirstItemQty.text = view.context.getString(R.string.label_item_qty, item.quantity.toString())
                tvFirstItem.text = item.name.trim()
            }
            // The rest of the items are counted. For example, 3 items give moreCount 2 and the
            // plural label, and 2 items give 1 and the singular label. With one item or none the
            // text is cleared.
            if (items.size > 1) {
                val moreCount = (items.size - 1)
                tvMoreItems.text = if (moreCount > 1) view.context.getString(R.string.label_more_items, moreCount.toString())
                else view.context.getString(R.string.label_more_item, moreCount.toString())
            } else {
                tvMoreItems.text = null
            }
            this.tvRestaurantName.text = restaurantName
            // Both the card and the reorder button run the same onReorderClick.
            reorderCard.setOnClickListener { onReorderClick() }
            btnReorder.setOnClickListener { onReorderClick() }
            btnShare.setOnClickListener { onShareClick() }
        }
    }
}
