package app.epoxy.orders

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

/**
 * A header row of the tracking sheet: an optional icon, a title and an optional comment. The
 * generated OrderTrackingHeaderModel adds the setters.
 */
abstract class BaseOrderTrackingHeaderModel : EpoxyModelWithHolder<OrderTrackingHeaderHolder>() {

    @JvmField
    var title: String? = null

    /** 0 means no icon. */
    @DrawableRes
    var icon: Int = 0
        private set

    var comment: String? = null
        private set

    /** An icon drawn before the comment; 0 means none. */
    @DrawableRes
    var commentIc: Int = 0
        protected set

    fun updateIcon(@DrawableRes icon: Int) {
        this.icon = icon
    }

    fun updateComment(comment: String?) {
        this.comment = comment
    }

    override fun bind(holder: OrderTrackingHeaderHolder) {
        super.bind(holder)
        holder.title.text = title
        holder.icon.isVisible = icon != 0
        if (icon != 0) holder.icon.setImageResource(icon)
        holder.comment.isVisible = !comment.isNullOrEmpty()
        holder.comment.text = comment
        holder.comment.setCompoundDrawablesRelativeWithIntrinsicBounds(commentIc, 0, 0, 0)
    }
}

class OrderTrackingHeaderHolder : ViewHolderModel() {
    val icon by findView<ImageView>(R.id.imgHeaderIcon)
    val title by findView<TextView>(R.id.tvHeaderTitle)
    val comment by findView<TextView>(R.id.tvHeaderComment)
}
