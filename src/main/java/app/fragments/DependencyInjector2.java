package app.fragments;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

public final class DependencyInjector2 {
    /**
     * Writes the api into target.photoFilter; target must not be null.
     */
    public static void injectPrimary(UserPhotosFragment target, SocialApi api) {
        target.photoFilter = api;
    }

    /**
     * Writes the service into target.photoSort.
     */
    public static void injectSecondary(UserPhotosFragment target, RestaurantService service) {
        target.photoSort = service;
    }
}
