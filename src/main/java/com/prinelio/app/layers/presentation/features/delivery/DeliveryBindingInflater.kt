/*
 * Inflates the delivery screen's view binding by passing the inflater, optional parent and attach
 * flag straight to the generated inflate method.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentDeliveryBinding

class DeliveryBindingInflater {
    fun inflateBinding(p0: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDeliveryBinding {
        return FragmentDeliveryBinding.inflate(p0, parent, attachToParent)
    }
}
