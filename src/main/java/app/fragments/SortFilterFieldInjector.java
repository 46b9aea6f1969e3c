/*
 * Assigns the given AddressListPresenter to the fragment's package-visible presenter17 field.
 */
package app.fragments;

import app.presenter.AddressListPresenter;

public final class SortFilterFieldInjector {
  public static void injectFeatureField(AddressListFragment restaurantListFragment,
      AddressListPresenter featureField) {
    restaurantListFragment.presenter17 = featureField;
  }
}
