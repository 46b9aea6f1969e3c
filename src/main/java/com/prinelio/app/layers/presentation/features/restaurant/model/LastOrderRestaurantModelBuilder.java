/*
 * Declares chainable setters for a last-order restaurant row: an identifier, a short code and four
 * click callbacks, each taking a no-argument Kotlin function and returning the builder so calls
 * can be chained.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LastOrderRestaurantModelBuilder {

  LastOrderRestaurantModelBuilder setIdentifier(CharSequence identifier);

  LastOrderRestaurantModelBuilder shortCode(String shortCode);

  LastOrderRestaurantModelBuilder onOrderClickListener(Function0<Unit> onOrderClickListener);

  LastOrderRestaurantModelBuilder onTrackClickListener(Function0<Unit> onTrackClickListener);

  LastOrderRestaurantModelBuilder onReorderClickListener(Function0<Unit> onReorderClickListener);

  LastOrderRestaurantModelBuilder onHelpClickListener(Function0<Unit> onHelpClickListener);

}
