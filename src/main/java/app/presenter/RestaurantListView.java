/*
 * View contract for a restaurant list: it shows search results and, for each restaurant and row
 * position, the progress and result of a favorite toggle.
 */
package app.presenter;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public interface RestaurantListView extends LoadingErrorView {

    void onRestaurantFavorited(Restaurant restaurant);

    void showFavoriteProgress(Restaurant restaurant, boolean progress, int position);

    void showSearchResults(RestaurantSearchResponse response);
}
