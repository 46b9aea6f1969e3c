/*
 * Chainable setters implemented by ApplyPromoModel: each stores one value of the promo row (an
 * offer, the applied or disabled flag, the key or the click callback) and returns the builder for
 * further calls.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.prinelio.datasource.remote.model.others.RestaurantOffer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ApplyPromoModelBuilder {

  ApplyPromoModelBuilder promoApplied(boolean promoApplied);

  ApplyPromoModelBuilder setApplyPromoDisabled(boolean applyPromoDisabled);

  ApplyPromoModelBuilder setKey(CharSequence key);

  ApplyPromoModelBuilder restaurantOffer(RestaurantOffer restaurantOffer);

  ApplyPromoModelBuilder setOnApplyClickListener(Function0<Unit> onApplyClickListener);
}
