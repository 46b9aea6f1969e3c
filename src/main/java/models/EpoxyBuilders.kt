/*
 * Kotlin DSL helpers: each one creates an address or detect-location model, configures it through
 * the lambda, then adds it to the receiving controller.
 */
package models

import app.epoxy.models.AddressModel2
import app.epoxy.models.DetectLocationButtonModel
import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.addressModel(modelInitializer: AddressModel2.() -> Unit) {
    AddressModel2().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.detectLocationButton(modelInitializer: DetectLocationButtonModel.() -> Unit) {
    DetectLocationButtonModel().apply { modelInitializer() }.addTo(this)
}
