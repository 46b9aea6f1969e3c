package app.epoxy.orders

import android.widget.TextView
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel

/**
 * One group member's name in the tracking sheet's filter; the selected member is highlighted.
 */
class SelectUserHolder : ViewHolderModel() {

    private val usernameView by findView<TextView>(R.id.tvUsername)

    fun bind(username: String, selected: Boolean, selectUserAction: () -> Unit) {
        usernameView.text = username
        usernameView.isSelected = selected
        view.setOnClickListener { selectUserAction() }
    }
}
