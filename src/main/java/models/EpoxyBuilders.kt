package models

import app.epoxy.models.ActionableModelBuilder
import app.epoxy.models.AddressModel2
import app.epoxy.models.AddressModelBuilder
import app.epoxy.models.DetectLocationButtonModel
import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.addressModel(modelInitializer: AddressModelBuilder.() -> Unit) {
    AddressModel2().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.detectLocationButton(modelInitializer: ActionableModelBuilder.() -> Unit) {
    DetectLocationButtonModel().apply { modelInitializer() }.addTo(this)
}
