/*
 * View contract for a restaurant result list. It covers search results, whether more pages exist,
 * empty and no-results states, loading and item tags, plus the loading, error and
 * location-selection callbacks it inherits.
 */
package app.presenter;

import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;

import java.util.List;

public interface RestaurantListView2 extends LoadingErrorView, LocationSelectionListener {

  void showSearchResults(RestaurantSearchResponse response);

  void setHasMore(boolean hasMore);

  void setEmptyVisible(boolean visible);

  void showLoading();

  void showEmpty();

  void showNoResults();

  void showItemTags(List<ItemTagRestaurantsResponse> items);

}
