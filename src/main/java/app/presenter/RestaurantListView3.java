/*
 * View contract for a paged restaurant list that also shows item tags and reacts to area and city
 * selection. It separates first-page, update and search-result deliveries. It has distinct flags
 * for page loading, footer loading, refreshing, the empty state and the error state.
 */
package app.presenter;

import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;

import java.util.List;

public interface RestaurantListView3 extends LoadingErrorView, LocationSelectionListener {

    void showRestaurantsPage(RestaurantSearchResponse response);

    void setFavoritesVisible(boolean isVisible);

    void setEmptyState(boolean isEmptyState);

    void setFooterLoading(boolean isLoading);

    void setPageLoading(boolean isFirstPageLoading);

    void showItemTags(List<ItemTagRestaurantsResponse> response);

    void showFilteredItemTags(List<ItemTagRestaurantsResponse> response);

    void showFirstRestaurantsPage(RestaurantSearchResponse restaurantSearchResponse);

    void showRestaurantsUpdate(RestaurantSearchResponse data);

    void showRestaurantSearchResults(RestaurantSearchResponse data);

    void setRefreshing4(boolean isRefreshing);

    void setErrorState(boolean errorState);
}
