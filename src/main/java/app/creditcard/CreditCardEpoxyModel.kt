/*
 * Epoxy row model for one saved credit card. bind forwards the image resource, the card text, the
 * primary flag and the click callback to the holder. The holder shows the image and text, shows
 * the primary label only for the primary card, and makes the whole row clickable.
 */
package app.creditcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import extensions.setOnDebouncedClickListener

abstract class CreditCardEpoxyModel: EpoxyModelWithHolder<CreditCardEpoxyModel.CreditCardHolder>() {

    /**
     * Drawable resource id for the card image; unless the model sets one, the default 0 is passed
     * to setImageResource as is.
     */
    @EpoxyAttribute var imageResource: Int = 0

    @EpoxyAttribute lateinit var cardRepresentation: String

    @EpoxyAttribute @JvmField var isPrimary = false

    @EpoxyAttribute lateinit var onCreditCardClicked: () -> Unit

    override fun bind(holder: CreditCardHolder) {
        holder.bind(imageResource = imageResource, cardRepresentation = cardRepresentation, primary = isPrimary, onCreditCardClicked = onCreditCardClicked)
    }

    class CreditCardHolder : ViewHolderModel() {

        private val imageCreditCard by findView<ImageView>(R.id.image_credit_card)
        private val tvCardRepresentation by findView<TextView>(R.id.tv_card_representation)
        private val tvPrimary by findView<TextView>(R.id.tv_primary)
        private val container by findView<ConstraintLayout>(R.id.row_credit_card_layout)

        fun bind(imageResource: Int, cardRepresentation: String, primary: Boolean, onCreditCardClicked: () -> Unit) {
            imageCreditCard.setImageResource(imageResource)
            tvCardRepresentation.text = cardRepresentation
            // GONE rather than INVISIBLE, so a non-primary row reserves no space for the label.
            tvPrimary.visibility = if (primary) View.VISIBLE else View.GONE
            // The whole row container takes the click, not a single button.
            container.setOnDebouncedClickListener { onCreditCardClicked() }
        }
    }
}
