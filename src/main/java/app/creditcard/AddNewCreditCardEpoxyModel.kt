/*
 * Epoxy row model for an add-new-card button. bind passes the model's callback to the holder. The
 * holder registers it on the button with setOnDebouncedClickListener.
 */
package app.creditcard

import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import extensions.setOnDebouncedClickListener

abstract class AddNewCreditCardEpoxyModel : EpoxyModelWithHolder<AddNewCreditCardEpoxyModel.AddNewCardHolder>() {

    /**
     * Must be assigned before binding, since bind reads it unconditionally.
     */
    @EpoxyAttribute lateinit var onAddNewCardClicked: () -> Unit

    override fun bind(holder: AddNewCardHolder) {
        holder.bind(onAddNewCardClicked)
    }

    class AddNewCardHolder : ViewHolderModel() {
        /**
         * Looked up by the id btn_add_new_credit_card, so the row layout must hold a Button with
         * that id.
         */
        private val btnAddNewCreditCard by findView<Button>(R.id.btn_add_new_credit_card)

        fun bind(onAddNewCardClicked: () -> Unit) {
            btnAddNewCreditCard.setOnDebouncedClickListener { onAddNewCardClicked() }
        }
    }
}
