package com.prinelio.app.epoxy;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import ht.v_2;

/**
 * Chainable setters for a call-restaurant row. Each returns the builder so calls can be chained.
 */
public interface CallRestaurantModelBuilder {
    CallRestaurantModelBuilder id(CharSequence key);

    CallRestaurantModelBuilder restaurant(Restaurant restaurant);

    CallRestaurantModelBuilder onTextChanged(tt.l_2<? super String, v_2> onTextChanged);

    CallRestaurantModelBuilder onClick(tt.a_2<v_2> onClick);

    CallRestaurantModelBuilder onLongClick(tt.a_2<v_2> onLongClick);
}
