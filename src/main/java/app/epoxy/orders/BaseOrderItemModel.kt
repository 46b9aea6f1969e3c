package app.epoxy.orders

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import app.util2.formatDecimal2

/**
 * An item row of the tracking sheet: "x 2", the item's name and size, and the price of the
 * quantity ordered. The generated OrderItemModel adds the setters.
 */
abstract class BaseOrderItemModel : EpoxyModelWithHolder<OrderItemHolder>() {

    @JvmField
    var itemDetails: SpannableStringBuilder? = null

    var itemQuantity: String? = null
        private set

    /** The unit price; a negative price hides the price (comment rows). */
    var itemPrice: Double = 0.0
        private set

    var quantity: Int = 1
        private set

    fun updateItemQuantity(itemQuantity: String?) {
        this.itemQuantity = itemQuantity
    }

    fun updateItemPrice(itemPrice: Double) {
        this.itemPrice = itemPrice
    }

    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
    }

    override fun bind(holder: OrderItemHolder) {
        super.bind(holder)
        holder.bindItem(itemQuantity, itemDetails, itemPrice, quantity)
    }
}

/**
 * Extras and comments under an item: same row without the quantity label. The generated
 * OrderItemExtraModel adds the setters.
 */
abstract class BaseOrderItemExtraModel : BaseOrderItemModel()

class OrderItemHolder : ViewHolderModel() {
    private val tvQuantity by findView<TextView>(R.id.tvItemQuantity)
    private val tvDetails by findView<TextView>(R.id.tvItemDetails)
    private val tvPrice by findView<TextView>(R.id.tvItemPrice)

    fun bindItem(itemQuantity: String?, details: CharSequence?, price: Double, quantity: Int) {
        tvQuantity.isVisible = !itemQuantity.isNullOrEmpty()
        tvQuantity.text = itemQuantity
        tvDetails.text = details
        tvPrice.isVisible = price >= 0
        if (price >= 0) {
            tvPrice.text = view.context.getString(
                R.string.label_order_item_price, (price * quantity).formatDecimal2()
            )
        }
    }
}
