/*
 * Stores the given RestaurantSearchService in the target fragment's presenterFactory2 field,
 * overwriting any earlier value.
 */
package app.fragments;

import domain2.RestaurantSearchService;

public final class PagerInjector {

    public static void injectPager(NewAndNoteworthyFragment target, RestaurantSearchService pagerRef) {
        target.presenterFactory2 = pagerRef;
    }
}
