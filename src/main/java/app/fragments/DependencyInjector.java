/*
 * Static setters that write a SocialApi and a RestaurantRepository into a
 * DeliveryDiscoveryFragment's fields, one call per field.
 */
package app.fragments;

import app.config.source.SocialApi;
import restaurant.data.RestaurantRepository;

public final class DependencyInjector {
    public static void injectPrimary(DeliveryDiscoveryFragment target, SocialApi locationStore) {
        target.locationStore = locationStore;
    }

    public static void injectTracker(DeliveryDiscoveryFragment target, RestaurantRepository presenterFactory) {
        target.presenterFactory = presenterFactory;
    }
}
