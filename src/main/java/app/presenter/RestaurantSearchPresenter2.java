/*
 * Runs one restaurant search at a time and shows only the number of results. Each public search
 * method cancels the previous subscription, switches loading on and calls one
 * RestaurantSearchService method with the trailing arguments 0 and 1. Shared handlers then switch
 * loading off and show either the count or the error, and onDestroy cancels any running search.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.others.RestaurantResponse;

import app.model.LocalDataStore;
import domain2.RestaurantSearchService;
import io.reactivex.functions.Consumer;

public class RestaurantSearchPresenter2 implements RestaurantSearchContract2 {

  private final RestaurantCountView view;
  private final RestaurantSearchService searchApi;
  /**
   * The single in-flight search; each new search replaces it and cancelSearch disposes it.
   */
  private Disposable searchDisposable;

  public RestaurantSearchPresenter2(RestaurantCountView view, RestaurantSearchService searchApi) {
    this.view = view;
    this.searchApi = searchApi;
  }

  private void onSearchSuccess(RestaurantResponse<RestaurantSearchResponse> data)
      throws Exception {
    if (view != null) {
      view.setLoading(false);
      // Only the count from the response data reaches the view; the restaurants themselves are
      // ignored.
      view.showRestaurantCount(data.getData().getCount());
    }
  }

  private void cancelSearch() {
    if (searchDisposable != null) {
      searchDisposable.dispose();
    }
  }

  private Consumer<? super Throwable> getErrorHandler() {
    // Handlers are built fresh for each search, and both check view for null before using it.
    return e -> onSearchError(e);
  }

  private Consumer<RestaurantResponse<RestaurantSearchResponse>> getSuccessHandler() {
    return restaurantSearchResponseRestaurantResponse -> onSearchSuccess(
        restaurantSearchResponseRestaurantResponse);
  }

  private void onSearchError(Throwable error) throws Exception {
    if (view != null) {
      view.setLoading(false);
      view.showError(error);
    }
  }

  @Override public void searchNearby(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token) {
    cancelSearch();
    view.setLoading(true);
    // Goes to the service's searchRestaurants.
    searchDisposable = searchApi.searchRestaurants(tagId, cuisineId, lat, lng, firstTimeSearch,
        promoOnly, query, currentStatus, expendersNames, token, 0, 1)
        .subscribe(getSuccessHandler(), getErrorHandler());
  }

  @Override public Area getCurrentArea() {
    return LocalDataStore.getArea();
  }

  @Override public void searchByArea(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token) {
    cancelSearch();
    view.setLoading(true);
    // Goes to the service's searchByTag.
    searchDisposable = searchApi.searchByTag(tagId, cuisineId, lat, lng, firstTimeSearch, promoOnly,
        query, currentStatus, expendersNames, token, 0, 1)
        .subscribe(getSuccessHandler(), getErrorHandler());
  }

  @Override public void onDestroy() {
    // Cancels a running search so its handlers no longer run.
    cancelSearch();
  }

  @Override public void searchByTag(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token) {
    cancelSearch();
    view.setLoading(true);
    // Goes to the service's searchByMood.
    searchDisposable = searchApi.searchByMood(tagId, cuisineId, lat, lng, firstTimeSearch, promoOnly,
        query, currentStatus, expendersNames, token, 0, 1)
        .subscribe(getSuccessHandler(), getErrorHandler());
  }

  @Override public void searchPopular(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token) {
    cancelSearch();
    view.setLoading(true);
    // Goes to the service's searchOpenNow.
    searchDisposable = searchApi.searchOpenNow(tagId, cuisineId, lat, lng, firstTimeSearch,
        promoOnly, query, currentStatus, expendersNames, token, 0, 1)
        .subscribe(getSuccessHandler(), getErrorHandler());
  }

  @Override public void searchFiltered(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token) {
    view.setLoading(true);
    cancelSearch();
    // Goes to the service's searchByArea, which takes no firstTimeSearch; setting loading before
    // cancelling ends the same way as the other order.
    searchDisposable = searchApi.searchByArea(tagId, cuisineId, lat, lng, promoOnly, query,
        currentStatus, expendersNames, token, 0, 1)
        .subscribe(getSuccessHandler(), getErrorHandler());
  }
}
