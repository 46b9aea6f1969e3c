package app.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinelio.app.R

/**
 * The empty state a guest sees in place of a list: an icon, a title and a message, with sign-in
 * and register buttons; a tap on the icon is the empty state's own action.
 */
class EmptyStateView(context: Context) : LinearLayout(context) {

    interface Listener {
        fun onGuestLogin()
        fun onLoginRequired()
        fun onEmptyAction()
    }

    private var listener: Listener? = null
    private val icon = ImageView(context)
    private val title = TextView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(icon)
        addView(title)
        addView(message)
        addView(Button(context).apply {
            setText(R.string.action_sign_in)
            setOnClickListener { listener?.onGuestLogin() }
        })
        addView(Button(context).apply {
            setText(R.string.action_register)
            setOnClickListener { listener?.onLoginRequired() }
        })
        icon.setOnClickListener { listener?.onEmptyAction() }
    }

    fun setContent(iconDrawable: Drawable?, titleText: String, messageText: String) {
        icon.setImageDrawable(iconDrawable)
        title.text = titleText
        message.text = messageText
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
