package com.prinelio.app.views.activities;

import app.presenter.RestaurantSearchPresenter2;

/**
 * Static setter that puts a RestaurantSearchPresenter2 into the activity's presenter8 field, with
 * no null check, overwriting any earlier value.
 */
public final class DiscoveryDineoutSortFilterMembersInjector {
    public static void injectPresenter(DiscoveryDineoutSortFilterActivity instance, RestaurantSearchPresenter2 presenter) {
        instance.presenter8 = presenter;
    }
}
