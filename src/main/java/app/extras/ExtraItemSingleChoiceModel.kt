/*
 * Shows one extra as a radio-button row with its price, for a category where one extra is picked.
 * bind hands the attributes to the holder, and unbind removes the radio button's listener set
 * there. The callback gets true when it fires during bind and false when the user taps.
 */
package app.extras

import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import app.util2.formatDecimal2

@EpoxyModelClass(layout = R.layout.row_single_choice_extra)
abstract class ExtraItemSingleChoiceModel : EpoxyModelWithHolder<ExtraItemSingleChoiceModel.ExtraItemSingleChoiceHolder>() {

    @EpoxyAttribute
    @set:JvmName("extraItemSize")
    lateinit var extraItemSize: ExtraItemSize

    @EpoxyAttribute
    @JvmField
    var invokeOnBind: Boolean = false

    @EpoxyAttribute
    @JvmField
    var showBackground: Boolean = false

    @EpoxyAttribute
    @JvmField
    var checked: Boolean = false

    /**
     * Not hashed, so recreating the lambda does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSingleChoiceClicked: (Boolean) -> Unit

    override fun unbind(holder: ExtraItemSingleChoiceHolder) {
        super.unbind(holder)
        holder.radioButtonExtra.setOnClickListener(null)
    }

    override fun bind(holder: ExtraItemSingleChoiceHolder) {
        super.bind(holder)
        holder.bindExtraItem(extraItemSize, invokeOnBind, showBackground, checked, onSingleChoiceClicked)
    }

    class ExtraItemSingleChoiceHolder : ViewHolderModel() {

        internal val radioButtonExtra: AppCompatRadioButton by findView(R.id.radio_button_extra)
        private val tvPrice: CheckedTextView by findView(R.id.tvMenuItemPrice)

        fun bindExtraItem(extraItemSize: ExtraItemSize, invokeOnBind: Boolean, showBackground: Boolean, checked: Boolean, onSingleChoiceClicked: (invokeOnBind: Boolean) -> Unit) {

            radioButtonExtra.text = extraItemSize.extraItem.data.name
            radioButtonExtra.isChecked = checked
            // The price view mirrors the radio button's checked state on every bind.
            tvPrice.isChecked = checked
            tvPrice.text = String.format(view.resources.getString(R.string.label_text_egp), extraItemSize.data.price.formatDecimal2())

            // When showBackground is false, both the background and the radio indicator are
            // cleared, leaving only the text.
            if (!showBackground) {
                radioButtonExtra.background = null
                radioButtonExtra.buttonDrawable = null
            }

            // With invokeOnBind set, an unchecked row calls back with true on each bind. Once it
            // is bound as checked, the call stops, so later rebinds do not repeat it.
            if (invokeOnBind && !checked) {
                onSingleChoiceClicked(true)
            }

            // Taps pass false, so the caller can tell them apart from the bind-time call above.
            radioButtonExtra.setOnClickListener { onSingleChoiceClicked(false) }
        }
    }
}
