/*
 * Chainable setter interface that AutoCompleteRestaurantModel implements. It covers the cuisines,
 * name, query, logo, click callback and a CharSequence id, and each call returns the builder.
 */
package app.search.model;

import com.prinelio.datasource.local.model.Cuisine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * A builder for {@link AutoCompleteRestaurantModel}.
 */
public interface AutoCompleteRestaurantModelBuilder {
  AutoCompleteRestaurantModelBuilder cuisines(List<Cuisine> cuisines);

  AutoCompleteRestaurantModelBuilder id(CharSequence key);

  AutoCompleteRestaurantModelBuilder clickListener(
      Function0<Unit> onClicked);

  AutoCompleteRestaurantModelBuilder restaurantName(String restaurantName);

  AutoCompleteRestaurantModelBuilder query(String query);

  AutoCompleteRestaurantModelBuilder restaurantLogo(String restaurantLogo);
}
