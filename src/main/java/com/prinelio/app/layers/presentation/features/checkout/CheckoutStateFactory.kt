/*
 * Acts as a no-argument function that builds a new LocationHelper on every call.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.util2.LocationHelper

// Supplies a new LocationHelper
object CheckoutStateFactory : () -> LocationHelper {
    override fun invoke(): LocationHelper {
        return LocationHelper()
    }
}
