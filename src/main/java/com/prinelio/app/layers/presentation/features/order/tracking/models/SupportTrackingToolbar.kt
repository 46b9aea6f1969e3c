/*
 * Hosts the order-tracking toolbar layout and routes its back, help, share-order and referral
 * buttons to actions supplied by the caller. setClickActions wires the buttons: back calls the
 * activity's onBackPressed, and each of the other three runs its own lambda. applyFeatureFlags
 * reads two remote config booleans to reveal the share and referral buttons. It then queues a
 * one-shot tooltip on each of those buttons that is visible.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.config.RemoteConfig
import app.ui.binding.SupportTrackingToolbarBinding
import app.util2.ReferralTooltip
import app.util2.ShareOrderTooltip
import app.util2.isHuaweiProd

/**
 * Toolbar for order tracking with help, share order and referral buttons.
 * The share order and referral buttons are shown based on remote config flags.
 */
class SupportTrackingToolbar(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * and are reachable through the binding immediately.
     */
    var binding = SupportTrackingToolbarBinding.inflate(LayoutInflater.from(context), this, true)


    fun setHelpVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden help button gives up its space in the toolbar.
        binding.btnHelp.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setClickActions(
        activity: AppCompatActivity,
        supportAction: () -> Unit,
        onShareAction: () -> Unit,
        onReferralAction: () -> Unit
    ) {
        binding.toolbar.setNavigationOnClickListener { onBackClicked(activity, it) }
        binding.btnHelp.setOnClickListener { onSupportClicked(supportAction, it) }
        binding.btnShareOrder.setOnClickListener { onShareClicked(onShareAction, it) }
        binding.btnReferral.setOnClickListener { onReferralClicked(onReferralAction, it) }
    }

    private fun onShareClicked(onShareAction: () -> Unit, view: View) {
        onShareAction()
    }

    private fun onBackClicked(activity: AppCompatActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onSupportClicked(supportAction: () -> Unit, view: View) {
        supportAction()
    }

    private fun onReferralClicked(onReferralAction: () -> Unit, view: View) {
        onReferralAction()
    }

    /**
     * Only applyFeatureFlags calls this, after it has set visibility, so the checks below see the
     * flag-driven state.
     */
    private fun showTooltips(activity: AppCompatActivity) {
        if (binding.btnShareOrder.visibility == View.VISIBLE) {

            // Waits for a global layout pass so the button has been measured and positioned before
            // a tooltip is anchored to it.
            binding.btnShareOrder.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Removed before doing anything else, so the tooltip is shown once rather than
                    // on every later layout pass.
                    binding.btnShareOrder.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    ShareOrderTooltip(activity).showTooltip(
                        binding.btnShareOrder.rootView,
                        binding.btnShareOrder, false
                    )
                }
            })
        }

        if (binding.btnReferral.visibility == View.VISIBLE) {

            binding.btnReferral.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    binding.btnReferral.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )

                    ReferralTooltip(activity)
                        .showTooltip(
                            binding.btnReferral.rootView,
                            binding.btnReferral, false
                        )
                }
            })
        }
    }

    /**
     * Only ever makes buttons visible and never hides them, so a button stays in whatever state
     * the layout gave it when its flag is false.
     */
    fun applyFeatureFlags(activity: AppCompatActivity) {
        // On this build the method returns before any button is revealed or any tooltip is queued.
        if (isHuaweiProd()) {
            return
        }
        val shareOrder =
            RemoteConfig.getBooleanConfig("Share_order_tracking")
        if (shareOrder) binding.btnShareOrder.visibility =
            View.VISIBLE

        val referralButton = RemoteConfig.getBooleanConfig(
            "Referral_tracking_button"
        ) && !isHuaweiProd()
        if (referralButton)
            binding.btnReferral.visibility = View.VISIBLE

        showTooltips(activity)
    }


}
