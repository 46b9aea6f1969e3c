/*
 * Binds one order item row: name, quantity, line total, size, unit price times quantity, and the
 * extras text with its price times quantity. Both extras lines are filled on every bind but hidden
 * when the item has no extras.
 */
package cart.ui

import android.view.View
import app.domain.OrderItemDomain
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ItemNotAvailableRowBinding
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import java.util.Locale

@EpoxyModelClass
abstract class CartItemModel : ViewBindingEpoxyModel<ItemNotAvailableRowBinding>() {

    @EpoxyAttribute
    lateinit var item: OrderItemDomain

    override fun ItemNotAvailableRowBinding.onBindBinding() {
        val hasExtras = item.getExtras().isNotEmpty()

        binding.tvItemName.text = item.getItemName()
        binding.tvQuantity.text = binding.tvQuantity.context.getString(R.string.label_quantity, item.getQuantity().toString())
        binding.tvItemPrice.text =
            binding.tvItemPrice.context.getString(R.string.label_text_egp, item.totalPrice().formatDecimal2())
        binding.tvItemSize.text = item.getSizeName()
        // Locale.US keeps a dot as the decimal separator on any device locale; a price of 12.5
        // with quantity 3 gives "12.50 X 3".
        binding.tvSizePrice.text =
            String.format(Locale.US, "%.2f X %d", item.getPrice(), item.getQuantity())
        binding.tvItemExtras.text = binding.tvItemExtras.context.getString(R.string.label_extras,item.extrasText())
        // Uses the same format as the size line, so an extras total of 4 with quantity 3 reads
        // "4.00 X 3".
        binding.tvExtraPriceCount.text =
            String.format(Locale.US, "%.2f X %d", item.extrasTotal(), item.getQuantity())
        binding.tvItemExtras.visibility = if (hasExtras) View.VISIBLE else View.GONE
        binding.tvExtraPriceCount.visibility = if (!hasExtras) View.GONE else View.VISIBLE
    }

}
