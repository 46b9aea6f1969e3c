package app.fragments;

import domain2.RestaurantSearchService;

public final class ListenerInjector {
    /**
     * Writes the search service straight into the fragment's searchService field.
     */
    public static void setListener(MoodsFragment moodsFragment, RestaurantSearchService restaurantSearchService) {
        moodsFragment.searchService = restaurantSearchService;
    }
}
