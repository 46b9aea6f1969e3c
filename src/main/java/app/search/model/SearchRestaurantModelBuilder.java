/*
 * Chainable setters that SearchRestaurantModel implements: restaurant and area data, the click
 * callback, and a CharSequence id. Each returns the builder, so calls can be joined.
 */
package app.search.model;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A builder for {@link SearchRestaurantModel}.
 */
public interface SearchRestaurantModelBuilder {
  SearchRestaurantModelBuilder id(CharSequence key);

  SearchRestaurantModelBuilder restaurant(Restaurant restaurant);

  SearchRestaurantModelBuilder clickListener(Function0<Unit> clickListener);

  SearchRestaurantModelBuilder area(Area area);
}
