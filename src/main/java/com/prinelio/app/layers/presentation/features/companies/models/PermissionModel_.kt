/*
 * Builds an Epoxy row that asks for a permission: bind puts the icon resource, message and button
 * label into the layout and wires the button to the stored callback. The setters chain and call
 * onMutation so Epoxy can check that the model is not changed after it has been added to a
 * controller.
 */
package com.prinelio.app.layers.presentation.features.companies.models

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.prinelio.app.R

/**
 * A row that asks for a permission: an icon, a message and a button with its label.
 */
class PermissionModel_ : EpoxyModel<View>() {
    private var icon = 0
    private var message: String? = null
    private var label: String? = null
    private var onClick: () -> Unit = {}

    override fun getDefaultLayout() = R.layout.model_companies_permission

    override fun id(id: CharSequence?): PermissionModel_ = apply { super.id(id) }

    fun icon(icon: Int) = apply { onMutation(); this.icon = icon }

    fun message(message: String) = apply { onMutation(); this.message = message }

    fun label(label: String) = apply { onMutation(); this.label = label }

    /**
     * The callback is left out of equals and hashCode, so two models that differ only in their
     * callback compare equal.
     */
    fun onClick(onClick: () -> Unit) = apply { onMutation(); this.onClick = onClick }

    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.permissionIcon)!!.setImageResource(icon)
        view.findViewById<TextView>(R.id.permissionMessage)!!.text = message
        view.findViewById<Button>(R.id.permissionButton)!!.apply {
            text = label
            setOnClickListener { onClick() }
        }
    }

    override fun equals(other: Any?) = other is PermissionModel_ && super.equals(other) &&
            icon == other.icon && message == other.message && label == other.label

    /**
     * A null message or label hashes as 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode() = 31 * (31 * (31 * super.hashCode() + icon) + message.hashCode()) + label.hashCode()
}
