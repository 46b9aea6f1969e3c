/*
 * Wraps the generated CheckoutBinding inflation in a stateless object, so callers get the checkout
 * layout binding in one call.
 */
package com.prinelio.app.layers.presentation.features.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CheckoutBinding

/**
 * Simple binding inflater with no dependencies
 */
object CheckoutBindingInflater {
    fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CheckoutBinding {
        return CheckoutBinding.inflate(inflater, parent, attachToParent)
    }
}
