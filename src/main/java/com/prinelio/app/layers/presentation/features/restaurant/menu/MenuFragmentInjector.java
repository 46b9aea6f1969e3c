/*
 * Writes the given presenter straight into the fragment's public presenter field.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu;

public final class MenuFragmentInjector {
    public static void setPresenter(RestaurantMenuFragment instance, RestaurantMenuPresenter presenter) {
        instance.presenter = presenter;
    }
}
