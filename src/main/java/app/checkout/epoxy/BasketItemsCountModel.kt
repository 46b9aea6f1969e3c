/*
 * Epoxy model whose holder shows an items-count string and an add/edit button. bind hands both
 * properties to the holder, which finds its views by id, sets the text and attaches a click
 * handler that calls the callback.
 */
package app.checkout.epoxy

import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.google.android.material.button.MaterialButton

abstract class BasketItemsCountModel :
    EpoxyModelWithHolder<BasketItemsCountModel.ItemsCountHolder>() {

    /**
     * Renames the JVM setter to itemsCount; the value must be set before bind since it is
     * lateinit.
     */
    @set:JvmName("itemsCount")
    lateinit var itemsCount: String

    /**
     * Called on every tap of the add/edit button.
     */
    lateinit var onAddEditAction: () -> Unit

    override fun bind(holder: ItemsCountHolder) {
        holder.bindData(itemsCount, onAddEditAction)
    }

    class ItemsCountHolder : ViewHolderModel() {
        private val tvItemsCount: AppCompatTextView by findView(R.id.tv_items_count)
        private val btnAddEdit: MaterialButton by findView(R.id.btnAddEdit)
        fun bindData(itemsCount: String, onAddEditAction: () -> Unit) {
            tvItemsCount.text = itemsCount
            // The wrapping lambda is replaced on each bind, so the latest callback is the one
            // invoked.
            btnAddEdit.setOnClickListener { onAddEditAction() }
        }
    }
}
