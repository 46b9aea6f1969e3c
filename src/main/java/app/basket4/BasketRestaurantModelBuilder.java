/*
 * Chainable setters for the restaurant model: a text id, view data, an add-item callback and the
 * show-add-items flag.
 */
package app.basket4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BasketRestaurantModelBuilder {
  BasketRestaurantModelBuilder setId(CharSequence key);

  BasketRestaurantModelBuilder setBasketRestaurantViewData(
      BasketRestaurantViewData basketRestaurantViewData);

  BasketRestaurantModelBuilder setOnActionListener(Function0<Unit> onAddItem);

  BasketRestaurantModelBuilder setShowAddItems(boolean showAddItems);
}
