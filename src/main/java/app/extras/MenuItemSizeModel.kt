/*
 * Shows one menu item size as a radio row with its price. When an old price exists, the old price
 * is struck through and the current price is shown beside it. bind forwards the attributes to
 * bindSize, which sets text, checked state and prices, installs the click listener and may trigger
 * the callback during bind; unbind removes the listener. The callback takes no arguments, so the
 * caller cannot tell bind-time calls from taps.
 */
package app.extras

import android.graphics.Paint
import android.view.View
import android.widget.CheckedTextView
import android.widget.RadioButton
import android.widget.TextView
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.ItemSize

@EpoxyModelClass(layout = R.layout.row_menu_item_size)
abstract class MenuItemSizeModel : EpoxyModelWithHolder<MenuItemSizeModel.MenuItemSizeHolder>() {

    @EpoxyAttribute
    @set:JvmName("size")
    lateinit var size: ItemSize

    @EpoxyAttribute
    @JvmField
    var invokeOnBind: Boolean = false

    @EpoxyAttribute
    var showBackground: Boolean = true

    @EpoxyAttribute
    @JvmField
    var checked: Boolean = false

    /**
     * Read only in bindSize. With position 1 and performClickOnBind (true by default), the row
     * clicks itself on every bind.
     */
    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    @JvmField
    var highlighted: Boolean = false

    /**
     * Not hashed, so recreating the lambda is not seen as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSizeClicked: () -> Unit

    @EpoxyAttribute
    @JvmField
    var performClickOnBind: Boolean = true

    override fun unbind(holder: MenuItemSizeHolder) {
        super.unbind(holder)
        holder.radioSize.setOnClickListener(null)
    }

    override fun bind(holder: MenuItemSizeHolder) {
        super.bind(holder)
        holder.bindSize(size, invokeOnBind, showBackground, checked, performClickOnBind, position, onSizeClicked)
    }

    class MenuItemSizeHolder : ViewHolderModel() {

        internal val radioSize: RadioButton by findView(R.id.radio_size)
        private val tvPrice: CheckedTextView by findView(R.id.tvMenuItemPrice)
        private val tvNewPrice: TextView by findView(R.id.tvMenuItemNewPrice)

        fun bindSize(size: ItemSize, invokeOnBind: Boolean, showBackground: Boolean, checked: Boolean, performClickOnBind: Boolean, position: Int, onSizeClicked: () -> Unit) {
            radioSize.text = size.data.name
            if (!showBackground) {
                radioSize.background = null
                radioSize.buttonDrawable = null
            }
            radioSize.isChecked = checked
            tvPrice.isChecked = checked
            val oldPrice = size.data.oldPrice
            // A non-null oldPrice puts the old value in tvPrice and the current price in
            // tvNewPrice. Otherwise tvPrice shows the current price. Both branches call
            // updatePriceStyle, because a recycled view may still carry the other branch's
            // strike-through and visibility.
            if (oldPrice != null) {
                tvPrice.text = String.format(view.resources.getString(R.string.label_text_egp), oldPrice.formatDecimal2())
                tvNewPrice.text = String.format(view.resources.getString(R.string.label_text_egp), size.data.price.formatDecimal2())
                updatePriceStyle(true)
            } else {
                tvPrice.text = String.format(view.resources.getString(R.string.label_text_egp), size.data.price.formatDecimal2())
                updatePriceStyle(false)
            }
            // The listener is set before the bind-time triggers below, so performClick reaches
            // onSizeClicked.
            radioSize.setOnClickListener {
                onSizeClicked()
            }
            // An unchecked row with invokeOnBind calls the callback directly on each bind.
            if (invokeOnBind && !checked) {
                onSizeClicked()
            }
            // performClick checks the radio button and runs the listener above. So an unchecked
            // row at position 1 with invokeOnBind set gets onSizeClicked twice in one bind.
            if (position == 1 && performClickOnBind) {
                radioSize.performClick()
            }
        }

        // Strikes through the old price and shows the new one when the price was updated
        private fun updatePriceStyle(updated: Boolean) {
            if (updated) {
                // OR sets only the strike-through bit. The AND with the inverted flag below clears
                // just that bit, and the other paint flags stay as they were.
                tvPrice.paintFlags = tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvNewPrice.visibility = View.VISIBLE
            } else {
                tvPrice.paintFlags = tvPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvNewPrice.visibility = View.GONE
            }
        }
    }
}
