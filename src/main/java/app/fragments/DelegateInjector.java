/*
 * Stores the given RestaurantListPresenter in the target fragment's favoritesPresenter field,
 * overwriting any earlier value.
 */
package app.fragments;

import app.presenter.RestaurantListPresenter;

public final class DelegateInjector {

    public static void injectDelegate(UserFavoritesFragment target, RestaurantListPresenter delegateRef) {
        target.favoritesPresenter = delegateRef;
    }
}
