package com.prinelio.app.views.activities;

import app.presenter.AnalyticsPresenter;

/**
 * Static setter that stores an AnalyticsPresenter in the activity's non-private presenter field,
 * overwriting any earlier value.
 */
public final class RestaurantBranchesMembersInjector {
    public static void injectPresenter(RestaurantBranchesActivity instance, AnalyticsPresenter presenter) {
        instance.presenter = presenter;
    }
}
