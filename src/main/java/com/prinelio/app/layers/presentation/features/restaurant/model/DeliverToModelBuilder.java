/*
 * Chainable setters for the delivers-to row model, each returning the builder. DeliverToModel
 * implements them and narrows the return type to itself.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder to construct Delivery To model
 */
public interface DeliverToModelBuilder {
    DeliverToModelBuilder id(CharSequence key);

    DeliverToModelBuilder setOnActionClick(Function0<Unit> onClick);

    DeliverToModelBuilder userArea(String area);

    DeliverToModelBuilder userZone(String zone);

    DeliverToModelBuilder setDeliveryToUser(boolean deliveryToUser);
}
