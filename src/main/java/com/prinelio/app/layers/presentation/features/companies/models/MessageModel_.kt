/*
 * Builds an Epoxy row that shows an icon resource over a message text. The chained setters store
 * the values that bind copies into the layout's two views, and equals and hashCode cover both
 * values so Epoxy's diffing rebinds the row when either one changes.
 */
package com.prinelio.app.layers.presentation.features.companies.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.prinelio.app.R

/**
 * A row that tells why there is nothing to choose: an icon over a message.
 */
class MessageModel_ : EpoxyModel<View>() {
    private var icon = 0
    private var message: String? = null

    override fun getDefaultLayout() = R.layout.model_companies_message

    override fun id(id: CharSequence?): MessageModel_ = apply { super.id(id) }

    /**
     * onMutation lets Epoxy check that the model is not changed after it has been added to a
     * controller.
     */
    fun icon(icon: Int) = apply { onMutation(); this.icon = icon }

    fun message(message: String) = apply { onMutation(); this.message = message }

    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.messageIcon)!!.setImageResource(icon)
        view.findViewById<TextView>(R.id.messageText)!!.text = message
    }

    override fun equals(other: Any?) = other is MessageModel_ && super.equals(other) &&
            icon == other.icon && message == other.message

    override fun hashCode() = 31 * (31 * super.hashCode() + icon) + message.hashCode()
}
