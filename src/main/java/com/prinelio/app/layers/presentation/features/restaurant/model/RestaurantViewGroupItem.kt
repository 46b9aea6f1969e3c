/*
 * Epoxy model for the invited-to-group-order banner. Its only behaviour is forwarding a click on
 * the view-group button to onBtnViewGroupClick.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.view.View
import app.ui.binding.LayoutInvitedToGroupOrderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

@EpoxyModelClass
abstract class RestaurantViewGroupItem : ViewBindingEpoxyModel<LayoutInvitedToGroupOrderBinding>() {

    @EpoxyAttribute lateinit var onBtnViewGroupClick: () -> Unit

    override fun LayoutInvitedToGroupOrderBinding.onBindBinding() {

        // The handler calls the lambda at click time, and bindBinding removes this listener again.
        binding.btnViewGroup.setOnClickListener(this@RestaurantViewGroupItem::handleViewGroupClick)
    }

    private fun handleViewGroupClick(view: View) {
        onBtnViewGroupClick()
    }

    override fun LayoutInvitedToGroupOrderBinding.bindBinding() {
        binding.btnViewGroup.clearClickListener()
    }
}
