package com.prinelio.app.changeLocation;

/**
 * Injects the dependencies of {@link SearchAddressPlacesActivity}; used by
 * {@link SearchAddressPlacesBaseActivity}.
 */
public interface SearchAddressPlacesInjector {

    /**
     * @param activity The activity that should receive the injection.
     */
    void injectActivity(SearchAddressPlacesActivity activity);
}
