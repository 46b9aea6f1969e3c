/*
 * Chainable setters for the restaurant info header model: an id, the restaurant data, two click
 * callbacks and four boolean flags. RestaurantInfoHeaderModel implements each of them, calling
 * onMutation before it stores the value.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.prinelio.datasource.remote.model.restaurant.RestaurantData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder to construct model for restaurant info item
 */
public interface RestaurantInfoHeaderModelBuilder {

    RestaurantInfoHeaderModelBuilder id(CharSequence key);

    RestaurantInfoHeaderModelBuilder restaurantData(RestaurantData data);

    RestaurantInfoHeaderModelBuilder setOnInfoClick(Function0<Unit> onClick);

    RestaurantInfoHeaderModelBuilder setOnHelpClick(Function0<Unit> onClick);

    RestaurantInfoHeaderModelBuilder favorite(boolean favorite);

    RestaurantInfoHeaderModelBuilder setOnlineOrdering(boolean onlineOrdering);

    RestaurantInfoHeaderModelBuilder setInGapHours(boolean inGapHours);

    RestaurantInfoHeaderModelBuilder setBranchOpenNow(boolean branchOpenNow);
}
