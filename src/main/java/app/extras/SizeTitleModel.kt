/*
 * Renders a collapsible title row for a group of sizes. bind hands the title, selected state and
 * click callback to the holder, and unbind clears the view's listener. On tap the arrow toggle
 * flips locally before the callback runs, and the next bind resets it to `selected`.
 */
package app.extras

import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

@EpoxyModelClass(layout = R.layout.row_size_title)
abstract class SizeTitleModel : EpoxyModelWithHolder<SizeTitleModel.SizeTitleHolder>() {

    @EpoxyAttribute
    @set:JvmName("sizeTitle")
    lateinit var sizeTitle: String

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    /**
     * Not hashed, so a new lambda instance does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSizeTitleClicked: () -> Unit

    override fun bind(holder: SizeTitleHolder) {
        super.bind(holder)
        holder.bindSizeTitle(sizeTitle, selected, onSizeTitleClicked)
    }

    override fun unbind(holder: SizeTitleHolder) {
        super.unbind(holder)
        // Removes the listener set in bindSizeTitle, so a recycled view cannot invoke this model's
        // callback.
        holder.view.setOnClickListener(null)
    }

    class SizeTitleHolder : ViewHolderModel() {
        private val tvTitle: TextView by findView(R.id.tv_size_label)
        private val imgToggleArrow: AppCompatToggleButton by findView(R.id.img_toggle_arrow)

        fun bindSizeTitle(sizeTitle: String, selected: Boolean, onSizeTileClicked: () -> Unit) {

            tvTitle.text = sizeTitle
            // Each bind overwrites any local flip made by an earlier tap.
            imgToggleArrow.isChecked = selected
            view.setOnClickListener {
                // Reversing Clicked State
                imgToggleArrow.isChecked = !imgToggleArrow.isChecked
                onSizeTileClicked.invoke()
            }
        }
    }
}
