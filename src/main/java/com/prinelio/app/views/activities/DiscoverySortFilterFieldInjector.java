/*
 * Writes the given RestaurantSearchPresenter into the presenter field of a
 * DiscoverySortFilterActivity, replacing whatever that field held.
 */
package com.prinelio.app.views.activities;

import app.presenter.RestaurantSearchPresenter;

public final class DiscoverySortFilterFieldInjector {
    public static void setSortFilterDependency(DiscoverySortFilterActivity instance,
            RestaurantSearchPresenter dependency) {
        instance.presenter = dependency;
    }
}
