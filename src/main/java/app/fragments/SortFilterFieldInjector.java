package app.fragments;

import app.presenter.RestaurantPresenter;

/**
 * Assigns the presenter straight to the fragment's restaurantPresenter field.
 */
public final class SortFilterFieldInjector {
  public static void injectFeatureField(AddressListFragment restaurantListFragment,
      RestaurantPresenter featureField) {
    restaurantListFragment.restaurantPresenter = featureField;
  }
}
