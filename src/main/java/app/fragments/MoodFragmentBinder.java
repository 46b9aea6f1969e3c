/*
 * Writes the given RestaurantSearchService into a MoodDiscoveryFragment's package-private
 * searchService field.
 */
package app.fragments;

import domain2.RestaurantSearchService;

public final class MoodFragmentBinder {
    public static void bindPresenter(MoodDiscoveryFragment dataManager, RestaurantSearchService presenter) {
        dataManager.searchService = presenter;
    }
}
