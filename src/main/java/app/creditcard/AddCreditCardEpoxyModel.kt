/*
 * Epoxy row model for a single add-credit-card button. On each bind it hands the callback set on
 * the model to the holder. The holder attaches that callback to the button through
 * setOnDebouncedClickListener.
 */
package app.creditcard

import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import extensions.setOnDebouncedClickListener

abstract class AddCreditCardEpoxyModel : EpoxyModelWithHolder<AddCreditCardEpoxyModel.AddCreditCardHolder>() {
    /**
     * Must be set before binding, otherwise bind throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var onAddCreditCardClicked: () -> Unit

    override fun bind(holder: AddCreditCardHolder) {
        holder.bind(onAddCreditCardClicked)
    }

    class AddCreditCardHolder : ViewHolderModel() {
        /**
         * Resolved from the row's layout by the id btn_add_credit_card, which must resolve to a
         * Button.
         */
        private val btnAddCreditCard by findView<Button>(R.id.btn_add_credit_card)

        fun bind(onAddCreditCardClicked: () -> Unit) {
            btnAddCreditCard.setOnDebouncedClickListener { onAddCreditCardClicked() }
        }
    }
}
