package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.prinelio.datasource.remote.model.restaurant.RestaurantData;

/**
 * Builder to construct model for restaurant info chip item
 */
public interface RestaurantInfoChipModelBuilder {

    /**
     * Setters return the builder so an id and data can be chained.
     */
    RestaurantInfoChipModelBuilder id(CharSequence key);

    RestaurantInfoChipModelBuilder restaurantData(RestaurantData data);
}
