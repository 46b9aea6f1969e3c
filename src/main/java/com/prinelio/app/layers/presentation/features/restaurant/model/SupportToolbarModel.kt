/*
 * Binds a toolbar row whose help button calls onSupportClick and whose navigation icon calls
 * onBackClicked.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import app.ui.binding.MenuOnlyToolbarBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

@EpoxyModelClass
abstract class SupportToolbarModel : ViewBindingEpoxyModel<MenuOnlyToolbarBinding>() {

    @EpoxyAttribute
    lateinit var onSupportClick: () -> Unit

    @EpoxyAttribute
    lateinit var onBackClicked: () -> Unit

    override fun MenuOnlyToolbarBinding.onBindBinding() {
        helpButton.setOnClickListener { onSupportClick() }
        toolbar.setNavigationOnClickListener { onBackClicked() }
    }

    override fun MenuOnlyToolbarBinding.bindBinding() {
        helpButton.clearClickListener()
        // Passing null removes the navigation listener set in onBindBinding, alongside the
        // clearClickListener call on the help button.
        toolbar.setNavigationOnClickListener(null)
    }
}
