/*
 * Assigns the given presenter straight into presenter26 of a DineoutDiscoveryFragment2 instance,
 * with no other logic.
 */
package app.fragments;

import app.presenter.RestaurantTagsPresenter;

// Field injection helper for DineoutDiscoveryFragment2
public final class ContextFieldWriter {

    public static void assignField (final DineoutDiscoveryFragment2 instance, final RestaurantTagsPresenter field) {
        instance.presenter26 = field;
    }
}
