package com.prinelio.app.views.activities;

import presenter.DineoutSortFilterPresenter;

public final class DiscoveryDineoutSortFilterMembersInjector {
    /**
     * Sets the presenter field directly, so it must not be private.
     */
    public static void injectPresenter(DiscoveryDineoutSortFilterActivity instance, DineoutSortFilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
