package com.prinelio.app.layers.presentation.features.restaurant.menu.search;

/**
 * Injects members into {@link SearchMenuItemsFragment}.
 */
public interface SearchMenuItemsFragmentComponent {
    /**
     * Called from HiltSearchMenuItemsFragment.injectIfNeeded, at most once per fragment instance.
     */
    void inject(SearchMenuItemsFragment fragment);
}
