package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

/**
 * Injects members into {@link SearchMenuItemsActivity}.
 */
public interface SearchMenuItemsActivityComponent {
    /**
     * Called from HiltSearchMenuItemsActivity.inject, at most once per activity instance.
     */
    void inject(SearchMenuItemsActivity activity);
}
