package app.fragments;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

public final class DependencyInjector2 {
    /**
     * Writes the api into target.glide; target must not be null.
     */
    public static void injectPrimary(UserPhotosFragment target, SocialApi api) {
        target.glide = api;
    }

    /**
     * Writes the service into target.restaurantService.
     */
    public static void injectSecondary(UserPhotosFragment target, RestaurantService service) {
        target.restaurantService = service;
    }
}
