package com.prinelio.app.views.activities;

/**
 * Entry point used by RestaurantBranchesActivityBase to inject RestaurantBranchesActivity.
 */
public interface RestaurantBranchesActivityInjector {
    void inject(RestaurantBranchesActivity commonEntryPoint);
}
