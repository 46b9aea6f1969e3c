/*
 * An Epoxy model binds a title, an end icon and a click listener onto a single TextView, and
 * descriptionRowItem adds a configured instance of it to a ModelCollector.
 */
package components

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.prinelio.app.R

/** A row with a title and an action icon at its end, such as a cancel reason with its selection mark. */
class DescriptionRowItemModel : EpoxyModel<TextView>() {

    private var title: CharSequence? = null
    @DrawableRes
    private var actionIcon: Int = 0
    private var onClickListener: View.OnClickListener? = null

    fun title(title: CharSequence?) = apply { this.title = title }

    fun actionIcon(@DrawableRes actionIcon: Int) = apply { this.actionIcon = actionIcon }

    fun onClickListener(onClickListener: View.OnClickListener?) = apply { this.onClickListener = onClickListener }

    override fun getDefaultLayout(): Int = R.layout.row_description_item

    override fun bind(view: TextView) {
        view.text = title
        // Passing 0 for the start, top and bottom clears those sides, and an actionIcon left at
        // its default 0 shows no icon.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, actionIcon, 0)
        view.setOnClickListener(onClickListener)
    }

    override fun unbind(view: TextView) {
        // Clearing the listener on unbind stops a recycled view from running this row's click
        // action.
        view.setOnClickListener(null)
    }
}

inline fun ModelCollector.descriptionRowItem(modelInitializer: DescriptionRowItemModel.() -> Unit) {
    add(DescriptionRowItemModel().apply(modelInitializer))
}
