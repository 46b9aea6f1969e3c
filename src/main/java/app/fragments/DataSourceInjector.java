package app.fragments;

import app.presenter.ItemTagPresenter;

// Assigns the injected presenter to the fragment's field.
public final class DataSourceInjector {
    /**
     * Writes the package-visible field directly. It must run before the fragment first uses
     * cuisineRepository.
     */
    public static void setDataSource(CuisineDiscoveryFragment fragment, ItemTagPresenter itemTagPresenter) {
        fragment.cuisineRepository = itemTagPresenter;
    }
}
