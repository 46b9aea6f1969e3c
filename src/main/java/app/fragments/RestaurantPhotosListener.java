package app.fragments;

/**
 * Receives a RestaurantPhotosFragment for injection.
 */
public interface RestaurantPhotosListener {
  void injectRestaurantPhotosFragment(RestaurantPhotosFragment fragment);
}
