/*
 * View contract that receives restaurant search results, plus the loading, error and
 * location-selection callbacks it inherits.
 */
package app.presenter;

import com.prinelio.app.models.RestaurantSearchResponse;

public interface RestaurantSearchView extends LoadingErrorView, LocationSelectionListener {

  void showSearchResults2(RestaurantSearchResponse response);
}
