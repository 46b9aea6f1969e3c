/*
 * Kotlin builders for Epoxy's ModelCollector: each creates a new call-restaurant or phone-number
 * model, runs the caller's initializer on it, then adds it; restaurantPhoneNumber's initializer
 * receives the model class itself rather than a builder interface.
 */
package com.prinelio.app.epoxy

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.callRestaurantOnlineOrdering(modelInitializer: CallRestaurantModelBuilder.() -> Unit) {
    add(CallRestaurantOnlineOrderingModel().apply { modelInitializer() })
}

inline fun ModelCollector.callRestaurantHasOffer(modelInitializer: CallRestaurantHasOfferModelBuilder.() -> Unit) {
    add(CallRestaurantHasOfferEpoxyModel().apply { modelInitializer() })
}

inline fun ModelCollector.restaurantPhoneNumber(modelInitializer: RestaurantPhoneNumberModel.() -> Unit) {
    add(RestaurantPhoneNumberModel().apply { modelInitializer() })
}
