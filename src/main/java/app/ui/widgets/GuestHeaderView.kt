/*
 * Builds all of its children in code: an end-aligned settings icon, an icon, a title, a message
 * and two buttons, stacked vertically. Every click goes through ?. to one optional Listener, so
 * clicks do nothing before setListener is called or after setListener(null). setup fills in the
 * images and texts and can be called again to replace them.
 */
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
 * The banner a guest sees in place of a profile: an icon, a title and a message, with sign-in and
 * register buttons and a settings icon, each reported to the listener.
 */
class GuestHeaderView(context: Context) : LinearLayout(context) {

    interface Listener {
        fun onSignInClick()
        fun onRegisterClick()
        fun onSettingsClick()
    }

    /**
     * The click handlers read this field when a click happens rather than capturing it in init, so
     * a listener set later still receives clicks from the views built in init.
     */
    private var listener: Listener? = null
    private val settingsIcon = ImageView(context)
    private val icon = ImageView(context)
    private val title = TextView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The settings icon gets its own LayoutParams with gravity END, which pushes only it to
        // the trailing edge; the other children keep the horizontal centring set above.
        addView(settingsIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
        addView(icon)
        addView(title)
        addView(message)
        addView(Button(context).apply {
            setText(R.string.action_sign_in)
            setOnClickListener { listener?.onSignInClick() }
        })
        addView(Button(context).apply {
            setText(R.string.action_register)
            setOnClickListener { listener?.onRegisterClick() }
        })
        settingsIcon.setOnClickListener { listener?.onSettingsClick() }
    }

    /**
     * Passing null for either drawable clears that ImageView's image.
     */
    fun setup(iconDrawable: Drawable?, titleText: String, messageText: String, settingsDrawable: Drawable?) {
        icon.setImageDrawable(iconDrawable)
        title.text = titleText
        message.text = messageText
        settingsIcon.setImageDrawable(settingsDrawable)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
