/*
 * Static setters that write the injected SocialApi into photoLoadingHelper and the injected
 * RestaurantService into photoPresenterHelper on a RestaurantPhotosFragment2.
 */
package app.fragments;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

// Assigns the injected services to the fragment's fields.
public final class MediaInjector {
    public static void setPhotoStore(RestaurantPhotosFragment2 fragment, SocialApi socialApi) {
        fragment.photoLoadingHelper = socialApi;
    }

    public static void setPhotoLoader(RestaurantPhotosFragment2 fragment, RestaurantService restaurantService) {
        fragment.photoPresenterHelper = restaurantService;
    }
}
