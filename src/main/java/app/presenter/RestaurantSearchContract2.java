/*
 * Contract for five restaurant search variants that share the same ten filter arguments, plus
 * reading the current area.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;

public interface RestaurantSearchContract2 extends BasePresenter {
  /**
   * In RestaurantSearchPresenter2, each variant cancels the running search, switches loading on
   * and shows only the number of results.
   */
  void searchNearby(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token);

  Area getCurrentArea();

  void searchByArea(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token);

  void searchByTag(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token);

  void searchPopular(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token);

  /**
   * RestaurantSearchPresenter2 drops firstTimeSearch for this variant when it calls the service.
   */
  void searchFiltered(String tagId, String cuisineId, Double lat, Double lng, Boolean firstTimeSearch,
      Boolean promoOnly, String query, String currentStatus, String[] expendersNames,
      String token);
}
