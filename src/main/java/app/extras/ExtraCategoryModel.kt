/*
 * Renders the header row for one extras category in an Epoxy list. bind passes every attribute to
 * the holder, which builds the title, fills the limit text and sets a click handler. unbind clears
 * that handler so a recycled view cannot call a stale callback. The arrow toggle starts from
 * `selected` on each bind and flips locally on tap before the callback runs.
 */
package app.extras

import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemSize

@EpoxyModelClass(layout = R.layout.extra_item_header)
abstract class ExtraCategoryModel : EpoxyModelWithHolder<ExtraCategoryModel.ExtraCategoryHolder>() {

    @EpoxyAttribute
    @set:JvmName("category")
    lateinit var category: ExtraItemCategory

    @EpoxyAttribute
    @JvmField
    var collapsed: Boolean = false

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    @EpoxyAttribute
    @set:JvmName("selectedExtraItemSizes")
    lateinit var selectedExtraItemSizes: List<ExtraItemSize>

    /**
     * Not hashed, so a freshly built lambda on each model build does not make Epoxy see the model
     * as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSectionClicked: () -> Unit

    override fun bind(holder: ExtraCategoryHolder) {
        super.bind(holder)
        holder.bindCategory(category, collapsed, selected, selectedExtraItemSizes, onSectionClicked)
    }

    override fun unbind(holder: ExtraCategoryHolder) {
        super.unbind(holder)
        // Removes the listener installed in bindCategory.
        holder.view.setOnClickListener(null)
    }

    class ExtraCategoryHolder : ViewHolderModel() {

        private val tvTitle: TextView by findView(R.id.tv_size_label)
        private val tvMinMax: TextView by findView(R.id.tv_min_max)
        private val imgToggleArrow: AppCompatToggleButton by findView(R.id.img_toggle_arrow)

        fun bindCategory(
            category: ExtraItemCategory,
            collapsed: Boolean,
            selected: Boolean,
            selectedExtraItemSizes: List<ExtraItemSize>,
            onSectionClicked: () -> Unit
        ) {

            val maxText = view.resources.getString(R.string.label_max)
            val minMaxText = view.resources.getString(R.string.label_min_max)

            val sizeRow = StringBuilder("")

            // Names are gathered only when the section is expanded and selected. In any other case
            // sizeRow stays empty and only the category name is shown.
            if (!collapsed && selected && selectedExtraItemSizes.isNotEmpty()) {
                for (itemSize in selectedExtraItemSizes) {
                    // The selected list may hold sizes from other categories, so only items whose
                    // category uuid matches this one are appended, each followed by the comma
                    // resource.
                    if (itemSize.extraItem.extraCategory.uuid == category.uuid) {
                        sizeRow.append(itemSize.extraItem.data.name + view.resources.getString(R.string.comma))
                    }
                }
            }

            if (sizeRow.isNotEmpty()) {
                // The last two characters are the trailing separator
                tvTitle.text = category.data.name + view.resources.getString(R.string.selected_size_or_extra, sizeRow.substring(0, sizeRow.length - 2))
            } else {
                tvTitle.text = category.data.name
            }

            // A single-choice category shows no limit text. Otherwise a minimum above zero uses
            // the min/max string: minimum 1 and maximum 3 fill both placeholders. A minimum of 0
            // falls back to the max-only string with just 3.
            if (category.data.isSingleChoice) {
                tvMinMax.text = null
            } else if (category.data.minimumAllowedExtra > 0) {
                tvMinMax.text = String.format(minMaxText, category.data.minimumAllowedExtra, category.data.maximumAllowedExtra)
            } else {
                tvMinMax.text = String.format(maxText, category.data.maximumAllowedExtra)
            }

            imgToggleArrow.isChecked = selected
            view.setOnClickListener {
                // Reversing Clicked State
                imgToggleArrow.isChecked = !imgToggleArrow.isChecked
                onSectionClicked.invoke()
            }
        }
    }
}
