/*
 * View contract that shows an initial restaurant list and appends further restaurants, with
 * loading and error callbacks.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.List;

public interface RestaurantListsView extends LoadingErrorView {

    void showRestaurantList(List<Restaurant> list);

    void showMoreRestaurants(List<Restaurant> list);
}
