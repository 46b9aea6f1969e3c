/*
 * Presenter contract for a restaurant screen that reports per-position restaurant results or
 * errors and supplies the current Area.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public interface RestaurantSearchView2 extends BasePresenter {

    void showRestaurantError(String message, int position);

    Area getArea();

    void showRestaurant(Restaurant restaurant, int position);
}
