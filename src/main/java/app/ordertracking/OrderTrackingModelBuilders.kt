package app.ordertracking

import com.airbnb.epoxy.EpoxyController

/** Adds an estimated-arrival row built by [modelInitializer] to the controller. */
inline fun EpoxyController.estimatedArrival(modelInitializer: EstimatedArrivalModelBuilder.() -> Unit) {
    EstimatedArrivalModel().apply { modelInitializer() }.addTo(this)
}

/** Adds the tracking header (the order's stepper) built by [modelInitializer] to the controller. */
inline fun EpoxyController.trackingHeader(modelInitializer: TrackingHeaderModelBuilder.() -> Unit) {
    TrackingHeaderModel().apply { modelInitializer() }.addTo(this)
}
