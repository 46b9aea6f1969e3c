/*
 * Epoxy model for the start-or-share group-order button. Its label comes from remote config in a
 * localized variant, and clicks go to onStartGroup whichever label is shown.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.view.View
import app.ui.binding.StartGroupOrderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.config.RemoteConfig
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

@EpoxyModelClass
abstract class StartShareGroupItem : ViewBindingEpoxyModel<StartGroupOrderBinding>() {

    @EpoxyAttribute lateinit var onStartGroup: () -> Unit
    @JvmField @EpoxyAttribute var isGroupShared: Boolean = false

    override fun StartGroupOrderBinding.onBindBinding() {

        // Both labels are fetched on every bind. Each one comes from an English key and an Arabic
        // key handed to RemoteConfig.getLocalizedString.
        val shareGroupButtonLabel =
            RemoteConfig.getLocalizedString(
                binding.root.context,
                "Share_Group_Restaurantscreen_EN",
                "Share_Group_Restaurantscreen_AR"
            )

        val startGroupButtonLabel =
            RemoteConfig.getLocalizedString(
                binding.root.context,
                "Start_group_Restaurantscreen_EN",
                "Start_group_Restaurantscreen_AR"
            )

        // When isGroupShared is false the start label is shown; when it is true the share label is
        // shown.
        binding.btnStartShareGroup.text =
            if (!isGroupShared)
                startGroupButtonLabel
            else
                shareGroupButtonLabel

        binding.btnStartShareGroup.setOnClickListener(this@StartShareGroupItem::handleStartGroupClick)
    }

    private fun handleStartGroupClick(view: View) {
        onStartGroup()
    }

    override fun StartGroupOrderBinding.bindBinding() {
        binding.btnStartShareGroup.clearClickListener()
    }
}
