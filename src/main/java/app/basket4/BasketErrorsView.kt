/*
 * Epoxy model for the basket's minimum-amount errors. Each of the two messages shows only when its
 * amount is positive and is formatted with that amount. When shakeOnError is set, the whole
 * container also plays the shake animation, and the supplied listener receives its callbacks.
 */
package app.basket4

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.spacing.SpacedItem
import app.spacing.SpacingUtils
import app.ui.binding.BasketErrorBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import util.ext.updateText

@EpoxyModelClass
abstract class BasketErrorsView :
    ViewBindingEpoxyModel<BasketErrorBinding>(),
    SpacedItem {
    @EpoxyAttribute
    var minOrderValue: Double = 0.0

    @EpoxyAttribute
    var minPromoValue: Double = 0.0

    @EpoxyAttribute
    var shakeOnError: Boolean = false

    @EpoxyAttribute
    @JvmField
    var animationListener: Animation.AnimationListener? = null

    /**
     * Loads a new animation instance on each call, so each shake has its own listener binding.
     */
    private fun shakeLayout(
        animationListener: Animation.AnimationListener?,
        layout: ConstraintLayout
    ) {
        val context = layout.context
        val customAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.shake
        )
        // A null listener is allowed and simply gets no callbacks.
        customAnimation.setAnimationListener(animationListener)
        customAnimation.startTime = 1000L
        layout.startAnimation(customAnimation)
    }

    override fun BasketErrorBinding.onBindBinding() {
        // Zero or negative hides the message. For example, minOrderValue 0.0 hides it and 15.0
        // shows it.
        minOrderValueError.isVisible = minOrderValue > 0
        minPromoValueError.isVisible = minPromoValue > 0

        // Text is set even while hidden, so it already holds the latest amount when it next
        // becomes visible.
        minOrderValueError.updateText(
            minOrderValueError.context.getString(
                R.string.message_basket_min_amount, minOrderValue
            )
        )

        minPromoValueError.updateText(
            minPromoValueError.context.getString(
                R.string.message_basket_promo_min_amount, minPromoValue
            )
        )

        // The shake runs on every bind while shakeOnError is true, so rebinding the same model
        // plays it again.
        if (shakeOnError) {
            shakeLayout(animationListener, container)
        }
    }

    /**
     * Spacing is decided by SpacingUtils for this model, not by the error state.
     */
    override fun shouldApplySpacing(): Boolean {
        return SpacingUtils.isSpacingEnabled(this)
    }
}
