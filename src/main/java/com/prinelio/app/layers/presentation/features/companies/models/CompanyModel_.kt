/*
 * Epoxy row model backed by model_company: each setter calls onMutation before storing its value,
 * bind writes the stored values into the row's views, and equals and hashCode compare them so
 * Epoxy's diffing can spot changed rows.
 */
package com.prinelio.app.layers.presentation.features.companies.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.prinelio.app.R

/**
 * A company or place row: its icon, name and address. While it is being saved a spinner stands in
 * for the icon.
 */
class CompanyModel_ : EpoxyModel<View>() {
    private var name: String? = null
    private var address: String? = null
    /**
     * 0 until icon is set; setImageResource(0) leaves the image empty.
     */
    private var icon = 0
    private var isSaving = false
    private var onClick: () -> Unit = {}

    override fun getDefaultLayout() = R.layout.model_company

    override fun id(id: CharSequence?): CompanyModel_ = apply { super.id(id) }

    fun name(name: String) = apply { onMutation(); this.name = name }

    fun address(address: String) = apply { onMutation(); this.address = address }

    fun icon(icon: Int) = apply { onMutation(); this.icon = icon }

    fun isSaving(isSaving: Boolean) = apply { onMutation(); this.isSaving = isSaving }

    fun onClick(onClick: () -> Unit) = apply { onMutation(); this.onClick = onClick }

    /**
     * Icon and spinner take opposite visibility from isSaving; each view id must exist, or the !!
     * throws.
     */
    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.companyIcon)!!.apply {
            setImageResource(icon)
            isVisible = !isSaving
        }
        view.findViewById<View>(R.id.companySaving)!!.isVisible = isSaving
        view.findViewById<TextView>(R.id.companyName)!!.text = name
        view.findViewById<TextView>(R.id.companyAddress)!!.text = address
        view.setOnClickListener { onClick() }
    }

    /**
     * onClick is not compared, so a new callback alone does not make two models differ.
     */
    override fun equals(other: Any?) = other is CompanyModel_ && super.equals(other) &&
            listOf(name, address, icon, isSaving) == listOf(other.name, other.address, other.icon, other.isSaving)

    /**
     * Hashes the same four values equals compares, keeping the two consistent.
     */
    override fun hashCode() = 31 * super.hashCode() + listOf(name, address, icon, isSaving).hashCode()
}
