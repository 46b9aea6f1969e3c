/*
 * Epoxy row built on a view binding that gives an optional click listener to btnTurnLocationOn
 * when onBindBinding runs.
 */
package com.prinelio.app.epoxy

import android.view.View
import app.ui.binding.ViewBestNearbyTurnOnLocationBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem

@EpoxyModelClass
abstract class ClickableModel : ViewBindingEpoxyModel<ViewBestNearbyTurnOnLocationBinding>(), SpacedItem {

    /**
     * The listener is marked DoNotHash, so a new listener instance on its own does not make Epoxy
     * treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun ViewBestNearbyTurnOnLocationBinding.onBindBinding() {
        btnTurnLocationOn.setOnClickListener(clickListener)
    }

    /**
     * Sets the button's listener to null, removing the one onBindBinding attached.
     */
    override fun ViewBestNearbyTurnOnLocationBinding.bindBinding() {
        btnTurnLocationOn.setOnClickListener(null)
    }
}
