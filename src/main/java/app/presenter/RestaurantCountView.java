/*
 * View contract that adds showing a restaurant count to loading and error display.
 */
package app.presenter;

public interface RestaurantCountView extends LoadingErrorView {
  void showRestaurantCount(int count);
}
