/*
 * Declares a single callback that receives a RestaurantPickerFragment.
 */
package app.fragments;

public interface FragmentListener {
  void injectRestaurantPickerFragment(RestaurantPickerFragment fragment);
}
