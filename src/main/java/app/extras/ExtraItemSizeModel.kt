/*
 * Shows one extra as a checkbox row with its price, for a category that allows several picks up to
 * a limit. bind hands the holder the extra, the checked state, the current selectedCount and the
 * maxCount, and unbind removes the checkbox listener. On each tap the holder compares the counts
 * captured at bind to decide whether the change is allowed. In the callback's arguments, the first
 * Boolean is false only when a tap is refused, and the second is true only for the call made
 * during bind.
 */
package app.extras

import android.widget.CheckedTextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import app.util2.formatDecimal2
import app.util2.DialogHelper

@EpoxyModelClass(layout = R.layout.row_extra_item_size)
abstract class ExtraItemSizeModel : EpoxyModelWithHolder<ExtraItemSizeModel.ExtraItemSizeHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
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
     * With both counts left at 0, selectedCount >= maxCount holds, so any tap on an unchecked row
     * is refused.
     */
    @EpoxyAttribute
    var selectedCount: Int = 0

    @EpoxyAttribute
    var maxCount: Int = 0

    /**
     * Not hashed, so a new lambda instance does not mark the model changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onMultiChoiceClicked: (Boolean, Boolean) -> Unit

    override fun unbind(holder: ExtraItemSizeHolder) {
        super.unbind(holder)
        holder.checkBoxExtra.setOnClickListener(null)
    }

    override fun bind(holder: ExtraItemSizeHolder) {
        super.bind(holder)
        holder.bindExtraItemSize(extraItemSize, invokeOnBind, showBackground, checked, selectedCount, maxCount, onMultiChoiceClicked)
    }

    class ExtraItemSizeHolder : ViewHolderModel() {

        internal val checkBoxExtra: AppCompatCheckBox by findView(R.id.checkbox_extra)
        private val tvPrice: CheckedTextView by findView(R.id.tvMenuItemPrice)

        fun bindExtraItemSize(extraItemSize: ExtraItemSize, invokeOnBind: Boolean, showBackground: Boolean, checked: Boolean, selectedCount: Int, maxCount: Int, onMultiChoiceClicked: (invokeOnBind: Boolean, checked: Boolean) -> Unit) {

            checkBoxExtra.text = extraItemSize.extraItem.data.name
            tvPrice.text = String.format(view.resources.getString(R.string.label_text_egp), extraItemSize.data.price.formatDecimal2())

            checkBoxExtra.isChecked = checked
            tvPrice.isChecked = checked

            if (!showBackground) {
                checkBoxExtra.background = null
                checkBoxExtra.buttonDrawable = null
            }

            // With invokeOnBind set, an unchecked row calls back with (true, true) on every bind
            // until it is bound as checked.
            if (invokeOnBind && !checked) {
                onMultiChoiceClicked(true, true)
            }
            checkBoxExtra.setOnClickListener {
                when {
                    // The values here are those captured at the last bind. Example: with maxCount
                    // 2 and selectedCount 2, an unchecked row is refused with a toast. A checked
                    // row at the same counts passes, which lets the user uncheck it. At
                    // selectedCount 1, any tap passes.
                    selectedCount >= maxCount && !checked -> {
                        // reach maximum selection
                        DialogHelper.showToast(view.context, view.resources.getString(R.string.message_max_extras), Toast.LENGTH_SHORT)
                        // The box has already toggled itself before this listener runs, so it is
                        // set back to `checked` here.
                        checkBoxExtra.isChecked = checked
                        // false, false tells the caller the tap was refused and the box was reset.
                        onMultiChoiceClicked(false, false)
                    }
                    selectedCount >= maxCount && checked -> {
                        // Select the same checked even if it reached maximum
                        onMultiChoiceClicked(true, false)
                    }
                    else -> {
                        // Below the limit, every tap is reported with the same arguments as the
                        // branch above.
                        onMultiChoiceClicked(true, false)
                    }
                }
            }
        }
    }
}
