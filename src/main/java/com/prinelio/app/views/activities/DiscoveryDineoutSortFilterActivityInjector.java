package com.prinelio.app.views.activities;

/**
 * Entry point used by DiscoveryDineoutSortFilterActivityBase to inject
 * DiscoveryDineoutSortFilterActivity from the activity component.
 */
public interface DiscoveryDineoutSortFilterActivityInjector {
    void inject(DiscoveryDineoutSortFilterActivity commonEntryPoint);
}
