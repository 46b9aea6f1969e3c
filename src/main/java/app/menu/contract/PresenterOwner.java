/*
 * Receives a RestaurantMenuFragment through setPresenter.
 */
package app.menu.contract;

import com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuFragment;

public interface PresenterOwner {
    void setPresenter(RestaurantMenuFragment presenter);
}
