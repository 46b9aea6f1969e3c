/*
 * Declares a single callback through which a component fills in a DiscoverySortFilterActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface DiscoverySortFilterInjector {
    void injectDiscoverySortFilter(DiscoverySortFilterActivity activity);
}
