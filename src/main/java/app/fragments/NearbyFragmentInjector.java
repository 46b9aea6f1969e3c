/*
 * Component interface whose single method takes a NearbyRestaurantsFragment for injection.
 */
package app.fragments;

public interface NearbyFragmentInjector {
  void injectNearbyFragment(NearbyRestaurantsFragment nearbyRestaurantsFragment);
}
