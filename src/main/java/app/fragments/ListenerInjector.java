package app.fragments;

import domain2.RestaurantSearchService;

public final class ListenerInjector {
    /**
     * Writes the search service straight into the fragment's listener12 field.
     */
    public static void setListener(MoodsFragment moodsFragment, RestaurantSearchService restaurantSearchService) {
        moodsFragment.listener12 = restaurantSearchService;
    }
}
